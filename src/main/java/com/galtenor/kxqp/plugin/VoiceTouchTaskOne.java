package com.galtenor.kxqp.plugin;

/**
 * Runnable that keeps the VoiceTouchListener it was created with.
 */
class VoiceTouchTaskOne implements Runnable {
  final VoiceTouchListener touchListener;

  VoiceTouchTaskOne(VoiceTouchListener touchListener) {
    this.touchListener = touchListener;
  }

  @Override
  public native void run();
}
