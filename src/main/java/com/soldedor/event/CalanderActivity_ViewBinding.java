/*
 * Binds the calendar screen's views onto a CalanderActivity after the base binding has run. The
 * constructor looks up each required id in the source view, casts it to the field's type and
 * stores it on the target, so a missing or mistyped view fails here rather than later. The two
 * arrow images get debounced click listeners that call goleft and goRight, and those images are
 * also kept in viewLeftCal and viewRightCal.
 */
package com.soldedor.event;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class CalanderActivity_ViewBinding extends BaseActivity_ViewBinding {
   private CalanderActivity target;

   private View viewLeftCal;

   private View viewRightCal;

   public CalanderActivity_ViewBinding(CalanderActivity target, View source) {
      super(target, source);

      this.target = target;

      target.compactCalendarView = Utils.findRequiredViewAsType(source, R.id.compactcalendar_view, "field 'compactCalendarView'", CompactCalendarView.class);
      target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
      target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
      target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
      View view;
      // One lookup serves both the image field and its click handler, which is why the message
      // names the field and the method.
      view = Utils.findRequiredView(source, R.id.left_cal, "field 'left_cal' and method 'goleft'");
      target.left_cal = Utils.castView(view, R.id.left_cal, "field 'left_cal'", ImageView.class);
      viewLeftCal = view;
      // Forwards taps to goleft, which scrolls the calendar back one month; the right arrow's
      // listener below scrolls forward.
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
}
