/*
 * Assigns the date, title and description text views of a CalanderEventViewHolder from the row
 * view by id. unbind nulls those fields and clears its own target first, so it can run only once.
 */
package com.soldedor.event;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class CalanderEventViewHolder_ViewBinding implements Unbinder {
   private CalanderEventViewHolder target;

   public CalanderEventViewHolder_ViewBinding(CalanderEventViewHolder target, View source) {
      this.target = target;

      target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
      target.event_title = Utils.findRequiredViewAsType(source, R.id.event_title, "field 'event_title'", TextView.class);
      target.event_desc = Utils.findRequiredViewAsType(source, R.id.event_desc, "field 'event_desc'", TextView.class);
   }

   @Override
   public void unbind() {
      CalanderEventViewHolder target = this.target;
      // A null target means unbind already ran, so a second call throws instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.date = null;
      target.event_title = null;
      target.event_desc = null;
   }
}
