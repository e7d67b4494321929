/*
 * Robolectric tests that drive a PlaybackVisualizer over a cached PCM file or over a path that
 * does not exist, and check the messages it posts to a main-looper handler. Tests reach the
 * private AudioTrack and Visualizer by reflection, and read messages only after idling the main
 * looper.
 */
package com.galtenor.packageplugin.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioTrack;
import android.media.audiofx.Visualizer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlaybackVisualizerTest {
  private final List<Message> messages = new ArrayList<>();
  private final Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message message) {
      // The message is copied because the looper recycles the original after handleMessage
      // returns.
      messages.add(Message.obtain(message));
    }
  };

  /**
   * Fails with NoSuchFieldException if the named field is renamed.
   */
  private static Object field(PlaybackVisualizer player, String name) throws Exception {
    Field field = PlaybackVisualizer.class.getDeclaredField(name);
    field.setAccessible(true);
    return field.get(player);
  }

  @Test
  public void reportsWaveformPositionAndEnd() throws Exception {
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.pcm");
    // 16000 zero bytes make a silent clip long enough for the head position to pass 6000 frames.
    java.nio.file.Files.write(file.toPath(), new byte[16000]);
    PlaybackVisualizer player = PlaybackVisualizer.a();
    player.a(file.getPath(), 250, handler);
    AudioTrack track = (AudioTrack) field(player, "track");

    shadowOf((Visualizer) field(player, "visualizer")).triggerDataCapture();
    // The 20-second deadline stops the wait from hanging if playback stalls.
    long end = System.currentTimeMillis() + 20000;
    while (track.getPlaybackHeadPosition() < 6000 && System.currentTimeMillis() < end) {
      Thread.sleep(2);
    }
    // The callbacks are invoked directly, periodic before marker, so the position message comes
    // before the message with what 2.
    player.onPeriodicNotification(track);
    player.onMarkerReached(track);
    shadowOf(Looper.getMainLooper()).idle();

    // Expected: two what-0 messages, the second carrying the player's buffer, then what 1 with
    // arg1 1000, then what 2.
    assertEquals(4, messages.size());
    assertEquals(0, messages.get(0).what);
    assertEquals(0, messages.get(1).what);
    assertTrue(messages.get(1).obj == player.buffer);
    Message position = messages.get(messages.size() - 2);
    assertEquals(1, position.what);
    assertEquals(1000, position.arg1);
    assertEquals(2, messages.get(messages.size() - 1).what);
    assertFalse(PlaybackVisualizer.b().contains(player));
  }

  @Test
  public void missingFileEndsThePlayerAtOnce() {
    PlaybackVisualizer player = PlaybackVisualizer.a();
    assertTrue(PlaybackVisualizer.b().contains(player));
    // With a missing file the handler gets only one message, with what 2.
    player.a("/no/such/clip.pcm", 0, handler);
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(PlaybackVisualizer.b().contains(player));
    assertEquals(1, messages.size());
    assertEquals(2, messages.get(0).what);
  }
}
