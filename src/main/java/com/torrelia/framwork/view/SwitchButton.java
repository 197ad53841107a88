/*
 * Wraps SwitchCompat's check listener and passes a change to its own listener only while the
 * button is pressed. A tap is reported; setChecked from code is not.
 */
package com.torrelia.framwork.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.SwitchCompat;

/** On/off switch used in the cruise settings; reports user toggles to its listener. */
public class SwitchButton extends SwitchCompat {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    private OnCheckedChangeListener listener;

    public SwitchButton(Context context) { this(context, null); }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener((button, isChecked) -> {
            // With no listener set, changes are dropped.
            if (listener != null && button.isPressed()) listener.onCheckedChanged(isChecked);
        });
    }

    public void setmOnCheckedChangeListener(OnCheckedChangeListener listener) { this.listener = listener; }
}
