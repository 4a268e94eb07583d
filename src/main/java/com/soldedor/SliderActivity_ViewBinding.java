/*
 * Binds SliderActivity's slider and tvNext after the base binding runs. findRequiredViewAsType
 * throws if either id is absent or of another type. skipButton is not bound here.
 */
package com.soldedor;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.slider.QuizSlider;

public class SliderActivity_ViewBinding extends BaseActivity_ViewBinding {
	private SliderActivity target;

	public SliderActivity_ViewBinding(SliderActivity target, View source) {
		super(target, source);

		this.target = target;

		target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", QuizSlider.class);
		target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
	}
}
