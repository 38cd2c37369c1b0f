// Stand-in for the AppUpdate library (com.vector.update_app): hands a downloaded APK to the system installer.
package com.vector.update_app.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public final class AppUpdateUtils {
    private AppUpdateUtils() {
    }

    public static void installApp(Activity activity, File file) {
        if (activity == null || file == null || !file.exists()) return;
        Intent install = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(install);
        } catch (RuntimeException ignored) { // no installer, or a file: URI refused
        }
    }
}
