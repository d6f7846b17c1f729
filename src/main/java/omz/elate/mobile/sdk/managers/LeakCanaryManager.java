/*
 * Holds one RefWatcher for the process. install creates it on the first call only, and watchLeak
 * passes objects to it, so install must run before any watchLeak.
 */
package omz.elate.mobile.sdk.managers;

import android.app.Application;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

/**
 * Installs LeakCanary once for the process and watches objects for leaks.
 */
public class LeakCanaryManager {

    private static final LeakCanaryManager sInstance = new LeakCanaryManager();

    private RefWatcher mRefWatcher;

    public static LeakCanaryManager getInstance() {
        return sInstance;
    }

    public synchronized void install(Application application) {
        // Later calls, from any Application, keep the first watcher.
        if (mRefWatcher == null) {
            mRefWatcher = LeakCanary.install(application);
        }
    }

    public void watchLeak(Object object) {
        mRefWatcher.watch(object);
    }
}
