/*
 * Holds three colour values given at construction; they cannot change afterwards.
 */
package omz.elate.mobile.sdk.models;

/**
 * The colours of the SDK's dialogs.
 */
public class DialogConfig {

    private final int mBackgroundColor;
    private final int mTextColor;
    private final int mButtonColor;

    public DialogConfig(int backgroundColor, int textColor, int buttonColor) {
        mBackgroundColor = backgroundColor;
        mTextColor = textColor;
        mButtonColor = buttonColor;
    }
}
