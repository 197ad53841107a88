/*
 * Ends a cache-clearing request: whether it succeeds or fails, the callback refreshes the
 * fragment's cache size and dismisses the dialog it was given.
 */
package com.torrelia.care.viewer.main;

import com.evlevio.smarthome.viewer.callback.IResultCallback;
import app.util2.DialogHelper;

public class ClearThreeDayCallback implements IResultCallback {
    private final UserFragment fragment;
    private final DialogHelper cacheDialog;

    public ClearThreeDayCallback(UserFragment fragment, DialogHelper dialog) {
        this.fragment = fragment;
        this.cacheDialog = dialog;
    }

    /**
     * The error code is not used, and a failure is handled exactly like a success.
     */
    @Override
    public void onError(int i) {
        fragment.refreshCacheSize();
        cacheDialog.dismiss();
    }

    @Override
    public void onSuccess() {
        fragment.refreshCacheSize();
        cacheDialog.dismiss();
    }
}
