/*
 * Looks up drawables and colors by resource name, with the static prefix put before each name, and
 * resolves them through the given context. The name-based methods first turn the name into an id,
 * then call the id-based overload of the same kind.
 */
package com.galtenor.kxqp.plugin.ui.resource;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class ThemeResources {

    private static String prefix = "";
    /**
     * Filled once in the static initializer with three names. The list is public and mutable.
     */
    public static final List keywords;

    static {
        keywords = new ArrayList();
        keywords.add("plan_for_use");
        keywords.add("set");
        keywords.add("voice");
    }

    /**
     * An unknown name gives id 0, and getDrawable(0) then throws Resources.NotFoundException.
     */
    public static Drawable getDrawableByName(Context context, String name) {
        return c(context, context.getResources().getIdentifier(prefix + name, "drawable", context.getPackageName()));
    }

    public static Drawable c(Context context, int id) {
        return context.getDrawable(id);
    }

    /**
     * Returns the full ColorStateList, keeping each per-state color. getColorByName instead
     * returns a single ARGB int.
     */
    public static ColorStateList b(Context context, String name) {
        return b(context, context.getResources().getIdentifier(prefix + name, "color", context.getPackageName()));
    }

    public static ColorStateList b(Context context, int id) {
        return context.getColorStateList(id);
    }

    public static int getColorByName(Context context, String name) {
        return a(context, context.getResources().getIdentifier(prefix + name, "color", context.getPackageName()));
    }

    public static int a(Context context, int id) {
        return context.getColor(id);
    }

}
