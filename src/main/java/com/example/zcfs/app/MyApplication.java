/*
 * Keeps the application context in a static field for code that has no Context of its own. It also
 * counts started activities so that EventBus subscribers learn when the app as a whole moves
 * between foreground and background. Opening one screen over another starts the new activity
 * before the old one stops, so the count does not touch zero and no event is posted.
 */
package com.example.zcfs.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.example.zcfs.model.entity.FrontBackBean;
import com.example.zcfs.util.Constants;

import org.greenrobot.eventbus.EventBus;

/**
 * The application: holds the process-wide context for the model layer and posts FrontBackBean(1) when the
 * app comes to the foreground and FrontBackBean(2) when it goes to the background.
 */
public class MyApplication extends Application {
    private static Context context;
    private int started;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment compares the old value, so only the start that lifts the count
                // from 0 to 1 posts.
                if (started++ == 0) EventBus.getDefault().post(new FrontBackBean(Constants.ON_FRONT));
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pre-decrement posts once the last stop brings the count back to 0. Example:
                // start A, start B, stop A, stop B gives 1, 2, 1, 0, so only the final stop posts.
                if (--started == 0) EventBus.getDefault().post(new FrontBackBean(Constants.ON_BACK));
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

            @Override
            public void onActivityResumed(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
    }
}
