package omz.elate.mobile.sdk.models.actions;

import com.pridenia.models.MLAction;

/**
 * MLAction for external rating.
 */
public class ExternalRatingAction extends MLAction{

    /**
     * Constructor. Initializes the action.
     *
     * @param actionId Id of the action
     */
    public ExternalRatingAction(String actionId) {
        // Adds no state; the subclass type alone identifies an external rating.
        super(actionId);
    }

}
