/*
 * Connects the question-answer screen's views to the activity's fields and click handlers by
 * looking up each required view by id in the source view, and casts it when the field has a
 * concrete type. Each clickable view gets a debouncing listener that calls onBackPressed,
 * onAnswer, onPrevious, onNext, onAttachment or takePhoto on the target. Each clickable view is
 * also kept in a private field of this binding.
 */
package com.soldedor.myclass;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

/**
 * The super constructor runs first, so the base activity's bindings are in place before this
 * screen's fields are set.
 */
public class MyClassQuestionAnswerActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyClassQuestionAnswerActivity target;

    private View viewBtnNext;

    private View viewBtnCamera;

    private View viewBtnPrev;

    private View viewBtnAnswer;

    private View viewBtnGallery;

    private View viewImgBack;

    public MyClassQuestionAnswerActivity_ViewBinding(final MyClassQuestionAnswerActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails when an id is missing from the layout, and the quoted description
        // names the field or method in its error.
        target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onBackPressed'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        viewImgBack = view;
        // The debouncing listener filters rapid repeat clicks, so a quick double tap runs the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
        target.imgVolume = Utils.findRequiredViewAsType(source, R.id.imgVolume, "field 'imgVolume'", ImageView.class);
        target.wvQuestion = Utils.findRequiredViewAsType(source, R.id.wvQuestion, "field 'wvQuestion'", WebView.class);
        target.holderAns = Utils.findRequiredView(source, R.id.holderAns, "field 'holderAns'");
        target.etAns = Utils.findRequiredViewAsType(source, R.id.etAns, "field 'etAns'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnAnswer, "field 'btnAnswer' and method 'onAnswer'");
        target.btnAnswer = view;
        viewBtnAnswer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAnswer();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPrev, "field 'btnPrev' and method 'onPrevious'");
        target.btnPrev = view;
        viewBtnPrev = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPrevious();
            }
        });
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onNext'");
        target.btnNext = view;
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext();
            }
        });
        // The gallery and camera buttons have no field in the activity, only click methods.
        // onAttachment receives the clicked view.
        view = Utils.findRequiredView(source, R.id.btnGallery, "method 'onAttachment'");
        viewBtnGallery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAttachment(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCamera, "method 'takePhoto'");
        viewBtnCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.takePhoto();
            }
        });
    }

}
