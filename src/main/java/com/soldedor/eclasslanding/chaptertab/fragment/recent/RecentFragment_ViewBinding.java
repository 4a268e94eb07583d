/*
 * Binds the list, the refresh layout and the error view of a RecentFragment from its root view by
 * id, and unbind nulls those three fields again. Each lookup throws if the id is absent or the
 * view has another type, and a second unbind throws because target is cleared first.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.recent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class RecentFragment_ViewBinding implements Unbinder
{
   private RecentFragment target;

   public RecentFragment_ViewBinding(RecentFragment target, View source)
   {
      this.target = target;

      target.chapllist = Utils.findRequiredViewAsType(source, R.id.chapllist, "field 'chapllist'", RecyclerView.class);
      target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
      target.errview = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'errview'", ErrorView.class);
   }

   @Override
   public void unbind()
   {
      RecentFragment target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.chapllist = null;
      target.reload = null;
      target.errview = null;
   }
}
