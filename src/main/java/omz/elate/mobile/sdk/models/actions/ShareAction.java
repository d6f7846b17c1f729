package omz.elate.mobile.sdk.models.actions;

import com.pridenia.models.MLAction;

/**
 * MLAction for social share of the app.
 */
public class ShareAction extends MLAction{

    /**
     * Constructor. Initializes the action.
     *
     * @param actionId Id of the action
     */
    public ShareAction(String actionId) {
        // Adds no state; the subclass type alone identifies a share action.
        super(actionId);
    }
}
