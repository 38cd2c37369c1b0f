package com.example.zcfs.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Starts a screen, with the bundle as its intent extras, and for a result when a request code is
 * given (from the fragment when one is given). A null activity starts nothing.
 */
public class StartActivityUtil {

    public static void start(Activity activity, Class<?> cls) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, cls));
    }

    public static void start(Activity activity, Class<?> cls, Bundle bundle) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, cls).putExtras(bundle));
    }

    public static void start(Activity activity, Class<?> cls, int requestCode) {
        if (activity == null) return;
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void start(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        if (activity == null) return;
        activity.startActivityForResult(new Intent(activity, cls).putExtras(bundle), requestCode);
    }

    public static void start(Activity activity, Fragment fragment, Class<?> cls, int requestCode) {
        if (activity == null) return;
        fragment.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void start(Activity activity, Fragment fragment, Class<?> cls, Bundle bundle, int requestCode) {
        if (activity == null) return;
        fragment.startActivityForResult(new Intent(activity, cls).putExtras(bundle), requestCode);
    }
}
