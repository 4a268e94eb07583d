/*
 * Binds the six row views of a RecentAdapter.RecentHolder by id from the inflated row, and clears
 * them again. The constructor fills the holder's fields from the given source view, and unbind
 * nulls those same fields, so the holder's view fields can be used only between these two calls.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.recent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class RecentAdapter$RecentHolder_ViewBinding implements Unbinder
{
   private RecentAdapter.RecentHolder target;

   public RecentAdapter$RecentHolder_ViewBinding(RecentAdapter.RecentHolder target, View source)
   {
      this.target = target;

      // Each lookup throws if the layout lacks that id or the view has another type, and the
      // quoted field name goes into that error message.
      target.chapter = Utils.findRequiredViewAsType(source, R.id.chapter, "field 'chapter'", TextView.class);
      target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
      target.className = Utils.findRequiredViewAsType(source, R.id.className, "field 'className'", TextView.class);
      target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CardView.class);
      target.lock_icon = Utils.findRequiredViewAsType(source, R.id.lock_icon, "field 'lock_icon'", ImageView.class);
      target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
   }

   @Override
   public void unbind()
   {
      RecentAdapter.RecentHolder target = this.target;
      // Because target is cleared before the fields, a second unbind call fails here instead of
      // passing unnoticed.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.chapter = null;
      target.subject = null;
      target.className = null;
      target.container = null;
      target.lock_icon = null;
      target.img = null;
   }
}
