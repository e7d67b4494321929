package com.galtenor.kxqp.plugin.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.galtenor.kxqp.plugin.ui.resource.ResourceLoader;
import com.galtenor.kxqp.plugin.ui.resource.StringResources;
import com.galtenor.kxqp.plugin.ui.resource.ViewThemeBinder;

public class CoverView extends LinearLayout {
    private ProgressDialog progressDialog;
    public String sendingText;
    private boolean visible = false;

    public CoverView(Context context) {
        this(context, null);
    }

    /**
     * Each CoverView builds its own ResourceLoader and ProgressDialog. The dialog uses this view's
     * context, and showing a Dialog needs an Activity-backed context.
     */
    public CoverView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ViewThemeBinder.a(this, 0, null);
        // Read once here, so later configuration or locale changes do not refresh sendingText.
        this.sendingText = StringResources.b(new ResourceLoader(context), "sending");
        this.progressDialog = ProgressDialog.a(context);
    }

    public native void a(Context context);

    public native boolean a();

    public native void b(Context context);

    @Override
    public native boolean onTouchEvent(MotionEvent motionEvent);

}
