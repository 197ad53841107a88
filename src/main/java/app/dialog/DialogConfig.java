/*
 * Mutable settings holder for a dialog. Texts, colour ints, flags, gravity and padding live in
 * public fields with getters and most setters, plus an optional click listener. The left/right and
 * primary/secondary getters expose the same cancel, confirm, title and message values under
 * button-bar names, and derive visibility from whether the text is non-empty.
 */
package app.dialog;

import android.view.View;

import app.callbacks.OnViewClickListener;

public class DialogConfig {
    public String title;
    public String message;
    public String confirmText;
    public String cancelText;
    /**
     * The int fields stay 0 unless assigned. gravity and padding have getters but no setters, so
     * they are set through the public fields.
     */
    public int confirmColor;
    public int cancelColor;
    public boolean showDivider;
    public boolean cancelable;
    public boolean canceledOnTouchOutside;
    public int gravity;
    public int padding;

    public OnViewClickListener clickListener;

    public String getMessage() {
        return message;
    }

    public int getGravity() {
        return gravity;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public int getConfirmColor() {
        return confirmColor;
    }

    public int getPadding() {
        return padding;
    }

    public String getCancelText() {
        return cancelText;
    }

    public int getCancelColor() {
        return cancelColor;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    /**
     * Forwards the click only when a listener is set; with no listener, the click is silently
     * ignored.
     */
    public void performClick(View v){
        if (clickListener != null){
            clickListener.onViewClicked(v);
        }
    }

    /** Button bar (ButtonBarBinding): left is the cancel button, right the confirm button. */
    public int leftBackgroundColor;
    /**
     * Like leftBackgroundColor, this field has no setter and is assigned directly.
     */
    public int rightBackgroundColor;

    /**
     * Left maps to cancelText and cancelColor, right to confirmText and confirmColor, so the
     * setters for those also change the button bar.
     */
    public String getLeftText() { return cancelText; }
    public int getLeftTextColor() { return cancelColor; }
    public int getLeftBackgroundColor() { return leftBackgroundColor; }
    /**
     * A null or zero-length cancelText hides the left button; any other text, such as "Cancel",
     * shows it.
     */
    public boolean isLeftVisible() { return cancelText != null && !cancelText.isEmpty(); }
    public String getRightText() { return confirmText; }
    public int getRightTextColor() { return confirmColor; }
    public int getRightBackgroundColor() { return rightBackgroundColor; }
    public boolean isRightVisible() { return confirmText != null && !confirmText.isEmpty(); }
    public String getPrimaryText() { return title; }
    public String getSecondaryText() { return message; }
    /**
     * The same rule applies to the secondary line: a null or zero-length message hides it.
     */
    public boolean isSecondaryVisible() { return message != null && !message.isEmpty(); }

    public void setClickListener(OnViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setConfirmColor(int confirmColor) {
        this.confirmColor = confirmColor;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
