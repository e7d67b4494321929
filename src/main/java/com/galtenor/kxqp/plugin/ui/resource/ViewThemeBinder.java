package com.galtenor.kxqp.plugin.ui.resource;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewThemeBinder {

    private static int shadeColor;
    private static int shadeStyle;

    /**
     * Callers cast the returned View to ViewGroup, TextView or ImageView. If the name does not
     * match a view of that type, the call site throws ClassCastException.
     */
    public static native View a(String str, View view);

    public static native void a(View view, View.OnClickListener onClickListener, String str);

    public static native void a(View view, View.OnClickListener onClickListener, String str, Object obj);

    public static native void a(TextView textView, int i, String str);

    public static native void a(TextView textView, ColorStateList colorStateList, String str);

    /**
     * Some callers pass a null String here, such as CoverView and ProgressDialog.
     */
    public static native void a(View view, int i, String str);

    public static native void a(View view, Drawable drawable, String str);

    public static native void a(TextView textView, String str, String str2);

    public static native void a(ImageView imageView, Drawable drawable, String str);

    public static native int a();

    public static native int b();

}
