/*
 * Places and tracks a draggable ball and its overlay windows (menu, panel, voice recorder view,
 * close dialog), each added through WindowManager at an offset from the top-left corner. The
 * ball's position is kept in SharedPreferences under positionKeyPrefix. a(Context) shows the ball
 * there. a(Context, float, float, int) snaps it to a side edge after a drag and saves it, or opens
 * the close dialog when it is dropped near the bottom.
 */
package com.galtenor.kxqp.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import com.galtenor.kxqp.plugin.ui.resource.DensityUtil;
import com.galtenor.kxqp.plugin.ui.resource.ResourceLoader;
import com.galtenor.kxqp.plugin.ui.view.PluginPanelView;

public class FloatBallManager {
  private static FloatBallManager instance = null;

  /** 状态 */
  private boolean shown;
  /**
   * shown is true only between a(Context) and b(Context); enabled is cleared only by b(Context)
   * and set again by a(Context), even when the ball is already shown.
   */
  private boolean enabled = true;

  private WindowManager.LayoutParams ballParams;
  private WindowManager.LayoutParams menuParams;
  private WindowManager.LayoutParams panelParams;
  private WindowManager.LayoutParams recordParams;

  private FloatBallView ballView;
  private FloatMenu menu;
  private PluginPanelView panel;
  private VoiceRecordView recordView;
  private FloatCloseDialog closeDialog;

  private WindowManager windowManager;

  /** 屏幕上的位置key的前缀 */
  String positionKeyPrefix = "float_ball_position_";

  private SoundConfig soundConfig = SoundConfig.a();

  /** 相关回调 */
  public interface FloatBallListener {
    void onShow();
    void onHide();
    void onDragEnd();
  }

  FloatBallListener listener;

  private FloatBallManager() {
  }

  public static FloatBallManager b() {
    if (instance == null) {
      instance = new FloatBallManager();
    }
    return instance;
  }

  private WindowManager getWindowManager(Context context) {
    if (windowManager == null) {
      windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }
    return windowManager;
  }

  /** Adds view as an overlay window at x,y, placed from the top left corner. */
  private WindowManager.LayoutParams show(Context context, View view, int width, int height, int flags, int x, int y) {
    WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, flags, PixelFormat.TRANSLUCENT);
    params.gravity = Gravity.TOP | Gravity.LEFT;
    params.x = x;
    params.y = y;
    getWindowManager(context).addView(view, params);
    return params;
  }

  private void remove(Context context, View view) {
    // Views never shown or already removed are skipped, so f(Context) can remove every overlay
    // whatever its state.
    if (view != null && view.getParent() != null) {
      getWindowManager(context).removeView(view);
    }
  }

  private SharedPreferences preferences(Context context) {
    return context.getSharedPreferences("float_ball", Context.MODE_PRIVATE);
  }

  /** The kept x or y of the ball for the current key prefix, 0 when none is kept. */
  private int kept(Context context, String axis) {
    return preferences(context).getInt(positionKeyPrefix + axis, 0);
  }

  private PluginPanelView panel(Context context) {
    if (panel == null) {
      panel = new PluginPanelView(context);
    }
    return panel;
  }

  public void setFloatBallListener(FloatBallListener listener) {
    this.listener = listener;
  }

  public void a(Context context) {
    enabled = true;
    if (shown) {
      return;
    }
    if (ballView == null) {
      ballView = new FloatBallView(context, new BallStateCallback(this, context, new ResourceLoader(context)));
    }
    // A square ball, 48dp in pixels; this width is what c() reports for snapping and menu
    // placement.
    int size = DensityUtil.getDimensionPixelSize(context, 48.0F);
    ballParams = show(context, ballView, size, size, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        kept(context, "x"), kept(context, "y"));
    shown = true;
  }

  public void a(Context context, float x, float y, int width) {
    int size = c();
    // A drop whose y lies within one ball size of the screen bottom opens the close dialog with
    // the kept position and saves nothing.
    if (y > context.getResources().getDisplayMetrics().heightPixels - size) {
      a(context, kept(context, "x"), kept(context, "y"));
      return;
    }
    // Snaps to the nearer side edge and centres the ball on the touch; e.g. width 1080, size 144:
    // x 700 gives 936, x 300 gives 0, y 500 gives 428.
    int mx = x < width / 2 ? 0 : width - size;
    int my = (int) y - size / 2;
    b(context, mx, my);
    preferences(context).edit().putInt(positionKeyPrefix + "x", mx).putInt(positionKeyPrefix + "y", my).apply();
  }

  public void a(Context context, int x, int y) {
    remove(context, closeDialog);
    closeDialog = new FloatCloseDialog(context, new CloseDialogCallback(this, context, x, y));
    // The dialog reports WRAP_CONTENT for both sizes, so the window wraps its content at the
    // top-left corner.
    show(context, closeDialog, closeDialog.layoutWidth, closeDialog.layoutHeight,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, 0, 0);
  }

  public void a(String keyPrefix) {
    positionKeyPrefix = keyPrefix;
  }

  public boolean a() {
    return shown;
  }

  public void b(Context context) {
    f(context);
    remove(context, ballView);
    shown = false;
    enabled = false;
  }

  public void b(Context context, int mx, int my) {
    ballParams.x = mx;
    ballParams.y = my;
    // While hidden only the stored params change, and the next a(Context) builds fresh params from
    // the kept position instead.
    if (shown) {
      getWindowManager(context).updateViewLayout(ballView, ballParams);
    }
  }

  public int c() {
    return ballParams == null ? 0 : ballParams.width;
  }

  public void c(Context context) {
    if (e()) {
      remove(context, menu);
    } else {
      // Opens the menu just right of the ball, e.g. a ball at x 0 with width 144 gives a menu at x
      // 144, same y.
      c(context, ballParams.x + c(), ballParams.y);
    }
  }

  public void c(Context context, int mx, int my) {
    if (menu == null) {
      menu = new FloatMenu(context, new MenuCallback(this, context, new ResourceLoader(context)));
    }
    menuParams = show(context, menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, mx, my);
  }

  public void d(Context context) {
    // Removing first lets the panel be shown again while already up, since WindowManager rejects
    // adding a view that is already added.
    remove(context, panel(context));
    panelParams = show(context, panel, panel.panelWidth, panel.panelHeight,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, 0, 0);
  }

  public boolean d() {
    return enabled;
  }

  public void e(Context context) {
    if (recordView == null) {
      recordView = new VoiceRecordView(context);
      recordView.panel = panel(context);
    }
    remove(context, recordView);
    // Flags 0 leaves this window focusable, unlike the others, so it receives the back key that
    // VoiceRecordView handles.
    recordParams = show(context, recordView, recordView.panelWidth, recordView.panelHeight, 0, 0, 0);
  }

  public boolean e() {
    return menu != null && menu.getParent() != null;
  }

  public void f(Context context) {
    remove(context, menu);
    remove(context, panel);
    remove(context, recordView);
    remove(context, closeDialog);
  }
}
