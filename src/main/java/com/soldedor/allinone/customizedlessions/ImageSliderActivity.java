/*
 * Shows a full-screen slideshow of the images whose paths arrive in the "pathList" extra as a JSON
 * string array, the format AddSlideImageActivity returns. The next and previous buttons move the
 * slider one page. navRight turns auto-cycling on and shows the navigation controls, and navLeft
 * turns it off and hides them through the navVisible binding flag.
 */
package com.soldedor.allinone.customizedlessions;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soldedor.allinone.customizedlessions.adapter.ImageSliderAdapter;
import com.soldedor.binding.ImageSliderBinding;
import com.soldedor.midasecademy.R;

import java.util.List;

public class ImageSliderActivity extends AppCompatActivity {
    private ImageSliderBinding binding;
    private ImageSliderAdapter sliderAdapter;
    private List<String> paths;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is set on the window before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_slider);
        paths = loadPathList();
        sliderAdapter = new ImageSliderAdapter(this, paths);
        binding.imageSlider.setSliderAdapter(sliderAdapter);
        binding.setNavVisible(true);
        binding.imgClose.setOnClickListener(this::onCloseClick);
        binding.imgNext.setOnClickListener(this::onNextClick);
        binding.imgPre.setOnClickListener(this::onPreviousClick);
        binding.navRight.setOnClickListener(this::onPlayClick);
        binding.navLeft.setOnClickListener(this::onPauseClick);
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onNextClick(View view) {
        binding.imageSlider.setCurrentPagePosition(binding.imageSlider.getCurrentPagePosition() + 1);
    }

    private void onPreviousClick(View view) {
        binding.imageSlider.setCurrentPagePosition(binding.imageSlider.getCurrentPagePosition() - 1);
    }

    private void onPlayClick(View view) {
        // setAutoCycle alone does not start the cycling, so startAutoCycle is called as well.
        binding.imageSlider.setAutoCycle(true);
        binding.imageSlider.startAutoCycle();
        binding.setNavVisible(true);
    }

    private void onPauseClick(View view) {
        binding.imageSlider.setAutoCycle(false);
        binding.setNavVisible(false);
    }

    private List<String> loadPathList() {
        String json = getIntent().getStringExtra("pathList");
        return new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }
}
