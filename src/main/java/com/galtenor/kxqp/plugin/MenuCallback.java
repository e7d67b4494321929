package com.galtenor.kxqp.plugin;

import android.content.Context;
import com.galtenor.kxqp.plugin.ui.resource.ResourceLoader;

/**
 * Menu listener that keeps the manager, context and resources it was created with. All three are
 * final.
 */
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
  public native void onAction1();

  @Override
  public native void onAction2();

  @Override
  public native void onAction3();
}
