/*
 * Switches the view to its recording state on the handler's thread: hides the hint, shows the icon
 * and timer, and starts the icon animation.
 */
package com.galtenor.kxqp.plugin;

import android.view.View;

class VoiceTouchTaskOne implements Runnable {
  final VoiceTouchListener touchListener;

  VoiceTouchTaskOne(VoiceTouchListener touchListener) {
    this.touchListener = touchListener;
  }

  @Override
  public void run() {
    VoiceRecordView owner = touchListener.owner;
    owner.noticeText.setVisibility(View.INVISIBLE);
    owner.recordIcon.setVisibility(View.VISIBLE);
    owner.timerText.setVisibility(View.VISIBLE);
    owner.recordAnimation.start();
  }
}
