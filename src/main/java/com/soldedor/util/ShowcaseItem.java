/*
 * Bundles the settings for one showcase step; ShowcaseRunner reads each getter to build a
 * FancyShowCaseView.
 */
package com.soldedor.util;

import android.app.Activity;
import android.view.View;

public class ShowcaseItem {
    Activity activity;
    private String title;
    private int position;
    View view;
    /**
     * Shape of the highlight drawn around view.
     */
    private me.toptas.fancyshowcase.FocusShape config;
    /**
     * ShowcaseRunner passes this to showOnce, so it acts as the key for showing the step once.
     */
    String content;
    /**
     * Passed to closeOnTouch by ShowcaseRunner.
     */
    private boolean enabled;

    /**
     * Leaves every field null, 0 or false.
     */
    public ShowcaseItem() {

    }

    public ShowcaseItem(Activity activity, String title, int position, View view, me.toptas.fancyshowcase.FocusShape config, String content,boolean enabled) {
        this.activity = activity;
        this.title = title;
        this.position = position;
        this.view = view;
        this.config = config;
        this.content = content;
        this.enabled = enabled;

    }

    public boolean isEnabled() {
        return enabled;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getTitle() {
        return title;
    }

    public View getView() {
        return view;
    }

    public me.toptas.fancyshowcase.FocusShape getConfig() {
        return config;
    }


    public String getContent() {
        return content;
    }
}
