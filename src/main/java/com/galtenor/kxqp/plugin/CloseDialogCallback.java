/*
 * Answers the close dialog: closing hides the ball and every overlay, while continuing removes the
 * overlays and moves the ball back to x, y.
 */
package com.galtenor.kxqp.plugin;

import android.content.Context;

class CloseDialogCallback implements FloatCloseDialog.CloseListener {
  final FloatBallManager owner;
  final Context context;
  final int x;
  final int y;

  CloseDialogCallback(FloatBallManager owner, Context context, int x, int y) {
    this.owner = owner;
    this.context = context;
    this.x = x;
    this.y = y;
  }

  @Override
  public void onClose() {
    owner.b(context);
  }

  @Override
  public void onContinue() {
    owner.f(context);
    owner.b(context, x, y);
  }
}
