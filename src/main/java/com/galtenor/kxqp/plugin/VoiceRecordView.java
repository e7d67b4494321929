/*
 * Builds a push-to-talk overlay: a title bar, a frame where a hint text swaps with an animated
 * record icon and a timer, and a 100dp button. Touches on the button go through
 * VoiceTouchListener, which shows the recording state and starts the recorder on a new thread,
 * then stops it on release. VoiceRecordCallback updates the timer and hands finished files to
 * panel. The back key stops recording and removes every overlay but the ball.
 */
package com.galtenor.kxqp.plugin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galtenor.kxqp.plugin.ui.resource.DensityUtil;
import com.galtenor.kxqp.plugin.ui.resource.ResourceLoader;
import com.galtenor.kxqp.plugin.ui.resource.StringResources;
import com.galtenor.kxqp.plugin.ui.resource.ThemeResources;
import com.galtenor.kxqp.plugin.ui.resource.ViewThemeBinder;
import com.galtenor.kxqp.plugin.ui.view.PluginPanelView;

import java.io.File;

public class VoiceRecordView extends LinearLayout {
  /** 提示文字 */
  TextView noticeText;
  /** 录音图标 */
  ImageView recordIcon;
  /**
   * Updated by VoiceRecordCallback with the elapsed seconds; noticeText, recordIcon and this field
   * are package-private so the touch tasks can toggle them.
   */
  TextView timerText;
  /** 录音按钮 */
  private ImageView voiceButton;
  /**
   * Set by FloatBallManager.e(Context); finished recordings go to it only when it is non-null.
   */
  public PluginPanelView panel;
  /** 界面宽度 */
  public int panelWidth;
  /** 界面高度 */
  public int panelHeight;

  /** 录音图标动画 */
  AnimationDrawable recordAnimation;
  Context context;
  private FloatBallManager floatBallManager;
  /**
   * Created on the thread that builds the view, so tasks posted from the recorder thread and from
   * callbacks run there, where views may be changed.
   */
  Handler handler = new Handler();

  private ResourceLoader resources;
  /** 录音模块 */
  VoiceRecorder recorder;
  /** 录音文件 */
  File recordFile;

  public VoiceRecordView(final Context context) {
    super(context);

    this.context = context;
    resources = new ResourceLoader(context);
    floatBallManager = FloatBallManager.b();

    setOrientation(VERTICAL);
    LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT);
    // A 39dp inset on both sides; the width stays MATCH_PARENT, which panelWidth later reads.
    containerParams.leftMargin = containerParams.rightMargin = DensityUtil.getDimensionPixelSize(this.context,39.0F);
    LinearLayout rootLayout = new LinearLayout(context);
    rootLayout.setBackgroundColor(Color.parseColor("#eeeeee"));
    rootLayout.setLayoutParams(containerParams);
    rootLayout.setOrientation(LinearLayout.VERTICAL);
    addView(rootLayout, containerParams);

    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    titleParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    titleParams.height = DensityUtil.getDimensionPixelSize(this.context,47.0F);
    LinearLayout titleLayout = new LinearLayout(this.context);
    titleLayout.setBackgroundColor(Color.parseColor("#ffffff"));
    titleLayout.setLayoutParams(titleParams);
    rootLayout.addView(titleLayout);

    LinearLayout.LayoutParams titleDetailParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    TextView titleText = new TextView(this.context);
    titleText.setTextColor(Color.parseColor("#333333"));
    titleText.setTextSize(16);
    titleText.setGravity(Gravity.CENTER);
    ViewThemeBinder.setTextByName(titleText,StringResources.getString(resources,"touch_talk"),"touch_talk");
    titleText.setLayoutParams(titleDetailParams);
    titleLayout.addView(titleText);

    LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    frameParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    frameParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    frameParams.topMargin = DensityUtil.getDimensionPixelSize(this.context,22.0F);
    frameParams.bottomMargin = DensityUtil.getDimensionPixelSize(this.context,23.0F);
    FrameLayout frameLayout = new FrameLayout(this.context);
    frameLayout.setLayoutParams(frameParams);
    rootLayout.addView(frameLayout);

    FrameLayout.LayoutParams frameDetailParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    frameDetailParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    frameDetailParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    frameDetailParams.gravity = Gravity.CENTER;
    noticeText = new TextView(this.context);
    noticeText.setGravity(Gravity.CENTER);
    noticeText.setTextSize(13);
    noticeText.setTextColor(Color.parseColor("#999999"));
    ViewThemeBinder.setTextByName(noticeText,StringResources.getString(resources,"foresight_notice"),"foresight_notice");
    noticeText.setLayoutParams(frameDetailParams);
    frameLayout.addView(noticeText);

    // The icon and the timer share one params object, so both sit centred on top of each other,
    // over the hint text's place.
    FrameLayout.LayoutParams recordParams = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    recordParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    recordParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    recordParams.gravity = Gravity.CENTER;
    recordIcon = new ImageView(this.context);
    recordIcon.setLayoutParams(recordParams);
    ViewThemeBinder.setDrawableByName(recordIcon,
        ThemeResources.getDrawableByName(resources,"record_list"),"record_list");
    // The cast holds only when the image from record_list is an AnimationDrawable; the touch tasks
    // start and stop this animation.
    recordAnimation = (AnimationDrawable)recordIcon.getDrawable();
    frameLayout.addView(recordIcon);

    timerText = new TextView(this.context);
    timerText.setLayoutParams(recordParams);
    timerText.setTextColor(Color.parseColor("#000000"));
    frameLayout.addView(timerText);

    LinearLayout.LayoutParams voiceParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    voiceParams.width = DensityUtil.getDimensionPixelSize(this.context,100.0F);
    voiceParams.height = DensityUtil.getDimensionPixelSize(this.context,100.0F);
    voiceParams.bottomMargin = DensityUtil.getDimensionPixelSize(this.context,25.0F);
    voiceParams.gravity = Gravity.CENTER_HORIZONTAL;
    voiceButton = new ImageView(this.context);
    voiceButton.setLayoutParams(voiceParams);
    ViewThemeBinder.setDrawableByName(voiceButton,
        ThemeResources.getDrawableByName(resources,"voice_record_selector_bg"),
        "voice_record_selector_bg");
    voiceButton.setClickable(true);
    rootLayout.addView(voiceButton);

    // INVISIBLE rather than GONE keeps their space in the frame, so the frame's height does not
    // change when recording starts.
    recordIcon.setVisibility(INVISIBLE);
    timerText.setVisibility(INVISIBLE);

    // These read containerParams, so panelWidth is MATCH_PARENT and panelHeight is WRAP_CONTENT:
    // the overlay window spans the full width and wraps its height.
    panelWidth = rootLayout.getLayoutParams().width;
    panelHeight = rootLayout.getLayoutParams().height;

    setUpRecorder(context);
  }

  private void close() {
    // Recording stops before f(Context) removes the overlays, this view among them.
    a();
    floatBallManager.f(context);
  }

  public void a() {
    // Called on touch release or cancel, and on the back key.
    recorder.stop();
  }

  private void setUpRecorder(final Context context) {
    // The recorder exists before the touch listener is attached, so the first touch already finds
    // it.
    recorder = new VoiceRecorder(new VoiceRecordCallback(this));
    voiceButton.setOnTouchListener(new VoiceTouchListener(this));
  }

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    // Key events reach this view only because the manager shows its window without
    // FLAG_NOT_FOCUSABLE; returning true keeps the back key from going any further.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
      close();
      return true;
    }
    return super.dispatchKeyEvent(event);
  }
}
