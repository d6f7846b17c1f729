package omz.elate.mobile.sdk.models.actions;

import com.pridenia.models.MLAction;

/**
 * MLAction for doing internal rating.
 */
public class InternalRatingAction extends MLAction {

    /**
     * Constructor. Initializes the action.
     *
     * @param actionId Id of the action
     */
    public InternalRatingAction(String actionId) {
        // Adds no state; the subclass type alone identifies an internal rating.
        super(actionId);
    }

}
