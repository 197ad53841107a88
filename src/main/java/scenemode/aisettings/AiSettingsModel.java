/*
 * Observable state for one AI setting row: its device, type, count, flags and text, read by data
 * binding layouts. Only setSelected, setExpanded and setOnline raise a property-change event. So
 * only selected, expanded and online refresh bound views on their own. Changing any other field,
 * through its setter or by writing the public field directly, needs a rebind or notifyChange
 * before views show it.
 */
package scenemode.aisettings;

import androidx.databinding.BaseObservable;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;

public class AiSettingsModel extends BaseObservable {
    public String deviceId;

    public long timestamp;

    /**
     * Starts empty rather than null, so bound text reads "" until setName is called.
     */
    public String name = "";
    public AIIoTTypeEnum type;

    public int count;

    public boolean expanded;

    public boolean visible;

    public boolean online;

    public boolean recording;

    /**
     * Enabled by default, while every other flag starts false.
     */
    public boolean enabled = true;

    /**
     * Has no getter or setter, so it is read and written only through the public field.
     */
    public String remark = "";

    public boolean hidden = false;

    public boolean selected;

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // Fires even when the value is unchanged, so bound views refresh on every call.
        notifyPropertyChanged(com.torrelia.scene_mode.BR.selected);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }

    public AIIoTTypeEnum getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Layouts bound to the expanded id update as soon as this runs.
        notifyPropertyChanged(com.torrelia.scene_mode.BR.expanded);
    }

    public void setVisible(boolean visible) {
        // Unlike setOnline, this raises no event, so views bound to visible keep their old state
        // until rebound.
        this.visible = visible;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(boolean online) {
        this.online = online;
        notifyPropertyChanged(com.torrelia.scene_mode.BR.online);
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(AIIoTTypeEnum type) {
        this.type = type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
