package com.galtenor.kxqp.plugin.ui.resource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Every lookup goes by name through Resources.getIdentifier; loaded and debugEnabled start false,
 * and no Java code in this class sets them.
 */
public class StringResources {

    public static boolean loaded = false;
    public static boolean debugEnabled = false;

    public static String getString(Context context, String str) {
        return context.getString(context.getResources().getIdentifier(str, "string", context.getPackageName()));
    }

    public static int a(Context context, String str) {
        return context.getResources().getIdentifier(str, "layout", context.getPackageName());
    }

    public static int c(Context context, String str) {
        return context.getResources().getIdentifier(str, "id", context.getPackageName());
    }

    public static int d(Context context, String str) {
        return context.getResources().getIdentifier(str, "style", context.getPackageName());
    }

    public static View a(ResourceLoader loader, String str) {
        return LayoutInflater.from(loader).inflate(a((Context) loader, str), null);
    }

}
