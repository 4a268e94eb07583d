/*
 * Binds the calendar fragment's views from its root view and wires the two arrow images to goleft
 * and goRight through debounced click listeners. Any missing id makes the constructor fail. unbind
 * reverses all of it, clearing every bound field and detaching both click listeners, and may run
 * only once. The arrow views are kept in their own fields because unbind still needs them to
 * remove the listeners after the target's fields have been nulled.
 */
package com.soldedor.event;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class CalanderFragment_ViewBinding implements Unbinder {
   private CalanderFragment target;

   private View viewLeftCal;

   private View viewRightCal;

   public CalanderFragment_ViewBinding(CalanderFragment target, View source) {
      this.target = target;

      target.compactCalendarView = Utils.findRequiredViewAsType(source, R.id.compactcalendar_view, "field 'compactCalendarView'", CompactCalendarView.class);
      target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
      target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
      target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
      View view;
      view = Utils.findRequiredView(source, R.id.left_cal, "field 'left_cal' and method 'goleft'");
      target.left_cal = Utils.castView(view, R.id.left_cal, "field 'left_cal'", ImageView.class);
      viewLeftCal = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.goleft();
         }
      });
      view = Utils.findRequiredView(source, R.id.right_cal, "field 'right_cal' and method 'goRight'");
      target.right_cal = Utils.castView(view, R.id.right_cal, "field 'right_cal'", ImageView.class);
      viewRightCal = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.goRight();
         }
      });
      target.dummy = Utils.findRequiredViewAsType(source, R.id.dummy, "field 'dummy'", TextView.class);
   }

   @Override
   public void unbind() {
      CalanderFragment target = this.target;
      // A second unbind finds target already null and throws rather than touching views that were
      // cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.compactCalendarView = null;
      target.month = null;
      target.mListView = null;
      target.error_msg = null;
      target.left_cal = null;
      target.right_cal = null;
      target.dummy = null;

      // Removing the listeners stops the arrow views from calling into the fragment once it is
      // unbound.
      viewLeftCal.setOnClickListener(null);
      viewLeftCal = null;
      viewRightCal.setOnClickListener(null);
      viewRightCal = null;
   }
}
