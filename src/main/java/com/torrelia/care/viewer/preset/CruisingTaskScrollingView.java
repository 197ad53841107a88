/*
 * Fills a horizontal row with one text cell per task of a cruise, numbered from 1. Each
 * setCruisingTask call rebuilds the row from scratch.
 */
package com.torrelia.care.viewer.preset;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel;
import com.torrelia.care.viewer.preset.viewmodle.IntelligentCruiseViewModel;

/** Horizontally scrolling row of a cruise's tasks (one cell per cruise point, numbered). */
public class CruisingTaskScrollingView extends HorizontalScrollView {
    private final LinearLayout row;

    public CruisingTaskScrollingView(Context context) { this(context, null); }

    public CruisingTaskScrollingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setCruisingTask(IntelligentCruiseViewModel viewModel, IntelligentCruiseModel model) {
        // Old cells are removed first, so a null model leaves the row empty rather than stale.
        row.removeAllViews();
        if (model == null) return;
        // This is 8 dp of padding in pixels, so at density 2.0 it is 16 px on every side.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < model.getTaskList().size(); i++) {
            TextView cell = new TextView(getContext());
            cell.setText(String.valueOf(i + 1));
            cell.setPadding(pad, pad, pad, pad);
            row.addView(cell);
        }
    }
}
