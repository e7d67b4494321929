/*
 * Tests the voice recording view end to end with a ShadowAudioRecord source feeding the recorder.
 * Holding the button records into a file in the cache directory and adds it to the panel, a
 * failing source leaves an empty file and no entry, a recording never released stops at 60 s, and
 * Back closes the view. Recording runs on another thread, so the tests keep idling the main looper
 * until the view shows the recording finished.
 */
package com.galtenor.kxqp.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.AudioRecord;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import com.galtenor.kxqp.plugin.ui.view.PanelAdapter;
import java.io.File;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class VoiceRecordViewTest {
  private Activity activity;
  private FloatBallManager manager;
  private VoiceRecordView view;

  @Before
  public void setUp() throws Exception {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    manager = FloatBallManagerTest.newManager();
    // e(activity) is expected to open the VoiceRecordView window that the next line looks up.
    manager.e(activity);
    view = FloatBallManagerTest.window(activity, VoiceRecordView.class);
  }

  /** A microphone that gives a buffer of silence (250 ms of sound) every 25 ms, or fails with the given code. */
  private static void microphone(final int error) {
    ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
      @Override
      public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
        try {
          Thread.sleep(25);
        } catch (InterruptedException e) {
          throw new AssertionError(e);
        }
        // The data array is left untouched, so a full read carries whatever the buffer holds; a
        // negative error code makes VoiceRecorder throw on its first read.
        return error != 0 ? error : size;
      }
    });
  }

  private void pressVoiceButton(int action) {
    // The third child of the view's first child is the voice button; both the down and the up go
    // to it.
    View voiceButton = ((ViewGroup) view.getChildAt(0)).getChildAt(2);
    MotionEvent event = MotionEvent.obtain(0, 0, action, 10, 10, 0);
    voiceButton.dispatchTouchEvent(event);
    event.recycle();
  }

  /** Runs the main looper while the recording thread works, 20 s at most. */
  private static void idleWhile(BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 20000;
    while (condition.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
      // The short sleep lets the recording thread get work done between idles, and the assertion
      // above ends the test instead of letting it hang.
      Thread.sleep(2);
    }
    // One more idle delivers what was posted just before the condition turned false.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void idleUntilFinished() throws InterruptedException {
    // Waits until the view holds a record file and its record icon is no longer visible.
    idleWhile(() -> view.recordFile == null || view.recordIcon.getVisibility() == View.VISIBLE);
  }

  private ListView panelList() {
    // The list is the panel's second child, after the title.
    return (ListView) view.panel.getChildAt(1);
  }

  @Test
  public void holdToTalkRecordsPcmIntoThePanel() throws Exception {
    microphone(0);
    pressVoiceButton(MotionEvent.ACTION_DOWN);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.INVISIBLE, view.noticeText.getVisibility());
    assertTrue(view.recordAnimation.isRunning());
    // Waits until the timer shows a whole second count above 0, so at least 1 s is recorded before
    // the release.
    idleWhile(() -> view.timerText.getText().length() == 0 || view.timerText.getText().toString().equals("0\""));
    assertTrue(view.timerText.getText().toString().matches("[1-9][0-9]*\""));
    pressVoiceButton(MotionEvent.ACTION_UP);
    idleUntilFinished();

    assertEquals(View.VISIBLE, view.noticeText.getVisibility());
    assertEquals(View.INVISIBLE, view.timerText.getVisibility());
    File file = view.recordFile;
    assertEquals(activity.getCacheDir(), file.getParentFile());
    // Uses VoiceRecorder's 16000 bytes per second: a 24000-byte file is 1500 ms and must be listed
    // as 1 s.
    long recordTime = file.length() * 1000 / 16000;
    assertTrue(recordTime >= 1000 && recordTime < 60000);
    PanelAdapter entry = (PanelAdapter) panelList().getAdapter().getItem(0);
    assertEquals(file, entry.data);
    assertEquals(recordTime / 1000, entry.count);
  }

  @Test
  public void failingMicrophoneGivesNoRecording() throws Exception {
    microphone(AudioRecord.ERROR_INVALID_OPERATION);
    pressVoiceButton(MotionEvent.ACTION_DOWN);
    idleUntilFinished();
    // The first read fails before anything is written, so the file is empty and no entry reaches
    // the panel.
    assertEquals(0, view.recordFile.length());
    assertEquals(0, panelList().getAdapter().getCount());
  }

  @Test
  public void recordingStopsAtSixtySeconds() throws Exception {
    // With the source cleared and no release, only the 60 s cap in VoiceRecorder ends the
    // recording: 960000 bytes give 60000 ms, listed as 60.
    ShadowAudioRecord.clearSource();
    pressVoiceButton(MotionEvent.ACTION_DOWN);
    idleUntilFinished();
    assertEquals(60, ((PanelAdapter) panelList().getAdapter().getItem(0)).count);
  }

  @Test
  public void backClosesTheView() {
    // Back is consumed and removes the view's window.
    assertTrue(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    assertNull(FloatBallManagerTest.window(activity, VoiceRecordView.class));
    // A key other than Back is not consumed.
    assertFalse(view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
  }
}
