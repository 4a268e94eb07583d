/*
 * Abstract binding for a profile item that exposes the profile image, root layout and the name,
 * school and address text views as public finals set by a subclass constructor.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imageProfile;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final android.widget.TextView textAddress;
    @NonNull
    public final android.widget.TextView textName;
    @NonNull
    public final android.widget.TextView textSchool;

    /**
     * Views arrive in a fixed order (image, root, address, name, school) that the subclass must
     * follow slot by slot.
     */
    protected ProfileItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageProfile
        , RelativeLayout rootLayout
        , android.widget.TextView textAddress
        , android.widget.TextView textName
        , android.widget.TextView textSchool
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageProfile = imageProfile;
        this.rootLayout = rootLayout;
        this.textAddress = textAddress;
        this.textName = textName;
        this.textSchool = textSchool;
    }

}
