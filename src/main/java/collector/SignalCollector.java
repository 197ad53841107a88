/*
 * Fetches ad query info either for a given ad unit or for a format alone, reporting into a
 * dispatch group through the callback.
 */
package collector;

import android.content.Context;

import com.unity3d.scar.adapter.common.DispatchGroup;
import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

public interface SignalCollector {
    void fetchQueryInfo(Context context, String adUnitId, UnityAdFormat format, DispatchGroup group, SignalCallback callback);

    void fetchQueryInfoForFormat(Context context, UnityAdFormat format, DispatchGroup group, SignalCallback callback);
}
