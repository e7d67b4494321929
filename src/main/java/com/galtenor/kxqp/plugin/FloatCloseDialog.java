/*
 * Builds, in code, a themed dialog with a title, a message and a two-button row, which the manager
 * shows as an overlay. The left button calls onClose and the right one onContinue on the
 * CloseListener. Sizes in dp go through DensityUtil, and texts, colors and drawables are looked up
 * by name through the ResourceLoader. layoutWidth and layoutHeight give the manager the window
 * size to use.
 */
package com.galtenor.kxqp.plugin;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.galtenor.kxqp.plugin.ui.resource.DensityUtil;
import com.galtenor.kxqp.plugin.ui.resource.ResourceLoader;
import com.galtenor.kxqp.plugin.ui.resource.StringResources;
import com.galtenor.kxqp.plugin.ui.resource.ThemeResources;
import com.galtenor.kxqp.plugin.ui.resource.ViewThemeBinder;

public class FloatCloseDialog extends LinearLayout {

  /** 根布局的宽度 */
  public int layoutWidth;
  /** 根布局的高度 */
  public int layoutHeight;

  /** 回调 */
  private CloseListener listener;
  /** 关闭悬浮球 */
  private TextView cancelButton;
  /** 继续使用 */
  private TextView confirmButton;

  private ResourceLoader resources;

  public interface CloseListener {
    void onClose();
    void onContinue();
  }

  public FloatCloseDialog(final Context context) {
    super(context);

    resources = new ResourceLoader(context);

    setOrientation(VERTICAL);
    // This one params object is given to both rootLayout and dialogLayout. addView replaces
    // rootLayout's params further down.
    FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    // Container
    final FrameLayout rootLayout = new FrameLayout(context);
    rootLayout.setLayoutParams(containerParams);

    LinearLayout dialogLayout = new LinearLayout(context);
    // dialogLayout keeps these shared params, filling the frame's width and wrapping its height.
    dialogLayout.setLayoutParams(containerParams);
    dialogLayout.setOrientation(LinearLayout.VERTICAL);
    // In a vertical layout, gravity CENTER centres every child horizontally inside the dialog
    // body.
    dialogLayout.setGravity(Gravity.CENTER);
    ViewThemeBinder.setDrawableByName(dialogLayout,
        ThemeResources.getDrawableByName(resources,"custom_dialog_bg"),
        "custom_dialog_bg");
    rootLayout.addView(dialogLayout);
    LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    // Overrides the MATCH_PARENT width from the constructor, so the title is only as wide as its
    // text.
    titleParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    titleParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    titleParams.leftMargin = DensityUtil.getDimensionPixelSize(context,16.0F);
    titleParams.topMargin =  DensityUtil.getDimensionPixelSize(context,23.0F);
    TextView titleText = new TextView(context);
    titleText.setLayoutParams(titleParams);
    titleText.setTextColor(ThemeResources.getColorByName(resources,"dialog_title_color"));
    titleText.setTextSize(18);
    titleText.setText(StringResources.getString(resources,"prompt"));
    // Fake bold draws the current typeface thicker without needing a bold font.
    titleText.getPaint().setFakeBoldText(true);
    dialogLayout.addView(titleText);

    LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    messageParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    messageParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    // Full width less 16dp on each side lets the centred message wrap inside the dialog.
    messageParams.leftMargin = messageParams.rightMargin = DensityUtil.getDimensionPixelSize(context,16.0F);
    TextView messageText = new TextView(context);
    messageText.setLayoutParams(messageParams);
    messageText.setTextColor(ThemeResources.getColorByName(resources,"dialog_content_color"));
    messageText.setGravity(Gravity.CENTER);
    messageText.setTextSize(16);
    // Adds 15 pixels between lines with multiplier 1, so line spacing grows by a fixed amount.
    messageText.setLineSpacing(15,1);
    messageText.setText(StringResources.getString(resources,"close_float_prompt"));
    dialogLayout.addView(messageText);

    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    rowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    rowParams.height = DensityUtil.getDimensionPixelSize(context,40.0F);
    rowParams.leftMargin = rowParams.rightMargin = DensityUtil.getDimensionPixelSize(context,10.0F);
    rowParams.bottomMargin = DensityUtil.getDimensionPixelSize(context,13.0F);
    rowParams.topMargin = DensityUtil.getDimensionPixelSize(context,24.0F);

    LinearLayout buttonRow = new LinearLayout(context);
    buttonRow.setLayoutParams(rowParams);
    // With weightSum 2, and each button at weight 1 and width 0, each takes half of the width left
    // after margins; e.g. a 600px row with 6dp margins at density 2 leaves 552px, 276px per
    // button.
    buttonRow.setWeightSum(2);
    dialogLayout.addView(buttonRow);

    // 两个按钮共用同一个布局参数
    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    // Width 0 leaves all horizontal space to the weights, and MATCH_PARENT height fills the 40dp
    // row.
    buttonParams.width = 0;
    buttonParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    buttonParams.leftMargin = buttonParams.rightMargin = DensityUtil.getDimensionPixelSize(context,6.0F);
    buttonParams.gravity = Gravity.CENTER;
    buttonParams.weight = 1;
    cancelButton = new TextView(context);
    cancelButton.setLayoutParams(buttonParams);
    cancelButton.setGravity(Gravity.CENTER);
    cancelButton.setBackgroundDrawable(ThemeResources.getDrawableByName(resources,"dialog_bt_left_selector"));
    // A fixed color, unlike the themed title and message colors.
    cancelButton.setTextColor(Color.parseColor("#666666"));
    cancelButton.setTextSize(17);
    cancelButton.setText(StringResources.getString(resources,"close_float"));
    buttonRow.addView(cancelButton);

    confirmButton = new TextView(context);
    confirmButton.setLayoutParams(buttonParams);
    confirmButton.setGravity(Gravity.CENTER);
    confirmButton.setBackgroundDrawable(ThemeResources.getDrawableByName(resources,"dialog_bt_right_selector"));
    confirmButton.setTextColor(Color.parseColor("#ffffff"));
    confirmButton.setTextSize(17);
    confirmButton.setText(StringResources.getString(resources,"continue_use_float"));
    buttonRow.addView(confirmButton);

    // 将内容布局添加到根布局中
    addView(rootLayout, new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    // rootLayout's params are now the ones given to addView just above, so both sizes are
    // WRAP_CONTENT, which makes the overlay window wrap the dialog.
    layoutHeight= rootLayout.getLayoutParams().height;
    layoutWidth= rootLayout.getLayoutParams().width;

    if(cancelButton != null){
      // The listener field is read at click time, so the one stored by the two-argument
      // constructor after this(context) returns is still used; with none set, a click does
      // nothing.
      cancelButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.onClose();
          }
        }
      });
    }

    if(confirmButton != null){
      confirmButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.onContinue();
          }
        }
      });
    }
  }

  public FloatCloseDialog(Context context, CloseListener listener) {
    this(context);
    this.listener = listener;
  }
}
