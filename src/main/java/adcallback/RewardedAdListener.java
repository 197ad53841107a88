package adcallback;

/** Rewarded ad events. */
public interface RewardedAdListener extends l5.RewardAdListener {
}
