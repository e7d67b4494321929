/*
 * Converts dp values to whole pixel counts using the screen density of the given context.
 */
package com.galtenor.kxqp.plugin.ui.resource;

import android.content.Context;

public class DensityUtil {

    public static int getDimensionPixelSize(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 11 dp at
        // density 1.5 gives 16.5 + 0.5 = 17.0, which becomes 17.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
