package com.soldedor;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.soldedor.binding.ItemRankBinding;
import com.soldedor.binding.LevelBinding;
import com.soldedor.binding.RankPlayerItemBinding;
import com.soldedor.challenge.models.RankPlayerModel;
import com.soldedor.midasecademy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/** Layouts inflated through DataBindingUtil as the screens do, with DataBinderMapperImpl's classes. */
@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {

    @Test
    public void boundViewsHoldWhatExecuteBindingsSet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ItemRankBinding row = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_rank, null, false);
        assertTrue(row instanceof RankPlayerItemBinding);
        row.setModel(new Gson().fromJson(
                "{\"studentname\":\"Sita Rai\",\"classname\":\"5\",\"schoolname\":\"Janata School\",\"level\":\"Gold\"}",
                RankPlayerModel.class));
        row.executePendingBindings();
        assertEquals("Sita Rai", row.tvIdPlayer.getText().toString());
        assertEquals("Class 5", row.tvClass.getText().toString());
        assertEquals("Janata School", row.tvGroup.getText().toString());
        assertEquals("Gold", row.tvPlayerLevel.getText().toString());
    }

    @Test
    public void includedLayoutsBecomeTheirOwnBindingsInOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LevelBinding levels = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_level, null, false);
        levels.executePendingBindings();
        assertNotSame(levels.bronzeLevel1.getRoot(), levels.bronzeLevel2.getRoot());
        assertTrue(levels.bronzeLevel1.getRoot().getParent() == levels.bronzeLevel2.getRoot().getParent());
    }
}
