/*
 * Drives FloatBallManager under Robolectric against a real Activity and checks the overlay windows
 * it opens. The tests cover placement from saved preferences, dragging and edge snapping, the
 * close dialog after a bottom drop, and the menu opened by a tap. Before each test the manager's
 * static instance field is cleared by reflection, and a listener appends show, hide and dragEnd to
 * events, so the list holds only that test's reports. Windows are read from the window manager
 * shadow after the main looper is idled, without the Activity's own decor view.
 */
package com.galtenor.kxqp.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import com.galtenor.kxqp.plugin.ui.view.FirstShadeView;
import com.galtenor.kxqp.plugin.ui.view.PluginPanelView;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FloatBallManagerTest {
  private Activity activity;
  private FloatBallManager manager;
  private final List<String> events = new ArrayList<>();

  /** The manager is one instance per process; each test starts from a new one. */
  static FloatBallManager newManager() throws Exception {
    // Looks up the private static field by the exact name instance; renaming that field breaks
    // every test that calls this.
    Field instance = FloatBallManager.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
    return FloatBallManager.b();
  }

  /** The plug-in's windows, the Activity's own left out. */
  static List<View> windows(Activity activity) {
    // Runs any work queued on the main looper before the window list is read.
    shadowOf(Looper.getMainLooper()).idle();
    Object windowManager = activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    List<View> views = new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews());
    // The decor view is the only window not opened by the plug-in; leaving it out lets an empty
    // list mean no plug-in window is open.
    views.remove(activity.getWindow().getDecorView());
    return views;
  }

  static <T> T window(Activity context, Class<T> type) {
    for (View view : windows(context)) {
      // Returns the first window of the type in the shadow's order, or null when none matches.
      if (type.isInstance(view)) {
        return type.cast(view);
      }
    }
    return null;
  }

  @Before
  public void setUp() throws Exception {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    manager = newManager();
    manager.setFloatBallListener(new FloatBallManager.FloatBallListener() {
      @Override
      public void onShow() {
        events.add("show");
      }

      @Override
      public void onHide() {
        events.add("hide");
      }

      @Override
      public void onDragEnd() {
        events.add("dragEnd");
      }
    });
  }

  private FloatBallView ball() {
    return window(activity, FloatBallView.class);
  }

  private static void touch(View view, int action, float x, float y) {
    // A freshly obtained event has no offset, so getRawX and getRawY in FloatBallView return these
    // same x and y.
    MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
    view.dispatchTouchEvent(event);
    event.recycle();
  }

  private void drag(float x, float y) {
    FloatBallView ball = ball();
    // Every target the tests drag to lies far more than the touch slop from (10, 10), so the
    // single move always counts as a drag.
    touch(ball, MotionEvent.ACTION_DOWN, 10, 10);
    touch(ball, MotionEvent.ACTION_MOVE, x, y);
    touch(ball, MotionEvent.ACTION_UP, x, y);
  }

  private WindowManager.LayoutParams ballParams() {
    return (WindowManager.LayoutParams) ball().getLayoutParams();
  }

  @Test
  public void showsBallAtThePlaceKeptForItsKeyPrefix() {
    // The test stores gameA_x and gameA_y in the float_ball preferences and expects the ball to
    // open at them once the manager gets "gameA_", as an application overlay window.
    activity.getSharedPreferences("float_ball", Context.MODE_PRIVATE).edit()
        .putInt("gameA_x", 5).putInt("gameA_y", 70).apply();
    manager.a("gameA_");
    manager.a(activity);
    assertTrue(manager.a());
    assertEquals(5, ballParams().x);
    assertEquals(70, ballParams().y);
    assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, ballParams().type);

    manager.b(activity);
    manager.a("gameB_");
    manager.a(activity);
    // Nothing is stored for "gameB_", so y is expected at 0; a single window means the first ball
    // was removed, which gives the hide between the two shows.
    assertEquals(0, ballParams().y);
    assertEquals(1, windows(activity).size());
    assertEquals(java.util.Arrays.asList("show", "hide", "show"), events);
  }

  @Test
  public void dropSticksBallToTheNearerSideAndKeepsItsPlace() {
    manager.a(activity);
    int width = activity.getResources().getDisplayMetrics().widthPixels;
    // As an example, with a width of 320 and a size of 50, the move puts x at 320 - 40 - 25 = 255
    // and the drop snaps it to 320 - 50 = 270, with y at 200 - 25 = 175.
    int size = manager.c();

    touch(ball(), MotionEvent.ACTION_DOWN, 10, 10);
    touch(ball(), MotionEvent.ACTION_MOVE, width - 40, 200);
    assertEquals(width - 40 - size / 2, ballParams().x);
    touch(ball(), MotionEvent.ACTION_UP, width - 40, 200);
    assertEquals(width - size, ballParams().x);
    assertEquals(200 - size / 2, ballParams().y);

    drag(40, 150);
    assertEquals(0, ballParams().x);
    assertEquals(150 - size / 2, ballParams().y);
    assertEquals(java.util.Arrays.asList("show", "dragEnd", "dragEnd"), events);

    // Hiding and showing again must put the ball back where the last drop left it.
    manager.b(activity);
    manager.a(activity);
    assertEquals(0, ballParams().x);
    assertEquals(150 - size / 2, ballParams().y);
  }

  @Test
  public void dropOnTheBottomEdgeAsksToCloseAndContinueBringsBallBack() {
    manager.a(activity);
    drag(100, 120);
    int keptY = ballParams().y;
    // A drop 2 px above the bottom of the screen is expected to open the close dialog; confirming
    // closes it and puts the ball back on the left edge at the y of the previous drop.
    drag(100, activity.getResources().getDisplayMetrics().heightPixels - 2);

    FloatCloseDialog dialog = window(activity, FloatCloseDialog.class);
    confirmButton(dialog).performClick();
    assertEquals(null, window(activity, FloatCloseDialog.class));
    assertEquals(0, ballParams().x);
    assertEquals(keptY, ballParams().y);
    assertTrue(manager.a());
  }

  @Test
  public void closeInTheCloseDialogHidesAndDisablesBall() {
    manager.a(activity);
    // After a(activity, 0, 0) the test expects a FloatCloseDialog window to be open.
    manager.a(activity, 0, 0);
    cancelButton(window(activity, FloatCloseDialog.class)).performClick();
    assertTrue(windows(activity).isEmpty());
    // After cancel, no window is left, a() and d() both return false, and just one show and one
    // hide were reported.
    assertFalse(manager.a());
    assertFalse(manager.d());
    assertEquals(java.util.Arrays.asList("show", "hide"), events);
  }

  private static TextView button(FloatCloseDialog dialog, int index) {
    // Goes by position: the dialog's first child, then its first child as the title row, whose
    // third child holds cancel at 0 and confirm at 1; changing that layout breaks these lookups.
    ViewGroup title = (ViewGroup) ((ViewGroup) dialog.getChildAt(0)).getChildAt(0);
    return (TextView) ((ViewGroup) title.getChildAt(2)).getChildAt(index);
  }

  private static TextView cancelButton(FloatCloseDialog dialog) {
    return button(dialog, 0);
  }

  private static TextView confirmButton(FloatCloseDialog dialog) {
    return button(dialog, 1);
  }

  @Test
  public void tapTogglesMenuWhoseEntriesOpenGuidePanelAndVoiceView() {
    manager.a(activity);
    FloatBallView ball = ball();
    // A down and up at the same point never pass the slop, so FloatBallView treats this as a tap.
    touch(ball, MotionEvent.ACTION_DOWN, 10, 10);
    touch(ball, MotionEvent.ACTION_UP, 10, 10);
    FloatMenu menu = window(activity, FloatMenu.class);
    assertEquals(3, menu.getChildCount());
    assertEquals("Guide", ((TextView) menu.getChildAt(0)).getText().toString());

    menu.getChildAt(0).performClick();
    assertEquals(null, window(activity, FloatMenu.class));
    assertTrue(window(activity, FirstShadeView.class) != null);

    // Calls the same method a tap on the ball calls, which brings the menu back for the next
    // entry.
    manager.c(activity);
    window(activity, FloatMenu.class).getChildAt(1).performClick();
    assertTrue(window(activity, PluginPanelView.class) != null);

    manager.c(activity);
    window(activity, FloatMenu.class).getChildAt(2).performClick();
    VoiceRecordView recordView = window(activity, VoiceRecordView.class);
    // The voice view's panel field must be the same PluginPanelView window as the one already
    // open, not a second one; e() is expected false.
    assertTrue(recordView.panel == window(activity, PluginPanelView.class));
    assertFalse(manager.e());
  }
}
