package image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.evlevio.smarthome.viewer.glide.GlideImageManager;

/**
 * Loads an event's picture from the device itself (AP mode): the picture is keyed by the event's
 * local id, or by its cloud id when the device gave no local one.
 */
public final class EventImageLoader {
    private static final EventImageLoader INSTANCE = new EventImageLoader();

    public static EventImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadEventImage(Context context, String deviceId, String localEid, String cloudEid, ImageView view, int placeholder) {
        String key = TextUtils.isEmpty(localEid) ? cloudEid : localEid;
        GlideImageManager.getInstance().requestRecordEventImage(context, deviceId, key, view, placeholder);
    }
}
