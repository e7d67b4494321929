/*
 * Turns presses on the record button into recording: a press posts the recording state and starts
 * the recorder thread, and a release or cancel posts the stop.
 */
package com.galtenor.kxqp.plugin;

import android.view.MotionEvent;
import android.view.View;

class VoiceTouchListener implements View.OnTouchListener {
  final VoiceRecordView owner;

  VoiceTouchListener(VoiceRecordView owner) {
    this.owner = owner;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        owner.handler.post(new VoiceTouchTaskOne(this));
        new VoiceTouchThread(this).start();
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        owner.handler.post(new VoiceTouchTaskTwo(this));
        break;
      default:
        break;
    }
    // Returning true for ACTION_DOWN is what lets the later UP or CANCEL of the same gesture
    // arrive.
    return true;
  }
}
