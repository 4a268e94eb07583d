package com.soldedor.base;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.Random;

public abstract class BaseBindingActivity extends CommonBaseActivity {


    public Animation loadAnimation(int duration, int animation) {
        Animation anim = AnimationUtils.loadAnimation(this, animation);
        anim.setDuration(duration);
        return anim;
    }


    /**
     * Example random range: (2, 5), (100, 150)
     */
    public int randomInt(int min, int max) {
        // The upper bound is exclusive: (2, 5) yields 2, 3 or 4. When min equals max, also after
        // clamping, the range is empty and min is returned.
        if (max < min) {
            max = min;
        }
        Random random = new Random();
        return max == min ? min : random.nextInt(max - min) + min;
    }
}
