/*
 * Facade for showing the app's dialogs. Each helper takes a FeedbackDialog from
 * FeedbackDialog.getInstance() when built and forwards nearly every call to it, adapting callback
 * types where needed. Methods that take a Context cast it to Activity, except showCenteredDialog,
 * showContextDialog and the two showCustomDialog overloads taking a theme, which pass the Context
 * on. Text and button-colour setters also keep the value in the helper, so getters return it
 * without asking the dialog. They return this, so calls can be chained before show. Every static
 * factory method builds a new helper.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.hm.base.HmBaseApplication;

import app.callbacks.CancelCallback;
import app.callbacks.ClickListener;
import app.callbacks.ConfirmCallback;
import util.FeedbackDialog;

/**
 * The app's dialog helper under the name most screens use. Each instance wraps its own
 * {@link FeedbackDialog}, which builds and shows the dialogs; the texts set here are also kept so
 * they can be read back.
 */
public class DialogHelper {

    /** Hands out new helpers. */
    public static final Factory factory = new Factory();
    /** A shared helper for callers that keep none of their own. */
    public static final DialogHelper instance = new DialogHelper();
    /**
     * A second shared helper, separate from instance. It is unrelated to the newInstance() method,
     * which builds a fresh helper on each call.
     */
    public static final DialogHelper newInstance = new DialogHelper();

    private final FeedbackDialog dialog = FeedbackDialog.getInstance();
    /**
     * Last values passed to the setters; getters return these, not the state of the
     * FeedbackDialog.
     */
    private String title;
    private String content;
    private String leftButtonText;
    private String rightButtonText;
    private int leftButtonColor;
    private int rightButtonColor;

    /**
     * Despite the name, each call builds a new helper; the static instance field is the shared
     * one.
     */
    public static DialogHelper getInstance() {
        return new DialogHelper();
    }

    public static DialogHelper getInstance9() {
        return new DialogHelper();
    }

    public static DialogHelper create() {
        return new DialogHelper();
    }

    public static DialogHelper create3() {
        return new DialogHelper();
    }

    public static DialogHelper newInstance() {
        return new DialogHelper();
    }

    /**
     * A plain cast: a Context that is not an Activity, such as the application context, makes each
     * method that calls this throw ClassCastException.
     */
    private static Activity activity(Context context) {
        return (Activity) context;
    }

    /**
     * Looks the string up through the application instance, so setting texts by resource id needs
     * no Activity.
     */
    private static String text(int res) {
        return HmBaseApplication.getInstance().getString(res);
    }

    // ---- showing ----

    public DialogHelper showUtilLayoutDialog(Context context, ConfirmCallback callback) {
        dialog.showUtilLayoutDialog(activity(context), callback);
        return this;
    }

    public DialogHelper showUtilLayoutDialog(Context context, final OnUtilLayoutDialogCallback callback) {
        // The decor view is taken once, before the dialog shows, and both callbacks receive it as
        // their view argument.
        final View anchor = activity(context).getWindow().getDecorView();
        return showUtilLayoutDialog(context, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                // Confirm maps to the right button and cancel to the left one.
                callback.onRighButtontOnclick(anchor);
            }

            @Override
            public void onCancel() {
                callback.onLeftButtonOnclick(anchor);
            }
        });
    }

    /**
     * In this parameter type, dialog names a package or class, not the field of the same name.
     * Confirm and cancel map as in the overload above.
     */
    public DialogHelper showUtilLayoutDialog(Context context, final dialog.DialogStatusListener listener) {
        return showUtilLayoutDialog(context, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                listener.onButtonConfirm();
            }

            @Override
            public void onCancel() {
                listener.onButtonCancel();
            }
        });
    }

    /**
     * Unlike showDialog(Context), which shows the loading dialog, this overload shows the
     * two-button dialog.
     */
    public DialogHelper showDialog(Context context, ConfirmCallback callback) {
        return showUtilLayoutDialog(context, callback);
    }

    /** The loading dialog. */
    public DialogHelper showDialog(Context context) {
        return showLoading(context);
    }

    public DialogHelper showCallbackDialog(Context context, boolean overlay, ConfirmCallback callback) {
        dialog.showCallbackDialog(activity(context), overlay, callback);
        return this;
    }

    public DialogHelper createDialog(Context context, ConfirmCallback callback) {
        return showUtilLayoutDialog(context, callback);
    }

    public DialogHelper createDialog(Context context, View view) {
        dialog.showNoCancelDialog(activity(context), view);
        return this;
    }

    /**
     * Despite its name, this shows the view at once in a dialog without a cancel button, just like
     * createDialog(Context, View) and showNoCancelDialog.
     */
    public DialogHelper setView(Context context, View view) {
        dialog.showNoCancelDialog(activity(context), view);
        return this;
    }

    public DialogHelper showLoading(Context context) {
        dialog.showLoading(activity(context));
        return this;
    }

    public DialogHelper showBottomDialog(Context context, View view) {
        dialog.showBottomDialog(activity(context), view);
        return this;
    }

    public DialogHelper showFullDialog(Context context, View view, boolean cancelable) {
        dialog.showFullDialog(activity(context), view, cancelable);
        return this;
    }

    public DialogHelper showFullWidthDialog(Context context, View view) {
        dialog.showFullWidthBottomDialog(activity(context), view);
        return this;
    }

    public DialogHelper showCenteredDialog(Context context, View view) {
        // Always uses the dialogNoBg style from the framework module's resources, cancelable, with
        // no dismiss listener.
        dialog.showContextDialog(context, view, com.torrelia.framwork.R.style.dialogNoBg, true, null);
        return this;
    }

    public DialogHelper showContextDialog(Context context, View view, int themeRes, boolean cancelable,
                                          DialogInterface.OnDismissListener listener) {
        dialog.showContextDialog(context, view, themeRes, cancelable, listener);
        return this;
    }

    public DialogHelper showCustomDialog(Context context, View view, int themeRes, boolean cancelable) {
        dialog.showContextDialog(context, view, themeRes, cancelable, null);
        return this;
    }

    public DialogHelper showCustomDialog(Context context, View view, int themeRes, boolean cancelable,
                                         DialogInterface.OnDismissListener listener) {
        dialog.showContextDialog(context, view, themeRes, cancelable, listener);
        return this;
    }

    public DialogHelper showCustomDialog(Context context, View view, boolean fullscreen, CancelCallback cancel) {
        dialog.showDialogWithCancel(activity(context), view, fullscreen, cancel);
        return this;
    }

    public DialogHelper showNoCancelDialog(Context context, View view) {
        dialog.showNoCancelDialog(activity(context), view);
        return this;
    }

    public DialogHelper showSizedDialog(Context context, int width, View view) {
        dialog.showSizedDialog(activity(context), width, view);
        return this;
    }

    /**
     * From here to setMainDialogCancelable the methods return nothing, so they end a chain; the
     * text setters below return this again.
     */
    public void showDialogOnCancel(Context context, View view, DialogInterface.OnCancelListener onCancel) {
        dialog.showDialogOnCancel(activity(context), view, onCancel);
    }

    /** Shows a one-button alert (title, message) on the UI thread; OK runs callback. */
    public void showDialogOnUiThread(android.app.Activity activity, int titleRes, String message, app.callbacks.ActionCallback callback) {
        activity.runOnUiThread(() -> {
            // Checked inside the posted block because the activity may begin finishing before the
            // block runs; in that case no alert is built.
            if (activity.isFinishing()) return;
            new android.app.AlertDialog.Builder(activity)
                    .setTitle(titleRes)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (d, w) -> {
                        // A null callback is allowed; OK then just closes the alert.
                        if (callback != null) callback.execute();
                    })
                    .show();
        });
    }

    public void showConfirmDialog(Context context, String content, boolean wide, Runnable onConfirm) {
        dialog.showConfirmDialog(activity(context), content, wide, onConfirm);
    }

    /** A one-button, non-cancelable notice with a title; the button only closes it. */
    public void showMessageDialog(Context context, int titleRes, String message) {
        // This dialog comes from lightcontrol.MessageDialogHelper, not from this helper's
        // FeedbackDialog.
        lightcontrol.MessageDialogHelper.getInstance().showMessageDialog(activity(context), titleRes, message);
    }

    public void showUpdateDialog(Context context, FirmwareInfo info, ClickListener click) {
        dialog.showUpdateDialog(activity(context), info, click);
    }

    /**
     * show and showAll both call showAll; dismiss, dismissAll and dismissDialog all call
     * dismissAll.
     */
    public void show() {
        dialog.showAll();
    }

    public void showAll() {
        dialog.showAll();
    }

    public void dismiss() {
        dialog.dismissAll();
    }

    public void dismissAll() {
        dialog.dismissAll();
    }

    public void dismissDialog() {
        dialog.dismissAll();
    }

    /**
     * True when FeedbackDialog reports an alert open, or when its decor view exists and is
     * attached to a window. A null decor view counts as not showing on that branch.
     */
    public boolean isShowing() {
        View decor = dialog.getDecorView();
        return dialog.isAlertShowing() || (decor != null && decor.isAttachedToWindow());
    }

    public View getDialogDecorView() {
        return dialog.getDecorView();
    }

    /**
     * setCancelable and setDialogCancelable do the same thing; setMainDialogCancelable calls a
     * separate FeedbackDialog method.
     */
    public void setCancelable(boolean cancelable) {
        dialog.setDialogCancelable(cancelable);
    }

    public void setDialogCancelable(boolean cancelable) {
        dialog.setDialogCancelable(cancelable);
    }

    public void setMainDialogCancelable(boolean cancelable) {
        dialog.setMainDialogCancelable(cancelable);
    }

    // ---- texts of the two-button dialog ----

    public String getTitle() {
        return title;
    }

    /**
     * Every title setter ends here, so the stored field and the dialog hold the same text
     * whichever name is called.
     */
    public DialogHelper setTitle(String title) {
        this.title = title;
        dialog.setTitle(title);
        return this;
    }

    /**
     * With this overload, an int is read as a string resource id, not a number. An unknown id
     * makes getString throw Resources.NotFoundException.
     */
    public DialogHelper setTitle(int titleRes) {
        return setTitle(text(titleRes));
    }

    public DialogHelper setTitleRes(int titleRes) {
        return setTitle(text(titleRes));
    }

    public DialogHelper setTitleText(String title) {
        return setTitle(title);
    }

    public DialogHelper setTitleVisible(boolean visible) {
        dialog.setTitleVisible(visible);
        return this;
    }

    public String getContent() {
        return content;
    }

    public DialogHelper setContent(String content) {
        this.content = content;
        dialog.setContent(content);
        return this;
    }

    public DialogHelper setContent(int contentRes) {
        return setContent(text(contentRes));
    }

    public DialogHelper setContentRes(int contentRes) {
        return setContent(text(contentRes));
    }

    public DialogHelper setContentText(String content) {
        return setContent(content);
    }

    public String getLeftButtonText() {
        return leftButtonText;
    }

    public DialogHelper setLeftButtonText(String text) {
        leftButtonText = text;
        dialog.setLeftButtonText(text);
        return this;
    }

    public DialogHelper setLeftButtonTextRes(int textRes) {
        return setLeftButtonText(text(textRes));
    }

    public DialogHelper setLeftBtnText(String text) {
        return setLeftButtonText(text);
    }

    public String getRightButtonText() {
        return rightButtonText;
    }

    public DialogHelper setRightButtonText(String text) {
        rightButtonText = text;
        dialog.setRightButtonText(text);
        return this;
    }

    public DialogHelper setRightButtonTextRes(int textRes) {
        return setRightButtonText(text(textRes));
    }

    public DialogHelper setRightBtnText(String text) {
        return setRightButtonText(text);
    }

    /**
     * Sets the right button's text; the right button is the confirm side, as showUtilLayoutDialog
     * maps onConfirm to it.
     */
    public DialogHelper setConfirmText(int textRes) {
        return setRightButtonText(text(textRes));
    }

    public int getLeftButtonColor() {
        return leftButtonColor;
    }

    /**
     * getLeftButtonColor returns the id stored here, not a colour resolved from it.
     */
    public DialogHelper setLeftButtonColor(int colorRes) {
        leftButtonColor = colorRes;
        dialog.setLeftButtonColor(colorRes);
        return this;
    }

    /**
     * Backgrounds, title and content colours and visibility are only forwarded, not stored, so
     * they have no getters.
     */
    public DialogHelper setLeftButtonBackground(int bgRes) {
        dialog.setLeftButtonBackground(bgRes);
        return this;
    }

    public DialogHelper setRightButtonBackground(int bgRes) {
        dialog.setRightButtonBackground(bgRes);
        return this;
    }

    public DialogHelper setLeftBtnTextColor(int colorRes) {
        return setLeftButtonColor(colorRes);
    }

    public int getRightButtonColor() {
        return rightButtonColor;
    }

    public DialogHelper setRightButtonColor(int colorRes) {
        rightButtonColor = colorRes;
        dialog.setRightButtonColor(colorRes);
        return this;
    }

    public DialogHelper setRightBtnTextColor(int colorRes) {
        return setRightButtonColor(colorRes);
    }

    /**
     * Like setRightBtnTextColor, this sets the right (confirm) button's colour.
     */
    public DialogHelper setConfirmTextColor(int colorRes) {
        return setRightButtonColor(colorRes);
    }

    public DialogHelper setTitleColor(int colorRes) {
        dialog.setTitleColor(colorRes);
        return this;
    }

    public DialogHelper setContentColor(int colorRes) {
        dialog.setContentColor(colorRes);
        return this;
    }

    public DialogHelper setLeftButtonVisible(boolean visible) {
        dialog.setLeftButtonVisible(visible);
        return this;
    }

    /** Button clicks of the two-button dialog, with the clicked side's view. */
    public interface OnUtilLayoutDialogCallback {
        /**
         * Through showUtilLayoutDialog, both methods receive the activity's decor view, captured
         * when the dialog was shown.
         */
        void onLeftButtonOnclick(View view);

        void onRighButtontOnclick(View view);
    }

    /** What the firmware update dialog shows; a visible button means the update is offered now. */
    public static class FirmwareInfo extends FeedbackDialog.FirmwareInfo {
        /**
         * Another name for setMust; there is no separate visibility field.
         */
        public void setButtonVisible(boolean visible) {
            setMust(visible);
        }
    }

    /**
     * Each method builds a new helper, so the four names are interchangeable.
     */
    public static class Factory {
        public DialogHelper create() {
            return new DialogHelper();
        }

        public DialogHelper newInstance() {
            return new DialogHelper();
        }

        public DialogHelper getInstance() {
            return new DialogHelper();
        }

        public DialogHelper DEFAULT_VALUE() {
            return new DialogHelper();
        }
    }
}
