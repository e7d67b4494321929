/*
 * Shows text through a single shared Toast, changing its text on later calls instead of creating a
 * new one each time.
 */
package com.galtenor.kxqp.plugin.ui.view;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    private static Toast toast;

    public static void a(Context context, String text) {
        if (toast == null) {
            // The application context lets the cached Toast outlive any activity that passed its
            // own context in.
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

}
