// Stand-in for Google UMP's consent information (ads consent service, not served).
package com.google.android.ump;

import android.app.Activity;

/**
 * Unlike this stub, UMP's ConsentInformation also declares getConsentStatus and
 * isConsentFormAvailable.
 */
public interface ConsentInformation {
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                  OnConsentInfoUpdateSuccessListener success,
                                  OnConsentInfoUpdateFailureListener failure);

    boolean canRequestAds();

    void reset();
}
