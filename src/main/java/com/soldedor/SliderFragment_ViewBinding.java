/*
 * Binds SliderFragment's four views from the inflated root and clears them on unbind. Each lookup
 * throws if the id is absent or of another type. unbind nulls target first, so a second call finds
 * it null and throws IllegalStateException instead of clearing twice.
 */
package com.soldedor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.uncopt.android.widget.text.justify.JustifiedTextView;

public class SliderFragment_ViewBinding implements Unbinder {
	private SliderFragment target;

	public SliderFragment_ViewBinding(SliderFragment target, View source) {
		this.target = target;

		target.headers = Utils.findRequiredViewAsType(source, R.id.headers, "field 'headers'", JustifiedTextView.class);
		target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", JustifiedTextView.class);
		target.grouptitle = Utils.findRequiredViewAsType(source, R.id.grouptitle, "field 'grouptitle'", TextView.class);
		target.icongroup = Utils.findRequiredViewAsType(source, R.id.icongroup, "field 'icongroup'", ImageView.class);
	}

	@Override
	public void unbind() {
		SliderFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the fragment's references to the old view tree.
		target.headers = null;
		target.body = null;
		target.grouptitle = null;
		target.icongroup = null;
	}
}
