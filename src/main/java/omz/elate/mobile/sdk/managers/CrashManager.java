/*
 * Installs itself as the process-wide default uncaught-exception handler. It reports each crash
 * through the SDK, then passes the exception to whatever handler was installed before init.
 */
package omz.elate.mobile.sdk.managers;

import android.content.Context;

import omz.elate.mobile.sdk.PrideniaSDK;

/**
 * Reports uncaught exceptions to the back end as crash events, then hands them on.
 */
public class CrashManager implements Thread.UncaughtExceptionHandler {

    private static CrashManager sInstance;

    private Thread.UncaughtExceptionHandler mPreviousHandler;

    private CrashManager() {
    }

    public static synchronized CrashManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CrashManager();
        }
        return sInstance;
    }

    public void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Guards against a second init making this manager its own previous handler, which would
        // loop forever.
        if (current != this) {
            mPreviousHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Any failure of the report, including an Error, is caught, so the exception is still
        // handed on in finally.
        try {
            new PrideniaSDK().getSdk().pushPowerEventCrash();
        } catch (Throwable reportFailure) {
            System.err.println("Crash report failed: " + reportFailure);
        } finally {
            // With no earlier handler, the exception ends here.
            if (mPreviousHandler != null) {
                mPreviousHandler.uncaughtException(thread, throwable);
            }
        }
    }
}
