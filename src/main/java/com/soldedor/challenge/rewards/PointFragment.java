/*
 * Inflates fragment_point and returns its root, with nothing set up in code.
 */
package com.soldedor.challenge.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.soldedor.binding.PointBinding;
import com.soldedor.midasecademy.R;

public class PointFragment extends Fragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup  parentView, Bundle savedInstanceState) {
        // The binding is kept only as a local, because nothing here touches its views after
        // inflation.
        PointBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_point, parentView, false);
        return binding.getRoot();
    }
}
