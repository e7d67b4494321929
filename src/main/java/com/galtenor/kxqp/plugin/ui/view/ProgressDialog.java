/*
 * A dialog built by name from the custom_progress_dialog layout and style, showing an animated
 * image and a note; touches outside it and all keys are ignored. show resets the dismissed flag
 * and starts the image's AnimationDrawable. dismiss only sets the flag and schedules the real
 * Dialog.dismiss after delayMillis, and a() reports that flag.
 */
package com.galtenor.kxqp.plugin.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtenor.kxqp.plugin.ui.resource.ResourceLoader;
import com.galtenor.kxqp.plugin.ui.resource.StringResources;
import com.galtenor.kxqp.plugin.ui.resource.ThemeResources;
import com.galtenor.kxqp.plugin.ui.resource.ViewThemeBinder;

public class ProgressDialog extends Dialog {

    private Context context;
    private ImageView imageView;
    private boolean dismissed = false;
    public long delayMillis = 1000;
    /**
     * A Handler with no Looper argument binds to the constructing thread's Looper, so the dialog
     * must be created on a thread that has one. Any message, whatever its what, closes the dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            ProgressDialog.super.dismiss();
        }
    };

    /**
     * Private; instances come from a(Context), which also resolves the theme id.
     */
    private ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        ResourceLoader resourceLoader = new ResourceLoader(this.context);
        View contentView = StringResources.a(resourceLoader, "custom_progress_dialog");
        ViewGroup customProgressDialogLayout = (ViewGroup) ViewThemeBinder.a("custom_progress_dialog_layout02", contentView);
        ViewThemeBinder.setDrawableByName(customProgressDialogLayout, ThemeResources.getDrawableByName(resourceLoader, "dialog_transparent_bg"), null);
        imageView = (ImageView) ViewThemeBinder.a("custom_progress_dialog_img", contentView);
        // This sets the ImageView's background, not its image, which is why show reads
        // getBackground to start the animation.
        ViewThemeBinder.setDrawableByName((View) imageView, ThemeResources.getDrawableByName(resourceLoader, "progress_anim_item"), "progress_anim_item");
        ((TextView) ViewThemeBinder.a("progress_note", contentView)).setText(StringResources.getString(resourceLoader, "adding"));
        // The window background and the decor view are both set fully transparent, so only
        // the custom layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        setContentView(contentView);
        setCanceledOnTouchOutside(false);
        // Returning true consumes every key, including Back, so only dismiss can close the dialog.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                return true;
            }
        });
    }

    public static ProgressDialog a(Context context) {
        // The style id is looked up under the same name as the layout.
        return new ProgressDialog(context, StringResources.d(new ResourceLoader(context), "custom_progress_dialog"));
    }

    public boolean a() {
        return dismissed;
    }

    @Override
    public void show() {
        dismissed = false;
        super.show();
        ((AnimationDrawable) imageView.getBackground()).start();
    }

    @Override
    public void dismiss() {
        dismissed = true;
        // A show call made before the delay elapses does not remove this pending message, so the
        // dialog still closes when the message arrives.
        handler.sendEmptyMessageDelayed(0, delayMillis);
    }

}
