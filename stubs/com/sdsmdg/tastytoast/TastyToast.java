/*
 * Stand-in for the TastyToast library (not served by any registry here): makeText shows a plain
 * Android Toast with the text; the toast type only names the kind of message.
 */
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class TastyToast {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;
    public static final int ERROR = 3;

    /**
     * type is ignored here, unlike the library, which styles the toast by it.
     */
    public static Toast makeText(Context context, String message, int length, int type) {
        Toast toast = Toast.makeText(context, message, length);
        toast.show();
        return toast;
    }
}
