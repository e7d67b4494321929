/*
 * start() and stop() share the volatile recording flag. start() runs a read-and-write loop on its
 * caller's thread until another thread clears the flag through stop(), the 60 s cap is reached, or
 * a read fails. It then calls onFinish once. Every duration it reports is worked out from the
 * bytes written, not from a clock.
 */
package com.galtenor.kxqp.plugin;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Records 16-bit mono PCM at 8000 Hz from the microphone into a file, on the calling thread.
 */
class VoiceRecorder {
  interface RecordCallback {
    void onProgress(long millis);
    void onFinish(File file, boolean success, long recordTime);
  }

  private static final int SAMPLE_RATE = 8000;
  /** Bytes of 16-bit mono audio per second. */
  private static final int BYTES_PER_SECOND = SAMPLE_RATE * 2;
  private static final long MAX_MILLIS = 60000;

  private final RecordCallback callback;
  private volatile boolean recording;

  VoiceRecorder(RecordCallback callback) {
    this.callback = callback;
  }

  /** Blocks until stop() or 60 s, then reports the file through onFinish. */
  void start(File file) {
    recording = true;
    boolean success = true;
    long bytes = 0;
    AudioRecord record = null;
    try (OutputStream out = new FileOutputStream(file)) {
      int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
      record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
          AudioFormat.ENCODING_PCM_16BIT, size);
      record.startRecording();
      byte[] buffer = new byte[size];
      // Elapsed time is bytes * 1000 / 16000, so 16000 bytes is 1000 ms and the loop ends once
      // 960000 bytes are written; the check comes before each read.
      while (recording && bytes * 1000 / BYTES_PER_SECOND < MAX_MILLIS) {
        int read = record.read(buffer, 0, buffer.length);
        if (read < 0) {
          // AudioRecord returns a negative error code here, and throwing it ends the loop with
          // success set to false below.
          throw new IOException("AudioRecord.read returned " + read);
        }
        out.write(buffer, 0, read);
        bytes += read;
        callback.onProgress(bytes * 1000 / BYTES_PER_SECOND);
      }
    } catch (IOException | RuntimeException e) {
      success = false;
    } finally {
      recording = false;
      if (record != null) {
        record.release();
      }
    }
    // Runs after the stream is closed and the recorder released, and reports the bytes written
    // even on failure; a failure before the first read reports 0 ms.
    callback.onFinish(file, success, bytes * 1000 / BYTES_PER_SECOND);
  }

  void stop() {
    recording = false;
  }
}
