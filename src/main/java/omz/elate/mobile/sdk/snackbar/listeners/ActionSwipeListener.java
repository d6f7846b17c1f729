/*
 * Single no-argument callback fired on swipe-to-dismiss.
 */
package omz.elate.mobile.sdk.snackbar.listeners;

public interface ActionSwipeListener {
    void onSwipeToDismiss();
}
