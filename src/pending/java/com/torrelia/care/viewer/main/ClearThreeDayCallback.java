package com.torrelia.care.viewer.main;

import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.torrelia.framwork.utiles.DialogHelper;

/**
 * Three-day clean result. Success and error alike refresh the size label and close the dialog.
 */
public class ClearThreeDayCallback implements IResultCallback {
    private final UserFragment fragment;
    private final DialogHelper cacheDialog;

    public ClearThreeDayCallback(UserFragment fragment, DialogHelper dialog) {
        this.fragment = fragment;
        this.cacheDialog = dialog;
    }

    @Override
    public void onError(int i) {
        fragment.updateCacheSize();
        cacheDialog.dismiss();
    }

    @Override
    public void onSuccess() {
        fragment.updateCacheSize();
        cacheDialog.dismiss();
    }
}
