/*
 * On release or cancel, stops the recorder from the handler's thread.
 */
package com.galtenor.kxqp.plugin;

class VoiceTouchTaskTwo implements Runnable {
  final VoiceTouchListener touchListener;

  VoiceTouchTaskTwo(VoiceTouchListener touchListener) {
    this.touchListener = touchListener;
  }

  @Override
  public void run() {
    touchListener.owner.a();
  }
}
