/*
 * Keeps a static handle on the running Application. It also records, for every activity created in
 * the process, whether that activity started from saved state. The handle is set in onCreate, so
 * it is null until the Application is created. Each new activity overwrites the flag, so the flag
 * describes only the most recent one.
 */
package com.pdragon.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The app's Application: curApp() is the running app, and isRestored() tells whether its last
 * created activity came back from saved state rather than starting fresh.
 */
public class UserApp extends Application {
    private static UserApp curApp;
    private boolean restored = false;

    public static UserApp curApp() {
        return curApp;
    }

    public boolean isRestored() {
        return restored;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        curApp = this;
        // Registered once per Application, so the callback sees every activity of the app,
        // including one recreated after a configuration change.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Runs inside the activity's super.onCreate, so the activity already sees it.
                restored = savedInstanceState != null;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
