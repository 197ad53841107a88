// Stand-in for the Vungle SDK's native video listener (ad service, not served).
package com.vungle.ads.nativead;

public interface NativeVideoListener {
    void onVideoPlay();

    void onVideoPause();

    void onVideoEnd();
}
