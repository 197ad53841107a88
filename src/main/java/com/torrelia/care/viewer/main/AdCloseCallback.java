/*
 * Resets the main activity's current ad code to an empty string when an ad closes or fails;
 * clicks, shows and success leave the activity untouched.
 */
package com.torrelia.care.viewer.main;

import l5.AdListener;

public class AdCloseCallback implements AdListener {
    private final CareMainActivity activity;

    public AdCloseCallback(CareMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onClose() {
        activity.setCurrentAdCode("");
    }

    @Override
    public void onError() {
        activity.setCurrentAdCode("");
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onSuccess() {
        // 广告成功
    }
}
