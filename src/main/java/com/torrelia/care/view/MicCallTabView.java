/*
 * A centered text view whose label, icon and background are swapped together by updateUI.
 */
package com.torrelia.care.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** Call-screen switch button (camera / microphone): a label with an icon on a background. */
public class MicCallTabView extends TextView {
    public MicCallTabView(Context context) { this(context, null); }

    public MicCallTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void updateUI(String text, int iconRes, int backgroundRes) {
        setText(text);
        // The icon sits above the text, and an iconRes of 0 leaves no drawable there, because the
        // framework treats 0 as none.
        setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        setBackgroundResource(backgroundRes);
    }
}
