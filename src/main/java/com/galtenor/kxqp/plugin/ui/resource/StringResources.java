package com.galtenor.kxqp.plugin.ui.resource;

import android.content.Context;
import android.view.View;

/**
 * All lookups here are native; loaded and debugEnabled start false, and no Java code in this class
 * sets them.
 */
public class StringResources {

    public static boolean loaded = false;
    public static boolean debugEnabled = false;

    public static native String b(Context context, String str);

    public static native int a(Context context, String str);

    public static native int c(Context context, String str);

    public static native int d(Context context, String str);

    public static native View a(ResourceLoader loader, String str);

}
