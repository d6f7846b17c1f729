/*
 * Base for actions identified by a string id, carrying a feedback flag that stays negative until
 * setPositiveFeedback(true) is called.
 */
package com.pridenia.models;

public abstract class MLAction {

    private String mActionId;
    private boolean mIsPositiveFeedback = false;


    public MLAction(String actionId) {
        mActionId = actionId;
    }

    public String getActionId() {
        return mActionId;
    }

    public boolean isPositiveFeedback() {
        return mIsPositiveFeedback;
    }

    public void setPositiveFeedback(boolean isPositive) {
        mIsPositiveFeedback = isPositive;
    }
}
