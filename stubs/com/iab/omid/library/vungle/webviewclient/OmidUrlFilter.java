// Stand-in for the IAB OMID (Vungle build) URL filter: no measurement is active, so no URL is held back.
package com.iab.omid.library.vungle.webviewclient;

public final class OmidUrlFilter {
    private OmidUrlFilter() {
    }

    public static boolean shouldOverrideUrl(String url) {
        return false;
    }
}
