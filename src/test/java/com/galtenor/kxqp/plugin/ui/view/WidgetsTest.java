/*
 * Draws and touches small views under Robolectric's native graphics. It checks the circle progress
 * label and arc direction, CoverView holding touches and its dialog, FirstShadeView's full-screen
 * window, and ToastHelper reusing one Toast. Drawing is read either from a Canvas subclass that
 * records drawText calls or from the pixels of a real bitmap.
 */
package com.galtenor.kxqp.plugin.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {
  private Activity activity;

  @Before
  public void setUp() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
  }

  /**
   * A fixed 100x100 layout puts the centre at (50, 50), which the pixel checks rely on.
   */
  private CircleProgressView circle(int progress) {
    CircleProgressView view = new CircleProgressView(activity, null);
    view.setProgress(progress);
    view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 100, 100);
    return view;
  }

  private static List<String> labels(View view) {
    final List<String> texts = new ArrayList<>();
    // Recording drawText calls collects every label the view draws without depending on fonts or
    // pixels.
    view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
      @Override
      public void drawText(String text, float x, float y, Paint paint) {
        texts.add(text);
      }
    });
    return texts;
  }

  @Test
  public void circleProgressLabelsPercentOrTime() {
    CircleProgressView view = circle(45);
    assertEquals("[45%]", labels(view).toString());
    view.setShow_format(1);
    view.setProgress(75);
    // After setShow_format(1) the progress is drawn as minutes and seconds: 75 becomes 01:15.
    assertEquals("[01:15]", labels(view).toString());
    view.setShowText(false);
    assertTrue(labels(view).isEmpty());
  }

  @Test
  public void circleProgressArcRunsClockwiseOrReversed() {
    CircleProgressView view = circle(25);
    Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    // 36 px from the centre, 30 degrees right of the top: inside a quarter arc drawn clockwise.
    assertEquals(0xFFFF3BAE, bitmap.getPixel(68, 19));
    // The mirrored point left of the top must not have the arc colour, which shows the direction
    // and not just a full ring.
    assertNotEquals(0xFFFF3BAE, bitmap.getPixel(32, 19));

    view.setReverse(true);
    bitmap.eraseColor(Color.TRANSPARENT);
    view.draw(new Canvas(bitmap));
    // Reversed, the same quarter arc must cover the left point and leave the right one.
    assertEquals(0xFFFF3BAE, bitmap.getPixel(32, 19));
    assertNotEquals(0xFFFF3BAE, bitmap.getPixel(68, 19));
  }

  @Test
  public void coverViewHoldsTouchesAndItsDialogUntilHiddenAndDelayed() {
    CoverView cover = new CoverView(activity);
    MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
    // While shown, the cover consumes touches and its dialog consumes Back without closing.
    cover.a(activity);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(cover.a());
    assertTrue(dialog.isShowing());
    assertTrue(cover.onTouchEvent(touch));
    assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    assertTrue(dialog.isShowing());

    // After b(activity) touches go through at once, but the dialog stays past 900 ms and is gone
    // by 1000 ms.
    cover.b(activity);
    assertFalse(cover.onTouchEvent(touch));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
    assertTrue(dialog.isShowing());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    assertFalse(dialog.isShowing());
  }

  @Test
  public void firstShadeViewShowsFullScreenUntilTapped() {
    FirstShadeView shade = new FirstShadeView(activity);
    shade.a(activity);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(shade.isAttachedToWindow());
    // A MATCH_PARENT height means the shade window covers the whole screen height.
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, shade.getLayoutParams().height);
    // A click anywhere on the shade removes its window.
    shade.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(shade.isAttachedToWindow());
  }

  @Test
  public void toastHelperReusesOneToast() {
    ToastHelper.a(activity, "first");
    Toast first = ShadowToast.getLatestToast();
    ToastHelper.a(activity, "second");
    // The same Toast object comes back with the new text, so a second message does not make a
    // second toast.
    assertSame(first, ShadowToast.getLatestToast());
    assertEquals("second", ShadowToast.getTextOfLatestToast());
  }
}
