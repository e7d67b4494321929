/*
 * Builds a full-screen overlay from the vc_first_shade layout via a ResourceLoader, setting the
 * dialog background and prompt text by resource name. a(Context) registers this view as its own
 * click listener and adds it to the application context's WindowManager as an overlay window. a(),
 * reached by a click on the view, removes it from the same WindowManager. A removal is valid only
 * after the add has happened.
 */
package com.galtenor.kxqp.plugin.ui.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtenor.kxqp.plugin.ui.resource.ResourceLoader;
import com.galtenor.kxqp.plugin.ui.resource.StringResources;
import com.galtenor.kxqp.plugin.ui.resource.ThemeResources;
import com.galtenor.kxqp.plugin.ui.resource.ViewThemeBinder;

public class FirstShadeView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private ResourceLoader pluginContext;

    public FirstShadeView(Context context) {
        super(context);
        this.context = context;
        pluginContext = new ResourceLoader(this.context);
        ViewGroup contentView = (ViewGroup) StringResources.a(pluginContext, "vc_first_shade");
        View dialog = ViewThemeBinder.a("ll_dialog", contentView);
        ViewThemeBinder.setDrawableByName(dialog, ThemeResources.getDrawableByName(pluginContext, "first_shade_bg"), "ll_dialog");
        TextView promptText = (TextView) ViewThemeBinder.a("tv_first_shade_promp", contentView);
        ViewThemeBinder.setTextByName(promptText,
                StringResources.getString(pluginContext, "tv_first_shade_promp" + "_text"),
                "tv_first_shade_promp");
        addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }


    @Override
    public void onClick(View view) {
        a();
    }

    /**
     * removeView throws IllegalArgumentException if this view is not currently attached to that
     * WindowManager, for example on a second click.
     */
    public void a() {
        ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).removeView(this);
    }

    public void a(Context context) {
        setOnClickListener(this);
        // TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission, without which
        // addView fails. Flags 0 keep the window focusable and touchable across the screen.
        // TRANSLUCENT lets transparent parts of the layout show what is underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT);
        ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).addView(this, params);
    }

}
