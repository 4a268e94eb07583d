/*
 * Connects PayConfirmActivity's fields to the views of its layout and routes clicks on four
 * payment containers to the activity's handler methods. The constructor first lets the base
 * binding run, then looks up each view by id and assigns it to the target. Each clickable
 * container gets a debouncing listener that calls the matching method on the target. The four
 * private view fields keep the containers that received a listener.
 */
package com.soldedor.subjectpackage.payment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class PayConfirmActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayConfirmActivity target;

  private View viewEsewapay;

  private View viewImepaybtn;

  private View viewNpay;

  private View viewHbl;

  public PayConfirmActivity_ViewBinding(final PayConfirmActivity target, View source) {
    // The base binding runs before this class assigns its own fields.
    super(target, source);

    this.target = target;

    // Each required lookup throws an IllegalStateException quoting the given field description
    // when the id is missing from the layout. A layout without one of these views therefore fails
    // when the binding is built, not later.
    target.mpackage_name = Utils.findRequiredViewAsType(source, R.id.package_name, "field 'mpackage_name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
    target.course = Utils.findRequiredViewAsType(source, R.id.course, "field 'course'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.child = Utils.findRequiredViewAsType(source, R.id.child, "field 'child'", TextView.class);
    target.terms = Utils.findRequiredViewAsType(source, R.id.terms, "field 'terms'", TextView.class);
    target.autorenew = Utils.findRequiredViewAsType(source, R.id.autorenew, "field 'autorenew'", CheckBox.class);
    // For a clickable view, the view is found once and cast to its field type with castView, which
    // throws when the view is of another class. The same view then gets the listener.
    View view = Utils.findRequiredView(source, R.id.esewapay, "field 'esewapay' and method 'esewapay'");
    target.esewapay = Utils.castView(view, R.id.esewapay, "field 'esewapay'", RelativeLayout.class);
    viewEsewapay = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // dispatched, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.esewapay();
      }
    });
    // imepay is bound only as a field; the clickable container that calls ime is imepaybtn below.
    target.imepay = Utils.findRequiredViewAsType(source, R.id.imepay, "field 'imepay'", Button.class);
    view = Utils.findRequiredView(source, R.id.imepaybtn, "field 'imepaybtn' and method 'ime'");
    target.imepaybtn = Utils.castView(view, R.id.imepaybtn, "field 'imepaybtn'", RelativeLayout.class);
    viewImepaybtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ime();
      }
    });
    view = Utils.findRequiredView(source, R.id.npay, "field 'npay' and method 'npay'");
    target.npay = Utils.castView(view, R.id.npay, "field 'npay'", RelativeLayout.class);
    viewNpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.npay();
      }
    });
    view = Utils.findRequiredView(source, R.id.hbl, "field 'hbl' and method 'hbl'");
    target.hbl = Utils.castView(view, R.id.hbl, "field 'hbl'", RelativeLayout.class);
    viewHbl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hbl();
      }
    });
    // The remaining views are plain field bindings with no listeners.
    target.section = Utils.findRequiredViewAsType(source, R.id.section, "field 'section'", RelativeLayout.class);
    target.mlistview = Utils.findRequiredViewAsType(source, R.id.mlistview, "field 'mlistview'", RecyclerView.class);
    target.subject_list = Utils.findRequiredViewAsType(source, R.id.subject_list, "field 'subject_list'", TextView.class);
    target.subject_view = Utils.findRequiredViewAsType(source, R.id.subject_view, "field 'subject_view'", LinearLayout.class);
  }
}
