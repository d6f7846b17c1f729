package omz.elate.mobile.sdk.models.actions;

import com.pridenia.models.MLAction;

/**
 * MLAction which is about crash.
 */
public class CrashAction extends MLAction{

    /**
     * Constructor. Initializes the action.
     *
     * @param actionId Id of the action
     */
    public CrashAction(String actionId) {
        // Adds no state; the subclass type alone identifies a crash action.
        super(actionId);
    }
}
