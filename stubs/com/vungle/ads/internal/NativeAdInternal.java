// Stand-in for the Vungle SDK's native ad internals (ad service, not served): no ad is ever
// loaded, so there is no image or icon to show.
package com.vungle.ads.internal;

import android.widget.ImageView;

public class NativeAdInternal {
    public void displayImage(ImageView imageView) {
    }

    public void displayPrivacyIcon(ImageView imageView) {
    }

    public boolean hasAdIcon() {
        return false;
    }

    public void displayAdIcon(ImageView imageView) {
    }

    public void onPrivacyIconClicked() {
    }
}
