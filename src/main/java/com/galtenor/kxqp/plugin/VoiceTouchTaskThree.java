/*
 * Reverses VoiceTouchTaskOne once the recorder thread's start call returns: stops the animation,
 * shows the hint, and hides the icon and timer.
 */
package com.galtenor.kxqp.plugin;

import android.view.View;

class VoiceTouchTaskThree implements Runnable {
  final VoiceTouchListener touchListener;

  VoiceTouchTaskThree(VoiceTouchListener touchListener) {
    this.touchListener = touchListener;
  }

  @Override
  public void run() {
    VoiceRecordView owner = touchListener.owner;
    owner.recordAnimation.stop();
    owner.noticeText.setVisibility(View.VISIBLE);
    owner.recordIcon.setVisibility(View.INVISIBLE);
    owner.timerText.setVisibility(View.INVISIBLE);
  }
}
