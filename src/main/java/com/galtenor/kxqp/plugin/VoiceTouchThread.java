/*
 * Runs recorder.start off the UI thread with a new cache-directory file named from the current
 * time, then posts VoiceTouchTaskThree to reset the view.
 */
package com.galtenor.kxqp.plugin;

import java.io.File;

class VoiceTouchThread extends Thread {
  final VoiceTouchListener touchListener;

  VoiceTouchThread(VoiceTouchListener touchListener) {
    this.touchListener = touchListener;
  }

  @Override
  public void run() {
    VoiceRecordView owner = touchListener.owner;
    owner.recorder.start(new File(owner.context.getCacheDir(), "voice_" + System.currentTimeMillis() + ".pcm"));
    owner.handler.post(new VoiceTouchTaskThree(touchListener));
  }
}
