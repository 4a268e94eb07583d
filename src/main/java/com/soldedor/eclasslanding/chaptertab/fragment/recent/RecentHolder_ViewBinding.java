/*
 * Binds the chapter text, the container and the lock icon of a RecentHolder by id, and expects the
 * container to be a RelativeLayout. Each lookup throws when the id is absent or the type differs.
 * unbind clears target first, so a repeated call throws, and then nulls the three fields.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.recent;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class RecentHolder_ViewBinding implements Unbinder
{
   private RecentHolder target;

   public RecentHolder_ViewBinding(RecentHolder target, View source)
   {
      this.target = target;

      target.chapter = Utils.findRequiredViewAsType(source, R.id.chapter, "field 'chapter'", TextView.class);
      target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
      target.lock_icon = Utils.findRequiredViewAsType(source, R.id.lock_icon, "field 'lock_icon'", ImageView.class);
   }

   @Override
   public void unbind()
   {
      RecentHolder target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.chapter = null;
      target.container = null;
      target.lock_icon = null;
   }
}
