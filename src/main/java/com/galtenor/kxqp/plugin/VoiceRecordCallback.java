package com.galtenor.kxqp.plugin;

import java.io.File;

/**
 * Receives recorder progress and finish events for one VoiceRecordView.
 */
class VoiceRecordCallback implements VoiceRecorder.RecordCallback {
  final VoiceRecordView owner;

  VoiceRecordCallback(VoiceRecordView owner) {
    this.owner = owner;
  }

  @Override
  public native void onProgress(long millis);

  @Override
  public native void onFinish(File file, boolean success, long recordTime);
}
