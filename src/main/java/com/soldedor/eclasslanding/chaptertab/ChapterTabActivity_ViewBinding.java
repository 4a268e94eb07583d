/*
 * Assigns ChapterTabActivity's bot_nav field from the view with id R.id.bot_nav after the base
 * binding runs. findRequiredViewAsType fails if that view is missing or has another type.
 */
package com.soldedor.eclasslanding.chaptertab;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class ChapterTabActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChapterTabActivity target;

  public ChapterTabActivity_ViewBinding(ChapterTabActivity target, View source) {
    super(target, source);

    this.target = target;

    target.bot_nav = Utils.findRequiredViewAsType(source, R.id.bot_nav, "field 'bot_nav'", BottomNavigationView.class);
  }
}
