/*
 * A transparent layout that, while shown, takes every touch and displays a ProgressDialog.
 * a(Context) shows both the layout and the dialog, b(Context) hides them, and the visible flag
 * records which state applies.
 */
package com.galtenor.kxqp.plugin.ui.view;

import android.content.Context;
import android.graphics.Color;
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

    public CoverView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ViewThemeBinder.a(this, Color.TRANSPARENT, null);
        // The "sending" string is resolved by name, so the constructor throws if it is absent from
        // the context's package.
        this.sendingText = StringResources.getString(new ResourceLoader(context), "sending");
        this.progressDialog = ProgressDialog.a(context);
    }

    public void a(Context context) {
        visible = true;
        setVisibility(VISIBLE);
        progressDialog.show();
    }

    public boolean a() {
        return visible;
    }

    public void b(Context context) {
        visible = false;
        setVisibility(GONE);
        // ProgressDialog.dismiss delays the real close by its delayMillis, so the dialog can stay
        // on screen briefly after this view is GONE.
        progressDialog.dismiss();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // While visible, every touch is consumed, so views beneath get none. When hidden, the
        // event goes through LinearLayout's normal handling.
        return visible || super.onTouchEvent(motionEvent);
    }

}
