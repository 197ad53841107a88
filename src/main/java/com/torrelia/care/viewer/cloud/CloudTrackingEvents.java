/*
 * Gives each cloud-storage UI moment a fixed event name and reports it through AdAnalysisManager.
 * Covered moments are the preview, home_bs, the cashier and the persistent trial.
 */
package com.torrelia.care.viewer.cloud;

import com.hm.base.AdAnalysisManager;

/**
 * 云存相关事件埋点（单例），上报参数固定为 "0"。
 */
public final class CloudTrackingEvents {

    public static final CloudTrackingEvents instance = new CloudTrackingEvents();

    /**
     * Every track method sends its event through here, passing the event name unchanged.
     */
    public final void trackEvent(String eventName) {
        AdAnalysisManager.INSTANCE.reportBussEvent(eventName, "0");
    }

    public void trackCloudPreviewShow() {
        trackEvent("cloud_preview_show");
    }

    public void trackCloudPreviewClose() {
        trackEvent("cloud_preview_close");
    }

    public void trackHomeBsClick() {
        trackEvent("home_bs_click");
    }
    public void trackCashierOpen() {
        trackEvent("cashier_open");
    }
    public void trackHomeBsShow() {
        trackEvent("home_bs_show");
    }
    public void trackHomeBsClose() {
        trackEvent("home_bs_close");
    }
    public void trackTrialAgreementCheck() {
        trackEvent("persistent_trial_agreement_check");
    }
    public void trackTrialActivated() {
        trackEvent("persistent_trial_activated");
    }
    public void trackTrialCardClick() {
        trackEvent("persistent_trial_card_click");
    }
}
