package resources;

import android.content.Context;

import kotlin.Metadata;

@Metadata(mv = {2, 2, 0}, xi = 48, d1 = {"\0\n\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\bf\u0018\u00002\u00020\u0001\u00a8\u0006\u0002\u00c0\u0006\u0003"}, d2 = {"Ld9/a;", "", "resourcesModule_release"})
public interface ResourcesModuleMarker {
    void trackEvent(Context context, String eventId, String sourceID, String eventName);
}
