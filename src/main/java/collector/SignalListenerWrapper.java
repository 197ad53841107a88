/*
 * Adapts a query listener to a signals group: a success stores the query under its ad unit id, a
 * failure records the error, and in both cases the callback is told afterwards.
 */
package collector;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.DispatchGroup;

/** Puts a query result into its signals group and tells the callback. */
public class SignalListenerWrapper implements QueryInfoListener {
    private final DispatchGroup group;
    private final SignalCallback callback;

    public SignalListenerWrapper(DispatchGroup group, SignalCallback callback) {
        this.group = group;
        this.callback = callback;
    }

    @Override
    public void onQueryInfo(String adUnitId, String query, QueryInfo queryInfo) {
        group.put(adUnitId, query);
        // A null callback is allowed; the group is still updated first.
        if (callback != null) callback.onSignalsCollected(group);
    }

    @Override
    public void onFailure(String error) {
        group.setError(error);
        if (callback != null) callback.onSignalsCollectionFailed(error);
    }
}
