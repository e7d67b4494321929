package com.galtenor.kxqp.plugin;

/**
 * Thread bound to a single VoiceTouchListener, set once when created.
 */
class VoiceTouchThread extends Thread {
  final VoiceTouchListener touchListener;

  VoiceTouchThread(VoiceTouchListener touchListener) {
    this.touchListener = touchListener;
  }

  @Override
  public native void run();
}
