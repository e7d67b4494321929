package com.galtenor.kxqp.plugin.ui.view;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    /**
     * One static Toast is shared by every call. A Toast must be created on a Looper thread.
     */
    private static Toast toast;

    public static void a(Context context, String mess) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), mess, Toast.LENGTH_SHORT);
        } else {
            toast.setText(mess);
        }
        toast.show();
    }

}
