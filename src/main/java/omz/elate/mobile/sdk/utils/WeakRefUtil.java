/*
 * Tells whether a weak reference still reaches a live object; a null reference counts as inactive.
 */
package omz.elate.mobile.sdk.utils;

import java.lang.ref.WeakReference;

public class WeakRefUtil {

    /**
     * @return true while the reference is set and its object not collected
     */
    public static boolean isActive(WeakReference<?> reference) {
        return reference != null && reference.get() != null;
    }
}
