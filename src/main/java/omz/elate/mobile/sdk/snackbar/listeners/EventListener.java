package omz.elate.mobile.sdk.snackbar.listeners;

import omz.elate.mobile.sdk.snackbar.Snackbar;

/**
 * Listener for the show and dismiss events of a Snackbar.
 */
public interface EventListener {

    /**
     * Called when the Snackbar is being shown.
     *
     * @param snackbar Snackbar that triggered the event.
     */
     void onShow(Snackbar snackbar);

    /**
     * Called when the Snackbar has been shown.
     *
     * @param snackbar Snackbar that triggered the event.
     */
    void onShown(Snackbar snackbar);

    /**
     * Called when the Snackbar is being dismissed.
     *
     * @param snackbar Snackbar that triggered the event.
     */
    void onDismiss(Snackbar snackbar);

    /**
     * Called when the Snackbar has been dismissed.
     *
     * @param snackbar Snackbar that triggered the event.
     */
    void onDismissed(Snackbar snackbar);

    /**
     * Called when the Snackbar is dismissed because it is replaced.
     *
     * @param snackbar Snackbar that triggered the event.
     */
    void onDismissByReplace(Snackbar snackbar);

    /**
     * Called when the Snackbar is shown as a replacement.
     *
     * @param snackbar Snackbar that triggered the event.
     */
    void onShowByReplace(Snackbar snackbar);
}
