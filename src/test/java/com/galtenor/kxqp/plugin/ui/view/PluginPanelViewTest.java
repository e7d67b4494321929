/*
 * Builds a PluginPanelView with two PCM files, lays it out so the list creates its rows, and
 * checks the title, the row labels, the selection after a tap, and that the tapped file's bytes,
 * and no others, reach the AudioTrack shadow.
 */
package com.galtenor.kxqp.plugin.ui.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.galtenor.kxqp.plugin.SoundConfig;
import com.galtenor.packageplugin.audio.PlaybackVisualizer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

@RunWith(RobolectricTestRunner.class)
public class PluginPanelViewTest {

  /**
   * Fills the file with copies of one byte value, so played data shows by its value which file it
   * came from.
   */
  static File pcm(File dir, String name, int value, int bytes) throws Exception {
    File file = new File(dir, name);
    byte[] data = new byte[bytes];
    Arrays.fill(data, (byte) value);
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(data);
    }
    return file;
  }

  @Test
  public void listsRecordingsAndPlaysTheTappedOne() throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    SoundConfig.a().a("My sounds");
    PluginPanelView panel = new PluginPanelView(activity);
    // 16000 bytes at 1000 ms lists as 1 s; the second file, 2500 ms, lists as 2 s because seconds
    // are truncated.
    panel.addRecording(pcm(activity.getCacheDir(), "first.pcm", 1, 16000), 1000);
    File second = pcm(activity.getCacheDir(), "second.pcm", 7, 40000);
    panel.addRecording(second, 2500);
    final ByteArrayOutputStream played = new ByteArrayOutputStream();
    // Every buffer that any AudioTrack writes is appended, so the check at the end would also
    // catch bytes from the first file.
    ShadowAudioTrack.addAudioDataListener((track, audioData, format) -> played.write(audioData, 0, audioData.length));

    // Without measure and layout the ListView has no child rows to read or click.
    panel.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    panel.layout(0, 0, 480, 800);
    assertEquals("My sounds", ((TextView) panel.getChildAt(0)).getText().toString());
    ListView list = (ListView) panel.getChildAt(1);
    assertEquals("first.pcm 1\"", ((TextView) list.getChildAt(0)).getText().toString());
    assertEquals("second.pcm 2\"", ((TextView) list.getChildAt(1)).getText().toString());

    list.getChildAt(1).performClick();
    assertEquals(1, ((PageIndicator) list.getAdapter()).selectedPosition);
    assertTrue(list.getAdapter().getView(1, list.getChildAt(1), list).isSelected());
    assertEquals(1, PlaybackVisualizer.b().size());
    long end = System.currentTimeMillis() + 20000;
    // Playback runs on another thread; polls for up to 20 s until all 40000 bytes have arrived.
    while (played.size() < 40000 && System.currentTimeMillis() < end) {
      Thread.sleep(2);
    }
    byte[] expected = new byte[40000];
    Arrays.fill(expected, (byte) 7);
    // All 40000 bytes must be value 7, so only the second file was played, and from its first
    // byte.
    assertArrayEquals(expected, played.toByteArray());
    ((PlaybackVisualizer) PlaybackVisualizer.b().get(0)).c();
  }
}
