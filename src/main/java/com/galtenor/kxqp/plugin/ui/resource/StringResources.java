/*
 * Resolves string, layout, id and style resources by name in the context's own package, and
 * inflates a layout by name through a ResourceLoader.
 */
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

    /**
     * getIdentifier returns 0 for an unknown name, and getString(0) then throws
     * Resources.NotFoundException.
     */
    public static String getString(Context context, String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    public static int a(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int c(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int d(Context context, String name) {
        return context.getResources().getIdentifier(name, "style", context.getPackageName());
    }

    /**
     * Inflating with a null parent means the root's layout_* attributes are not applied until the
     * caller adds the view to a parent with its own params.
     */
    public static View a(ResourceLoader loader, String name) {
        return LayoutInflater.from(loader).inflate(a((Context) loader, name), null);
    }

}
