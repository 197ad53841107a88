/*
 * Keeps the selected and tag flags in fields and mirrors them onto the view's selected and
 * activated states, which state-list drawables of the tab can follow.
 */
package com.torrelia.care.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Bottom tab of the live screen: a selectable button with an optional tag mark. */
public class LiveVideoBottomTabView extends LinearLayout {
    private boolean selectStatus;
    private boolean showTag;

    public LiveVideoBottomTabView(Context context) { this(context, null); }

    public LiveVideoBottomTabView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setSelectedStatus(boolean selected) {
        selectStatus = selected;
        setSelected(selected);
    }

    public boolean isSelectStatus() { return selectStatus; }

    public void isShowTag(boolean show) {
        showTag = show;
        // The tag uses the activated state, apart from the selected state, so a tab can be both
        // selected and tagged.
        setActivated(show);
    }
}
