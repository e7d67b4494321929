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
        List arrayList = new ArrayList();
        // The reference is final but the list stays mutable. Its order is fixed here:
        // plan_for_use, set, voice.
        keywords = arrayList;
        arrayList.add("plan_for_use");
        keywords.add("set");
        keywords.add("voice");
    }

    public static native Drawable c(Context context, String str);

    public static native Drawable c(Context context, int i);

    public static native ColorStateList b(Context context, String str);

    public static native ColorStateList b(Context context, int i);

    public static native int a(Context context, String str);

    public static native int a(Context context, int i);

}
