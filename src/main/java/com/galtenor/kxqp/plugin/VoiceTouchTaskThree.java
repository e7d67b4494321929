package com.galtenor.kxqp.plugin;

/**
 * Runnable bound for life to the given VoiceTouchListener.
 */
class VoiceTouchTaskThree implements Runnable {
  final VoiceTouchListener touchListener;

  VoiceTouchTaskThree(VoiceTouchListener touchListener) {
    this.touchListener = touchListener;
  }

  @Override
  public native void run();
}
