/*
 * An AppCompatImageView for a group's thumbnail cell that adds no behaviour of its own; the
 * one-argument constructor passes a null attribute set to the two-argument one.
 */
package com.torrelia.grouping.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/** Thumbnail cell of a device group. */
public class AddedImagView extends AppCompatImageView {
    public AddedImagView(Context context) { this(context, null); }

    public AddedImagView(Context context, AttributeSet attrs) { super(context, attrs); }
}
