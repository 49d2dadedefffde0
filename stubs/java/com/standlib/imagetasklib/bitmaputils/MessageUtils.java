// Stand-in for the image task library (com.standlib.imagetasklib): short toast messages.
package com.standlib.imagetasklib.bitmaputils;

import android.content.Context;
import android.widget.Toast;

/** Shows short toasts. */
public final class MessageUtils {

    private MessageUtils() {
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
