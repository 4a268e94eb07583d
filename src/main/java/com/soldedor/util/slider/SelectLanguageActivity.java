/*
 * A language picker screen. Two buttons toggle which of two tick icons is visible, and the next
 * button opens SliderActivity with the choice as the "lang" extra, then finishes this activity.
 * The tick visibility is the only selection state, and initialize starts with the Nepali tick
 * shown.
 */
package com.soldedor.util.slider;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.SliderActivity;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;

public class SelectLanguageActivity extends BaseActivity {
    @Override
    public void initialize() {
        initToolbar("", null, true);

        // Nepali is preselected. Each button then shows its own tick and hides the other, so
        // exactly one tick is visible.
        english_tick.setVisibility(View.INVISIBLE);
        nepali_tick.setVisibility(View.VISIBLE);

    }

    // All UI ELEMENTS
    @BindView(R.id.english_tick)
    ImageView english_tick;
    @BindView(R.id.nepali_tick)
    ImageView nepali_tick;

    @BindView(R.id.english_button)
    Button english_button;

    @BindView(R.id.nepali_button)
    Button nepali_button;

    @BindView(R.id.nxtbtn)
    Button nxtbtn;

    @OnClick(R.id.english_button)
    public void english_button() {
        english_tick.setVisibility(View.VISIBLE);
        nepali_tick.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.nepali_button)
    public void nepali_button() {
        english_tick.setVisibility(View.INVISIBLE);
        nepali_tick.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.nxtbtn)
    public void nxtbtn() {
        Intent intent = new Intent(getActivity(), SliderActivity.class);
        // Nepali is checked first, so it wins if both ticks were visible. finish removes this
        // screen, so going back from SliderActivity does not return here.
        if (nepali_tick.getVisibility() == View.VISIBLE) {
            intent.putExtra("lang", "nepali");
            startActivity(intent);
            finish();
        } else if(english_tick.getVisibility() == View.VISIBLE){
            intent.putExtra("lang", "english");
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(getActivity(), "Please select a language.", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_language;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

}
