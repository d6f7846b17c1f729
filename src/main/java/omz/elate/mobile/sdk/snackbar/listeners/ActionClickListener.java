/*
 * Callback that receives the Snackbar whose action was clicked.
 */
package omz.elate.mobile.sdk.snackbar.listeners;

import omz.elate.mobile.sdk.snackbar.Snackbar;

public interface ActionClickListener {

    void onActionClicked(Snackbar snackbar);
}
