/*
 * Receives recorder progress and results and posts view updates through the owning view's handler,
 * onto the thread that built the view.
 */
package com.galtenor.kxqp.plugin;

import java.io.File;

class VoiceRecordCallback implements VoiceRecorder.RecordCallback {
  final VoiceRecordView owner;

  VoiceRecordCallback(VoiceRecordView owner) {
    this.owner = owner;
  }

  @Override
  public void onProgress(final long millis) {
    owner.handler.post(new Runnable() {
      @Override
      public void run() {
        // Shows whole seconds, e.g. 2500 ms shows 2".
        owner.timerText.setText(millis / 1000 + "\"");
      }
    });
  }

  @Override
  public void onFinish(final File file, boolean success, final long recordTime) {
    // The file is kept even when recording failed; only successful recordings reach the panel.
    owner.recordFile = file;
    if (success && owner.panel != null) {
      owner.handler.post(new Runnable() {
        @Override
        public void run() {
          owner.panel.addRecording(file, recordTime);
        }
      });
    }
  }
}
