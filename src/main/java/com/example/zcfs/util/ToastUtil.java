/*
 * Shows short and long toasts. The String short variant reuses one shared Toast, replacing its
 * text rather than queueing a new toast. If that call throws, it posts a fresh toast to the main
 * looper instead. The other variants build a new Toast on every call.
 */
package com.example.zcfs.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Created on the first String short call with that call's context. Later calls only swap its
     * text.
     */
    static Toast toast;

    public static void showShortToast(Context context, String text) {

        try {


            if (toast != null) {
                toast.setText(text);
            } else {
                toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            }
            toast.show();
        } catch (Exception e) {
            // A thread without a looper can't make a toast: the main thread shows it instead.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
        }

    }


    public static void showShortToast(Context context, int textid) {
        // The resource id is resolved with getString here, so an invalid id throws before any
        // toast is built.
        Toast.makeText(context, context.getString(textid), Toast.LENGTH_SHORT).show();
    }


    public static void show(Context context, String info) {
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }

    public static void show(Context context, int info) {
        Toast.makeText(context, info, Toast.LENGTH_LONG).show();
    }
}
