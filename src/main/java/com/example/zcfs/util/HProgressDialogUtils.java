/*
 * Holds at most one horizontal progress dialog in a static field. Showing a new one dismisses the
 * old one first, and every call is a no-op once it is gone.
 */
package com.example.zcfs.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One horizontal progress dialog (the app-update download), shown, advanced and cancelled
 * through statics.
 */
public class HProgressDialogUtils {
    /**
     * The dialog is kept in a static, so it holds the Context it was built with until cancel is
     * called.
     */
    private static ProgressDialog dialog;

    public static void showHorizontalProgressDialog(Context context, String message, boolean cancelable) {
        cancel();
        // With a null context nothing is shown, after any old dialog has been dismissed.
        if (context == null) return;
        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        // The range is 0..100, so setProgress expects a percentage.
        dialog.setMax(100);
        dialog.show();
    }

    public static void setProgress(int progress) {
        if (dialog != null) dialog.setProgress(progress);
    }

    public static void cancel() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
