package com.torrelia.hubiotmodule.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Row that re-lays itself out when the text of a child changes size. */
public class FollowTextChangesLinearLayout extends LinearLayout {
    public FollowTextChangesLinearLayout(Context context) { this(context, null); }

    public FollowTextChangesLinearLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
