/*
 * Butter Knife binding for SelectLanguageActivity. The constructor runs the base binding, then
 * finds each bound view in the source view and casts it into the activity's field. For the three
 * buttons it also installs a debouncing click listener that calls the matching activity method.
 * The target and the button views are kept in fields of this binding.
 */
package com.soldedor.util.slider;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class SelectLanguageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SelectLanguageActivity target;

    private View nepaliButtonView;
    private View englishButtonView;
    private View nxtbtnView;

    public SelectLanguageActivity_ViewBinding(SelectLanguageActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source, using the quoted
        // description in the message.
        view = Utils.findRequiredView(source, R.id.nepali_button, "field 'nepali_button' and method 'nepali_button'");
        target.nepali_button = Utils.castView(view, R.id.nepali_button, "field 'nepali_button'", Button.class);
        nepaliButtonView = view;
        // DebouncingOnClickListener drops further clicks until the current one's frame has passed,
        // across all its instances, so a double tap on any bound button is delivered once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.nepali_button();
            }
        });

        view = Utils.findRequiredView(source, R.id.english_button, "field 'english_button' and method 'english_button'");
        target.english_button = Utils.castView(view, R.id.english_button, "field 'english_button'", Button.class);
        englishButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.english_button();
            }
        });

        // The ticks only need a typed lookup because they have no click handler.
        target.english_tick = Utils.findRequiredViewAsType(source, R.id.english_tick, "field 'english_tick'", ImageView.class);
        target.nepali_tick = Utils.findRequiredViewAsType(source, R.id.nepali_tick, "field 'nepali_tick'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.nxtbtn, "field 'nxtbtn' and method 'nxtbtn'");
        target.nxtbtn = Utils.castView(view, R.id.nxtbtn, "field 'nxtbtn'", Button.class);
        nxtbtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.nxtbtn();
            }
        });
    }

}
