// Stand-in for the IronSource mediation SDK entry class: only its ad unit kinds are used.
package com.ironsource.mediationsdk;

public final class IronSource {
    private IronSource() {
    }

    public enum AD_UNIT {
        REWARDED_VIDEO, INTERSTITIAL, OFFERWALL, BANNER, NATIVE_AD
    }
}
