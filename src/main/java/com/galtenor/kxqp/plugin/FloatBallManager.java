package com.galtenor.kxqp.plugin;

import android.content.Context;
import android.view.WindowManager;

/**
 * Keeps the window params and views for the ball, menu, panel, voice record view and close dialog,
 * all placed through one WindowManager.
 */
public class FloatBallManager {
  private static FloatBallManager instance = null;

  /** 状态 */
  private boolean shown;
  /**
   * The ball starts enabled and not shown.
   */
  private boolean enabled = true;

  private WindowManager.LayoutParams ballParams;
  private WindowManager.LayoutParams menuParams;
  private WindowManager.LayoutParams panelParams;
  private WindowManager.LayoutParams recordParams;

  private FloatBallView ballView;
  private FloatMenu menu;
  private FloatPanel panel;
  private VoiceRecordView recordView;
  private FloatCloseDialog closeDialog;

  private WindowManager windowManager;

  /** 屏幕上的位置key的前缀 */
  String positionKeyPrefix = "float_ball_position_";

  /**
   * Fetched once, when the instance is constructed.
   */
  private SoundConfig soundConfig = SoundConfig.a();

  /** 相关回调 */
  public interface FloatBallListener {
    void onShow();
    void onHide();
    void onDragEnd();
  }

  private FloatBallListener listener;

  /**
   * Private, so instances can only be made inside this class.
   */
  private FloatBallManager() {
  }

  public static native FloatBallManager b();

  private native WindowManager g(Context context);

  public native void a(Context context);

  public native void a(Context context, float x, float y, int width);

  public native void a(Context context, int x, int y);

  public native void a(String keyPrefix);

  public native boolean a();

  public native void b(Context context);

  public native void b(Context context, int mx, int my);

  public native int c();

  public native void c(Context context);

  public native void c(Context context, int mx, int my);

  public native void d(Context context);

  public native boolean d();

  public native void e(Context context);

  public native boolean e();

  public native void f(Context context);
}
