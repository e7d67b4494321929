/*
 * Relays show, hide and drag-end events from the ball view to the listener set on
 * FloatBallManager, reading owner.listener at event time so a listener set later still gets them.
 */
package com.galtenor.kxqp.plugin;

import android.content.Context;
import com.galtenor.kxqp.plugin.ui.resource.ResourceLoader;

class BallStateCallback implements FloatBallView.BallStateListener {
  final FloatBallManager owner;
  final Context context;
  final ResourceLoader resources;

  BallStateCallback(FloatBallManager owner, Context context, ResourceLoader resources) {
    this.owner = owner;
    this.context = context;
    this.resources = resources;
  }

  @Override
  public void onShow() {
    // With no listener set, the event is dropped.
    if (owner.listener != null) {
      owner.listener.onShow();
    }
  }

  @Override
  public void onHide() {
    if (owner.listener != null) {
      owner.listener.onHide();
    }
  }

  @Override
  public void onDragEnd() {
    if (owner.listener != null) {
      owner.listener.onDragEnd();
    }
  }
}
