/*
 * Builds and shows a one-field text input dialog from a data-bound layout, filled from a
 * DialogContentBean, with the action callback as its presenter. The width is three quarters of a
 * screen width measured on first construction and kept in a static field. A text watcher reapplies
 * the input filter, truncates long text, toggles the clear icon and recolours the title as the
 * field changes. switchMode uses the binding, so it needs show to have run first.
 */
package app.util2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.torrelia.framwork.R;
import com.torrelia.framwork.bean.DialogContentBean;

import app.binding2.AbstractDialogBinding;
import app.callbacks.TextActionCallback;

public class InputDialog {
    public AbstractDialogBinding binding;
    public android.app.AlertDialog dialog;
    /**
     * Static, so it is measured once and shared by all instances.
     */
    public static int screenWidth;
    /**
     * Empty text gives a grey title and a disabled content layout; any text gives the theme colour
     * and enables it. The two tests are exclusive, so exactly one branch runs.
     */
    public final void updateButtonColor(CharSequence s, AbstractDialogBinding dlgBinding, Context context) {
        if (TextUtils.isEmpty(s)) {
            dlgBinding.titleText.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
            dlgBinding.contentLayout.setEnabled(false);
        }

        if (!TextUtils.isEmpty(s)) {
            dlgBinding.titleText.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
            dlgBinding.contentLayout.setEnabled(true);
        }


    }

    public static AbstractDialogBinding getBinding(InputDialog dialog) {
        return dialog.binding;
    }



    /**
     * Static bridge that the anonymous watcher in show uses to reach the instance method.
     */
    public static void refreshButtonState(InputDialog dialog, CharSequence cs, AbstractDialogBinding b,Context ctx) {
        dialog.updateButtonColor(cs, b,ctx);
    }



    public static void initEditText(EditText et) {
        EmojiLengthFilter.applyPunctuationFilter(et);
    }


    /**
     * Measures only while screenWidth is still 0, so later instances keep the first value even if
     * the display size changes.
     */
    public InputDialog(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        if (screenWidth == 0) {
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
        }
    }

    public void dismiss() {
        Dialog previousDialog = dialog;
        if (previousDialog != null) {
            previousDialog.dismiss();
        }

    }


    /**
     * true shows the progress bar and hides the title; false does the reverse.
     */
    public void switchMode(boolean isNormal) {
        binding.titleText.setVisibility(isNormal ? View.GONE : View.VISIBLE);
        binding.progressBar.setVisibility(isNormal ? View.VISIBLE : View.GONE);
    }

    /**
     * Each call inflates a new layout and replaces both dialog and binding. context is cast to
     * Activity below, so it must be one.
     */
    public void show(Context context, DialogContentBean dialogContentBean, TextActionCallback actionCallback) {
        View baseView = LayoutInflater.from(context).inflate(R.layout.propmt_dialog_layout, null);
        dialog = new android.app.AlertDialog.Builder(context, R.style.dialogNoBg).create();
        // Fills an empty left-button text with the cancel string, so messageText and dividerTwo
        // below end up hidden only when the bean is null.
        if (dialogContentBean != null && TextUtils.isEmpty(dialogContentBean.getLeftBtnText())) {
            dialogContentBean.setLeftBtnText(context.getResources().getString(R.string.cancel_btn));
        }

        binding = DataBindingUtil.bind(baseView);
        if (binding != null) {
            binding.setPresenter(actionCallback);
            binding.closeIcon.setOnClickListener(v -> {
                binding.inputField.setText("");
            });
        }

        // Initial clear-icon visibility comes from the bean; the watcher later shows the icon
        // whenever the field holds text.
        if (dialogContentBean != null && dialogContentBean.isClearVisisble()) {
            binding.closeIcon.setVisibility(View.VISIBLE);
        } else {
            binding.closeIcon.setVisibility(View.GONE);
        }

        binding.setContent(dialogContentBean);
        if (dialogContentBean == null || TextUtils.isEmpty(dialogContentBean.getLeftBtnText())) {
            binding.messageText.setVisibility(View.GONE);
            binding.dividerTwo.setVisibility(View.GONE);
        } else {
            binding.messageText.setVisibility(View.VISIBLE);
            binding.dividerTwo.setVisibility(View.VISIBLE);
        }

        binding.inputField.setText(dialogContentBean != null ? dialogContentBean.getFileName() : "");
        Activity activity = (Activity) context;
        // Skips showing for a finishing activity, but the rest of the setup still runs on the
        // unshown dialog.
        if (!activity.isFinishing()) {
            dialog.show();
        }

        binding.closeIcon.setOnClickListener(v -> {
            binding.inputField.setText("");
        });
        EmojiLengthFilter.applyLimitedInputFilter( binding.inputField);
        binding.inputField.addTextChangedListener(new TextWatcher() {
            public String lastText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EmojiLengthFilter.applyLimitedInputFilter( binding.inputField);
                // getCharCount reads the count left by this truncateByWidth call. When it reaches
                // 30 and truncation changed the text, the field is replaced and the cursor moved
                // to the end. That setText re-enters this method with the truncated text, which
                // then equals cnStr, so no further replacement follows.
                String cnStr = TextStyleUtils.truncateByWidth(s.toString(),30);
                int cnCount = TextStyleUtils.getCharCount();
                if (cnCount >= 30) {
                    if (!s.toString().equals(cnStr)) {
                        binding.inputField.setText(cnStr);
                        binding.inputField.setSelection(cnStr.length());
                    }
                }
                InputDialog.refreshButtonState(InputDialog.this, s, InputDialog.getBinding(InputDialog.this),context);
                if (s.length() > 0) {
                    binding.closeIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.closeIcon.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        initEditText(binding.inputField);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(binding.getRoot());
        // Clearing this flag lets the dialog window take the soft keyboard for the input field.
        dialogWindow.clearFlags(android.view.WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A stored width of 1080 px gives a dialog 810 px wide.
        lp.width = screenWidth * 3 / 4;
        dialogWindow.setAttributes(lp);
    }

}
