package app.callbacks;

/**
 * Button callback of the two-button dialogs (app.util2.DialogHelper). The right (confirm) button
 * calls {@link #onConfirm()}, the left (cancel) one {@link #onCancel()}. Implementors override the
 * names they use; each default passes on to the next name for the same button, so any one of
 * them receives the click.
 */
public interface ConfirmCallback {

    default void onConfirm() {
        onRightClick();
    }

    default void onCancel() {
        onLeftClick();
    }

    default void onRightClick() {
        onPositiveClick();
    }

    default void onLeftClick() {
        onNegativeClick();
    }

    default void onPositiveClick() {
        rightBtnClick();
    }

    default void onNegativeClick() {
        leftBtnClick();
    }

    default void rightBtnClick() {
        onConfirmed();
    }

    default void leftBtnClick() {
        onDismissed();
    }

    default void onConfirmed() {
        onAddDevice();
    }

    default void onDismissed() {
        onOpenMain();
    }

    default void onAddDevice() {
    }

    default void onOpenMain() {
    }
}
