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
    public static View a(String str, View view) {
        return view.findViewById(StringResources.c(view.getContext(), str));
    }

    public static void a(View view, View.OnClickListener onClickListener, String str) {
        view.setOnClickListener(onClickListener);
    }

    public static void a(View view, View.OnClickListener onClickListener, String str, Object obj) {
        view.setTag(obj);
        view.setOnClickListener(onClickListener);
    }

    public static void a(TextView textView, int i, String str) {
        textView.setTextColor(i);
    }

    public static void a(TextView textView, ColorStateList colorStateList, String str) {
        textView.setTextColor(colorStateList);
    }

    /**
     * Some callers pass a null String here, such as CoverView and ProgressDialog.
     */
    public static void a(View view, int i, String str) {
        view.setBackgroundColor(i);
    }

    public static void setDrawableByName(View view, Drawable drawable, String str) {
        view.setBackground(drawable);
    }

    public static void setTextByName(TextView textView, String str, String str2) {
        textView.setText(str);
    }

    public static void setDrawableByName(ImageView imageView, Drawable drawable, String str) {
        imageView.setImageDrawable(drawable);
    }

    public static int a() {
        return shadeColor;
    }

    public static int b() {
        return shadeStyle;
    }

}
