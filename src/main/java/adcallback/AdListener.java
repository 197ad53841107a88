package adcallback;

/** Interstitial ad events, with the load notice. */
public interface AdListener extends l5.AdListener {
    void onAdLoaded();
}
