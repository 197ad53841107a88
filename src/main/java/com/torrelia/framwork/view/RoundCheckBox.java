/*
 * AppCompat check box that adds no behaviour; the one-argument constructor passes a null attribute
 * set to the two-argument one.
 */
package com.torrelia.framwork.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatCheckBox;

/** Round check box used in selection lists. */
public class RoundCheckBox extends AppCompatCheckBox {
    public RoundCheckBox(Context context) { this(context, null); }

    public RoundCheckBox(Context context, AttributeSet attrs) { super(context, attrs); }
}
