/*
 * Builds two bottom-sheet dialogs through the DialogHelper singleton and reports the user's choice
 * through a CheckChangeListener. showIotDialog switches one AiSettingsModel on or off and marks
 * whether the choice differs from its starting state. showModeDialog offers home, away and
 * removal, and it can also open AKeyProtectionActivity for the device. Each choice dismisses every
 * dialog the helper shows.
 */
package com.torrelia.scene_mode.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import scenemode.aisettings.AiSettingsModel;

import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum;
import com.torrelia.scene_mode.AKeyProtectionActivity;
import com.torrelia.scene_mode.R;

import app.util2.DialogHelper;

import app.callbacks.CheckChangeListener;

public abstract class ProtectionDialogs {
    public static void showIotDialog(Activity activity, final AiSettingsModel model, CheckChangeListener listener) {
        final DialogHelper dialogHelper = DialogHelper.getInstance();
        View modeSelectView = LayoutInflater.from(activity).inflate(R.layout.iot_open_dialog_layout, null, false);
        TextView iotName = modeSelectView.findViewById(R.id.iot_name);
        View iotOpenSelect = modeSelectView.findViewById(R.id.iot_open_select);
        View iotCloseSelect = modeSelectView.findViewById(R.id.iot_close_select);
        // Exactly one of the two check marks is visible, matching the model's state when the
        // dialog opens.
        if (model.isEnabled()) {
            iotOpenSelect.setVisibility(View.VISIBLE);
            iotCloseSelect.setVisibility(View.GONE);
        } else {
            iotCloseSelect.setVisibility(View.VISIBLE);
            iotOpenSelect.setVisibility(View.GONE);
        }
        iotName.setText(model.getName());
        // The opening state is captured once, so each button compares the new state against it and
        // not against a state already changed.
        final boolean open = model.isEnabled();
        modeSelectView.findViewById(R.id.iot_open).setOnClickListener(v -> {
            model.setEnabled(true);
            // hidden becomes true only when the state flips. A disabled model switched on gets
            // true, while an enabled model switched on again gets false. ProtectionActivity reads
            // this flag to raise paramChanged.
            model.setHidden(!open);
            // The model is changed before the listener runs, so the listener sees the new enabled
            // and hidden values.
            listener.onValueChanged(model);
            dialogHelper.dismissAll();
        });
        modeSelectView.findViewById(R.id.iot_close).setOnClickListener(v -> {
            model.setEnabled(false);
            model.setHidden(open);
            listener.onValueChanged(model);
            dialogHelper.dismissAll();
        });
        // Cancel leaves the model unchanged and never calls the listener.
        modeSelectView.findViewById(R.id.cancel_btn).setOnClickListener(v -> dialogHelper.dismissAll());
        dialogHelper.showBottomDialog(activity, modeSelectView);
    }


    public static void showModeDialog(final Activity activity, final String deviceId, ProtectionModeEnum curSelMode, CheckChangeListener listener) {
        final DialogHelper dialogHelper = DialogHelper.getInstance();
        View modeSelectView = LayoutInflater.from(activity).inflate(R.layout.mode_open_dialog_layout, null, false);
        ImageView home = modeSelectView.findViewById(R.id.home_select);
        ImageView away = modeSelectView.findViewById(R.id.away_select);
        ImageView removal = modeSelectView.findViewById(R.id.removal_select);

        // Any other value, including null, hides all three markers.
        if (curSelMode == ProtectionModeEnum.HOME) {
            home.setVisibility(View.VISIBLE);
            away.setVisibility(View.GONE);
            removal.setVisibility(View.GONE);
        } else if (curSelMode == ProtectionModeEnum.AWAY) {
            home.setVisibility(View.GONE);
            away.setVisibility(View.VISIBLE);
            removal.setVisibility(View.GONE);
        } else if (curSelMode == ProtectionModeEnum.REMOVAL) {
            home.setVisibility(View.GONE);
            away.setVisibility(View.GONE);
            removal.setVisibility(View.VISIBLE);
        } else {
            home.setVisibility(View.GONE);
            away.setVisibility(View.GONE);
            removal.setVisibility(View.GONE);
        }

        modeSelectView.findViewById(R.id.home_view).setOnClickListener(v -> {
                    // The dialog closes first, and then the chosen mode is reported as the enum
                    // itself.
                    dialogHelper.dismissAll();
                    listener.onValueChanged(ProtectionModeEnum.HOME);
        });
        modeSelectView.findViewById(R.id.away_view).setOnClickListener(v -> {
                    dialogHelper.dismissAll();
                    listener.onValueChanged(ProtectionModeEnum.AWAY);
        });
        modeSelectView.findViewById(R.id.removal_view).setOnClickListener(v -> {
                    dialogHelper.dismissAll();
                    listener.onValueChanged(ProtectionModeEnum.REMOVAL);
        });
        Button cancel = modeSelectView.findViewById(R.id.cancel_btn);
        cancel.setClickable(true);
        cancel.performClick();
        cancel.setOnClickListener((View view) -> {
            dialogHelper.dismissAll();
        });

        // AKeyProtectionActivity is opened with startActivity, so no result comes back to the
        // calling activity.
        View editMode = modeSelectView.findViewById(R.id.edit_mode_tv);
        editMode.setOnClickListener(v -> {

            dialogHelper.dismissAll();
            Intent intent = new Intent(activity, AKeyProtectionActivity.class);
            intent.putExtra("deviceId", deviceId);
            activity.startActivity(intent);
        });
        // The empty listener makes the root view consume taps that miss every option.
        modeSelectView.findViewById(R.id.parent).setOnClickListener(v -> {

            //do nothing
        });
        dialogHelper.showBottomDialog(activity, modeSelectView);
    }
}
