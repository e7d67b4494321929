package com.galtenor.kxqp.plugin.ui.resource;

import android.content.Context;

public class DensityUtil {

    /**
     * CircleProgressView passes 11.0f here and uses the int result as its label text size.
     */
    public static native int a(Context context, float f);
}
