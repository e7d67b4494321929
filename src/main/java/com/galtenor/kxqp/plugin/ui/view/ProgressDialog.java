package com.galtenor.kxqp.plugin.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

/**
 * The constructor is private, so instances can only be made inside this class.
 */
public class ProgressDialog extends Dialog {

    private Context context;
    private ImageView imageView;
    private boolean dismissed = false;
    public long delayMillis = 1000;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs it and throws if
     * that thread has none. This dialog must therefore be built on a Looper thread, such as the
     * main thread.
     */
    private Handler handler = new Handler() {
        @Override // android.os.Handler
        public native void handleMessage(Message message);
    };

    private ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        ResourceLoader resourceLoader = new ResourceLoader(this.context);
        View contentView = StringResources.a(resourceLoader, "custom_progress_dialog");
        ViewGroup customProgressDialogLayout = (ViewGroup) ViewThemeBinder.a("custom_progress_dialog_layout02", contentView);
        ViewThemeBinder.a(customProgressDialogLayout, ThemeResources.c(resourceLoader, "dialog_transparent_bg"), (String) null);
        imageView = (ImageView) ViewThemeBinder.a("custom_progress_dialog_img", contentView);
        ViewThemeBinder.a((View) imageView, ThemeResources.c(resourceLoader, "progress_anim_item"), "progress_anim_item");
        ((TextView) ViewThemeBinder.a("progress_note", contentView)).setText(StringResources.b(resourceLoader, "adding"));
        // The window background and the decor view are both set to 0, fully transparent, so only
        // the custom layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getDecorView().setBackgroundColor(0);
        setContentView(contentView);
        // Touches outside the dialog do not dismiss it. Key events go to the listener below, where
        // returning true consumes them, back included.
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override // android.content.DialogInterface.OnKeyListener
            public native boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent);
        });
    }

    public static native ProgressDialog a(Context context);

    public native boolean a();

    @Override
    public native void show();

    @Override
    public native void dismiss();

}
