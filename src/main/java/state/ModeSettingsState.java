/*
 * Observable state for a mode settings item. Each setter stores its value and calls
 * notifyPropertyChanged with a fixed property id so bound views refresh. subtitle, loading and
 * showPrompt have no setter, so they change only through their public fields and notify no one.
 */
package state;

import androidx.databinding.BaseObservable;

public class ModeSettingsState extends BaseObservable {

    /**
     * The fields are public, so writing one directly skips notification; the setters are the way
     * to change a bound property.
     */
    public String subtitle;

    public String title;
    public boolean loading;
    public boolean alarmOn;
    public boolean enabled;
    public boolean editable;
    public boolean deviceOnline;
    public boolean armed;
    public boolean checked;
    public boolean selected;

    /**
     * Starts true, unlike the other booleans, which default to false.
     */
    public boolean showPrompt = true;

    public String getTitle() {
        return this.title;
    }

    public boolean getLoading() {
        return this.loading;
    }

    public boolean getChecked() {
        return this.checked;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public boolean getArmed() {
        return this.armed;
    }

    public boolean getAlarmOn() {
        return this.alarmOn;
    }

    public boolean getDeviceOnline() {
        return this.deviceOnline;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public boolean getEditable() {
        return this.editable;
    }

    public boolean getSelected() {
        return this.selected;
    }

    public void setArmed(boolean armed) {
        this.armed = armed;
        // The integer is the property id listeners receive. It has to match the id the layout's
        // binding uses for this property, or the view will not refresh.
        notifyPropertyChanged(4);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(10);
    }

    public void setAlarmOn(boolean alarmOn) {
        this.alarmOn = alarmOn;
        notifyPropertyChanged(19);
    }

    public void setDeviceOnline(boolean deviceOnline) {
        this.deviceOnline = deviceOnline;
        notifyPropertyChanged(35);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(43);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyPropertyChanged(49);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyPropertyChanged(53);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(56);
    }
}
