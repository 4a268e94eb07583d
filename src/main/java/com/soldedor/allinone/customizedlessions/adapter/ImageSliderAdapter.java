/*
 * Adapter for an auto image slider that shows one full-size image per slide. Glide loads each path
 * into a plain ImageView built in code.
 */
package com.soldedor.allinone.customizedlessions.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

/**
 * One full-size image per slide, loaded from the given paths.
 */
public class ImageSliderAdapter extends SliderViewAdapter<ImageSliderAdapter.SlideHolder> {

    private final Context context;
    private final List<String> paths;

    public ImageSliderAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        // A null list counts as zero slides instead of throwing.
        return paths == null ? 0 : paths.size();
    }

    @Override
    public SlideHolder onCreateViewHolder(ViewGroup parent) {
        ImageView image = new ImageView(context);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_CENTER scales the whole image to fit inside the slide and keeps its aspect ratio.
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new SlideHolder(image);
    }

    @Override
    public void onBindViewHolder(SlideHolder holder, int position) {
        // Glide loads the image asynchronously into the reused view, which replaces any earlier
        // load on that view.
        Glide.with(context).load(paths.get(position)).into((ImageView) holder.itemView);
    }

    static class SlideHolder extends SliderViewAdapter.ViewHolder {
        SlideHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
