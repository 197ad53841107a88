package collector;

/** Told when a signals group has its result (or failed). */
public interface SignalCallback {
    void onSignalsCollected(com.unity3d.scar.adapter.common.DispatchGroup group);

    void onSignalsCollectionFailed(String error);
}
