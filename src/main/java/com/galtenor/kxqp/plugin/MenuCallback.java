/*
 * Handles menu picks: each first closes the menu, then opens the guide shade, the panel or the
 * voice recorder view.
 */
package com.galtenor.kxqp.plugin;

import android.content.Context;
import com.galtenor.kxqp.plugin.ui.resource.ResourceLoader;
import com.galtenor.kxqp.plugin.ui.view.FirstShadeView;

class MenuCallback implements FloatMenu.MenuListener {
  final FloatBallManager owner;
  final Context context;
  final ResourceLoader resources;

  MenuCallback(FloatBallManager owner, Context context, ResourceLoader resources) {
    this.owner = owner;
    this.context = context;
    this.resources = resources;
  }

  @Override
  public void onGuide() {
    closeMenu();
    new FirstShadeView(context).a(context);
  }

  @Override
  public void onPanel() {
    closeMenu();
    owner.d(context);
  }

  @Override
  public void onVoice() {
    closeMenu();
    owner.e(context);
  }

  private void closeMenu() {
    // c(Context) toggles, so it is called only while the menu is attached, where it removes it.
    if (owner.e()) {
      owner.c(context);
    }
  }
}
