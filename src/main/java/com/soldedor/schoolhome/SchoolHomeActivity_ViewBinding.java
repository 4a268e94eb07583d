/*
 * Wires SchoolHomeActivity's eight annotated views to the layout and to their click handlers,
 * after the base class binding has run. For each id the constructor finds the view, casts it to
 * the field's type, keeps the view reference and attaches a debouncing listener that calls the
 * matching activity method. A missing id or a wrong cast throws, and the message names the field
 * and method from the description string. So a layout lacking any of these ids fails when bound,
 * not on the first click.
 */
package com.soldedor.schoolhome;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.BadgeView;

public class SchoolHomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SchoolHomeActivity target;

  private View attendanceView;
  private View examRoutineView;
  private View homeworkView;
  private View markView;
  private View schoolCalendarView;
  private View messengerView;
  private View notificationContainerView;
  private View profileView;

  public SchoolHomeActivity_ViewBinding(final SchoolHomeActivity target, View source) {
    // Runs the base class binding before this class's own lookups.
    super(target, source);

    this.target = target;

    // One local variable is reused for every id; after the lookup, each view is also stored in its
    // own field of this binding.
    View view;
    view = Utils.findRequiredView(source, R.id.attendance_btn, "field 'attendance_btn' and method 'attendance_btn'");
    target.attendance_btn = Utils.castView(view, R.id.attendance_btn, "field 'attendance_btn'", BadgeView.class);
    attendanceView = view;
    // ButterKnife's debouncing listener ignores further debounced clicks until the current one has
    // been posted back, so a fast double tap calls attendance_btn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.attendance_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.exam_routine, "field 'exam_routine' and method 'exam_routine'");
    target.exam_routine = Utils.castView(view, R.id.exam_routine, "field 'exam_routine'", BadgeView.class);
    examRoutineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exam_routine();
      }
    });
    view = Utils.findRequiredView(source, R.id.homework_btn, "field 'homework_btn' and method 'homework_btn'");
    target.homework_btn = Utils.castView(view, R.id.homework_btn, "field 'homework_btn'", BadgeView.class);
    homeworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homework_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.mark_btn, "field 'mark_btn' and method 'mark_btn'");
    target.mark_btn = Utils.castView(view, R.id.mark_btn, "field 'mark_btn'", BadgeView.class);
    markView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mark_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.school_calendar, "field 'school_calendar' and method 'school_calendar'");
    target.school_calendar = Utils.castView(view, R.id.school_calendar, "field 'school_calendar'", BadgeView.class);
    schoolCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.school_calendar();
      }
    });
    view = Utils.findRequiredView(source, R.id.messenger_btn, "field 'messenger_btn' and method 'messenger_btn'");
    target.messenger_btn = Utils.castView(view, R.id.messenger_btn, "field 'messenger_btn'", BadgeView.class);
    messengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.messenger_btn();
      }
    });
    // The cast must match the field type declared in the activity: RelativeLayout here, TextView
    // for profile_btn. A different widget class in the layout fails at this point.
    view = Utils.findRequiredView(source, R.id.notificationContainer, "field 'notificationContainer' and method 'notificationContainer'");
    target.notificationContainer = Utils.castView(view, R.id.notificationContainer, "field 'notificationContainer'", RelativeLayout.class);
    notificationContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.notificationContainer();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_btn, "field 'profile_btn' and method 'profile_btn'");
    target.profile_btn = Utils.castView(view, R.id.profile_btn, "field 'profile_btn'", TextView.class);
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.profile_btn();
      }
    });
  }

}
