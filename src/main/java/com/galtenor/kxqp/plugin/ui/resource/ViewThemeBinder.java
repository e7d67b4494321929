/*
 * Finds child views by id name and applies click listeners, tags, text colors, backgrounds, text
 * and image drawables to them. Each setter applies the given value straight to the passed view.
 */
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
     * The id is resolved through the view's own context. findViewById checks the view itself and
     * then its descendants.
     */
    public static View a(String name, View view) {
        return view.findViewById(StringResources.c(view.getContext(), name));
    }

    public static void a(View view, View.OnClickListener onClickListener, String name) {
        view.setOnClickListener(onClickListener);
    }

    /**
     * The tag lets one shared listener tell which view was clicked through getTag. PageIndicator
     * passes the row position here.
     */
    public static void a(View view, View.OnClickListener onClickListener, String name, Object tag) {
        view.setTag(tag);
        view.setOnClickListener(onClickListener);
    }

    public static void a(TextView textView, int color, String name) {
        textView.setTextColor(color);
    }

    public static void a(TextView textView, ColorStateList colorStateList, String name) {
        textView.setTextColor(colorStateList);
    }

    /**
     * A solid background color replaces any background drawable the view had.
     */
    public static void a(View view, int color, String name) {
        view.setBackgroundColor(color);
    }

    /**
     * Sets the view's background, not an ImageView's image source; the ImageView overload below
     * sets the source.
     */
    public static void setDrawableByName(View view, Drawable drawable, String name) {
        view.setBackground(drawable);
    }

    public static void setTextByName(TextView textView, String text, String name) {
        textView.setText(text);
    }

    public static void setDrawableByName(ImageView imageView, Drawable drawable, String name) {
        imageView.setImageDrawable(drawable);
    }

    public static int a() {
        return shadeColor;
    }

    public static int b() {
        return shadeStyle;
    }

}
