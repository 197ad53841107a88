package collector;

import android.content.Context;

import com.unity3d.scar.adapter.common.a_2;
import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

public interface SignalCollector {
    void fetchQueryInfo(Context context, String adUnitId, UnityAdFormat format, a_2 group, SignalCallback callback);

    void fetchQueryInfoForFormat(Context context, UnityAdFormat format, a_2 group, SignalCallback callback);
}
