/*
 * Keeps one ad unit id per ad format in an enum map; setting a format again replaces its id, and
 * an unset format yields an empty string instead of null.
 */
package collector;

import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import java.util.EnumMap;
import java.util.Map;

/** Holds the ad unit id configured for each ad format. */
public abstract class SignalCollectorBase {
    private final Map<UnityAdFormat, String> adUnitIds = new EnumMap<>(UnityAdFormat.class);

    public void setAdUnitId(UnityAdFormat format, String adUnitId) {
        adUnitIds.put(format, adUnitId);
    }

    public String getAdUnitId(UnityAdFormat format) {
        String id = adUnitIds.get(format);
        return id == null ? "" : id;
    }
}
