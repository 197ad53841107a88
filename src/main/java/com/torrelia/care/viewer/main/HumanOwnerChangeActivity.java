/*
 * Shows a confirm screen for taking over a device through the URL passed in the intent. On confirm
 * it sends that URL and the user's token through ChangerOwnerHandler, along with a group id taken
 * from DeviceConfigCache. The shared progress dialog stays up until the callback answers. On
 * success the app goes back to the main screen; on failure the user stays here.
 */
package com.torrelia.care.viewer.main;

import android.os.Bundle;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.internal.ChangerOwnerHandler;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.base.BaseActivity;

import viewer.devicecache.DeviceConfigCache;

/**
 * Takes over a camera whose owner showed a transfer QR code ("qr_human_owner_change_url"): on
 * confirm the camera moves into an empty group of the current user, then the app returns to the
 * main screen.
 */
public class HumanOwnerChangeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.human_owner_change_activity);
        // Read once and captured by the confirm lambda; if the extra is missing, url is null and
        // is passed on as is.
        final String url = getIntent().getStringExtra("qr_human_owner_change_url");
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        findViewById(R.id.confirm_btn).setOnClickListener(v -> {
            progressDialogs();
            // The group id is looked up at tap time, not when the screen opens.
            new ChangerOwnerHandler(DeviceConfigCache.getInstance().findEmptyOwnedGroupId()).changeDeviceOwner(url,
                    ZJViewerSdk.getInstance().getUserInstance().getUserToken(), new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            dismissDialog();
                            showSuccessToast(R.string.add_success_tips);
                            backToMainActivity();
                        }

                        @Override
                        public void onError(int errorCode) {
                            // errorCode is not shown; every failure gets the same toast.
                            dismissDialog();
                            showToast(R.string.warnning_request_failed);
                        }
                    });
        });
    }
}
