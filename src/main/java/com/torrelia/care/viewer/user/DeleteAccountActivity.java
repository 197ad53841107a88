/*
 * Account deletion screen that first checks whether the user still has camera devices. If devices
 * are listed, it only shows a notice. If none are listed, it shows a warning whose ok button
 * starts the deletion through the SDK, and the result goes to DeleteAccountCallback. Both dialogs
 * are built from a DialogConfig bound into a custom layout by showPromtDialog. That method stores
 * the dialog in the inherited mBuilder, so the click listeners can dismiss it.
 */
package com.torrelia.care.viewer.user;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.Device;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

import java.util.List;

import app.binding.DeleteAccountBinding;

import app.binding2.BaseButtonBarBinding;

import app.dialog.DialogConfig;

public class DeleteAccountActivity extends BaseActivity {

    private DeleteAccountBinding mBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated through data binding without a parent and handed to the base
        // class's setContentView; setActivity lets the layout refer to this activity.
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.delete_account_activity, null, false);
        setContentView(false, mBinding.getRoot());
        setTitleContent(R.string.personal_user_info_btn);
        mBinding.setActivity(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.delete_account) {
            // The device list is read from the SDK on every tap, so it reflects devices added or
            // removed since the screen opened.
            List<Device> devices = ZJViewerSdk.getInstance().getGroupManagerInstance().getDeviceListEntity().getCameraDeviceList(this);
            DialogConfig model = new DialogConfig();
            // A null list and an empty list both lead to the deletion warning branch.
            if (devices != null && devices.size() > 0) {
                model.setTitle(getString(R.string.prompt));
                model.setMessage(getString(R.string.device_delete_account_tip4));
                model.setCanceledOnTouchOutside(false);
                model.setShowDivider(true);
                model.setCancelable(true);
                // Only the cancel text is set in this branch, and it uses the acknowledgement
                // string; the listener only dismisses the dialog, and only for ok_btn.
                model.setCancelText(getString(R.string.confirm_know_btn));
                model.setCancelColor(R.color.theme_color);
                model.setClickListener(view1 -> {
                    if (view1.getId() == R.id.ok_btn) {
                        if (mBuilder != null) {
                            mBuilder.dismiss();
                        }
                    }
                });
            } else {
                model.setTitle(getString(R.string.warning));
                model.setMessage(getString(R.string.device_delete_account_tip5));
                model.setCanceledOnTouchOutside(true);
                model.setShowDivider(true);
                model.setCancelable(true);
                // cancelText holds the delete label and confirmText the cancel label; the listener
                // below deletes on ok_btn and only closes on cancel_btn.
                model.setCancelText(getString(R.string.delete));
                model.setConfirmText(getString(R.string.cancel_btn));
                model.setCancelColor(R.color.theme_color);
                model.setConfirmColor(R.color.theme_color);
                model.setClickListener(view1 -> {
                    if (view1.getId() == R.id.ok_btn) {
                        // The progress dialog opens before the prompt closes and the request
                        // starts; DeleteAccountCallback closes it through dismissDialog on both
                        // success and error.
                        progressDialogs();
                        if (mBuilder != null) {
                            mBuilder.dismiss();
                        }
                        // Inside the lambda, this still refers to the activity, so the callback
                        // gets the activity itself.
                        ZJViewerSdk.getInstance().getUserInstance().deleteAccount(new DeleteAccountCallback(this));
                    } else if (view1.getId() == R.id.cancel_btn) {
                        if (mBuilder != null) {
                            mBuilder.dismiss();
                        }
                    }
                });
            }
            showPromtDialog(this, model);
        } else if (viewId == R.id.cancel) {
            finish();
        }
    }

    @Override
    public AlertDialog showPromtDialog(Context context, DialogConfig model) {
        // The width is read from the default display's metrics each time a dialog is built.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        View promotingView = LayoutInflater.from(context).inflate(
                R.layout.root_dialog_layout, null);
        // A new dialog is created on every call and replaces the one held in mBuilder.
        mBuilder = new AlertDialog.Builder(this, R.style.dialogNoBg).create();
        BaseButtonBarBinding binding = DataBindingUtil.bind(promotingView);
        binding.setModel(model);
        // With cancelable false on the dialog, the back key does not close it.
        mBuilder.setCancelable(false);
        // The content view is set on the window after show(), when AlertDialog has installed its
        // own views, so the custom layout replaces them.
        mBuilder.show();
        Window window = mBuilder.getWindow();
        window.setContentView(promotingView);
        WindowManager.LayoutParams params = window.getAttributes();
        // Integer arithmetic gives three quarters of the screen width; for example 3 * 1080 / 4 =
        // 810 px.
        params.width = 3 * width / 4;
        window.setAttributes(params);
        return mBuilder;
    }
}
