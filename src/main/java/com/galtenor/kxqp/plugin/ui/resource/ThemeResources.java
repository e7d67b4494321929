package com.galtenor.kxqp.plugin.ui.resource;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class ThemeResources {

    private static String prefix = "";
    public static final List keywords;

    static {
        // The reference is final but the list stays mutable. Its order is fixed here:
        // plan_for_use, set, voice.
        keywords = new ArrayList();
        keywords.add("plan_for_use");
        keywords.add("set");
        keywords.add("voice");
    }

    public static Drawable getDrawableByName(Context context, String str) {
        return c(context, context.getResources().getIdentifier(prefix + str, "drawable", context.getPackageName()));
    }

    public static Drawable c(Context context, int i) {
        return context.getDrawable(i);
    }

    public static ColorStateList b(Context context, String str) {
        return b(context, context.getResources().getIdentifier(prefix + str, "color", context.getPackageName()));
    }

    public static ColorStateList b(Context context, int i) {
        return context.getColorStateList(i);
    }

    public static int getColorByName(Context context, String str) {
        return a(context, context.getResources().getIdentifier(prefix + str, "color", context.getPackageName()));
    }

    public static int a(Context context, int i) {
        return context.getColor(i);
    }

}
