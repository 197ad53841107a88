/*
 * Abstract listener whose three methods are empty no-ops by default, so a subclass overrides only
 * the notifications it needs.
 */
package app.callbacks;

import android.widget.CompoundButton;

public abstract class CheckChangeListener {
    public void onValueChanged(Object value) {
    }

    public void onCheckedChanged(CompoundButton buttonView, Boolean isChecked, Object userData) {
    }

    public void onToggle(Boolean enabled, Object data) {
    }
}
