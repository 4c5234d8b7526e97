package com.galvilix.player.security;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Process;
import android.util.Log;

import com.galvilix.player.R;

/**
 * The integrity check that Application.onCreate runs before any stored state is touched. An app
 * that is not the one this code was built as is ended on the spot (the caller logs "no kill" once
 * this returns). Two plain signs of an app that was unpacked and rebuilt, neither needing a hidden
 * expected value: it is debuggable although its manifest does not ask for that, or it runs under
 * another package name than the one its resources (R) were built for.
 */
public final class SecurityManager {
    private static final String TAG = "SecurityManager";

    private SecurityManager() {
    }

    public static void initialize(Application app) {
        // The package of the generated R class: com.galvilix.player.R gives com.galvilix.player.
        String builtFor = R.class.getName().substring(0, R.class.getName().lastIndexOf('.'));
        String failure = null;
        // This is checked first, so a debuggable app is reported as debuggable even when its
        // package name also differs. A debug build sets this flag too, so it is ended here.
        if ((app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            failure = "app is debuggable";
        } else if (!builtFor.equals(app.getPackageName())) {
            failure = "package " + app.getPackageName() + " is not " + builtFor;
        }
        if (failure != null) {
            // Logged before the kill, because nothing after killProcess is sure to run.
            Log.e(TAG, "Integrity check failed (" + failure + "), killing the process");
            Process.killProcess(Process.myPid());
            // Where killProcess does not end this process at once, nothing after the check runs.
            System.exit(10);
        }
    }
}
