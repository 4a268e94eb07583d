/*
 * Holds an answer option's five views plus three boolean states: correct, answered and clickable.
 * A subclass stores the states and marks them dirty through the abstract setters, while the
 * getters here read the stored values back. The fields are protected so the subclass setters can
 * write them directly. The @Bindable mark gives each one a bindable property id in the data
 * binding framework.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * One answer option of the animated question screen (an item_mcq_new include): its card, text,
 * image and check icon, and the option's state variables (correct, answered, clickable).
 */
public abstract class McqOptionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final RelativeLayout imageContainer;
    @NonNull
    public final RelativeLayout optionCard;
    @NonNull
    public final ImageView optionImage;
    @NonNull
    public final TextView optionText;

    @Bindable
    protected boolean mCorrect;
    @Bindable
    protected boolean mAnswered;
    @Bindable
    protected boolean mClickable;

    /**
     * The view arguments are positional. ItemMcqNewBinding passes mapped slots 4, 1, 0, 2 and 3 in
     * this order, so reordering the parameters means reordering that call.
     */
    protected McqOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView checkIcon, RelativeLayout imageContainer, RelativeLayout optionCard,
            ImageView optionImage, TextView optionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkIcon = checkIcon;
        this.imageContainer = imageContainer;
        this.optionCard = optionCard;
        this.optionImage = optionImage;
        this.optionText = optionText;
    }

    public abstract void setCorrect(boolean correct);

    public boolean isCorrect() {
        return mCorrect;
    }

    public abstract void setAnswered(boolean answered);

    public boolean isAnswered() {
        return mAnswered;
    }

    public abstract void setClickable(boolean clickable);

    public boolean isClickable() {
        return mClickable;
    }
}
