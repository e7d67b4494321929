package com.galtenor.kxqp.plugin;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler tied to one VoiceRecordView, fixed at construction.
 */
class VoiceTouchListener implements View.OnTouchListener {
  final VoiceRecordView owner;

  VoiceTouchListener(VoiceRecordView owner) {
    this.owner = owner;
  }

  @Override
  public native boolean onTouch(View view, MotionEvent event);
}
