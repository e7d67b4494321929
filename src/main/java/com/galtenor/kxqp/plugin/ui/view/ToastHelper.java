package com.galtenor.kxqp.plugin.ui.view;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    /**
     * One static Toast is shared by every call. A Toast must be created on a Looper thread.
     */
    private static Toast toast;

    public static native void a(Context context, String mess);

}
