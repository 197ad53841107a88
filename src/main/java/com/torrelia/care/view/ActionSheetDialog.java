/*
 * Builds a bottom-anchored dialog in code: a white vertical layout holding an items column above a
 * grey cancel row. Calls must begin with builder(), which creates the dialog and the items column
 * that setCancelable, setCanceledOnTouchOutside, addSheetItem and show all use; before it, both
 * fields are null. Actions are then appended in call order, and show() displays the dialog.
 */
package com.torrelia.care.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Bottom sheet of text actions with a cancel row; tapping an action closes the sheet and runs it. */
public class ActionSheetDialog {

    /** Told the 1-based position of the tapped action. */
    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Context context;
    private Dialog dialog;
    /**
     * Only action rows go into this column, so its child count equals the number of actions added
     * so far.
     */
    private LinearLayout items;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // Row heights are set in dp and turned into pixels with this density.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        root.addView(items);
        TextView cancel = row(context.getString(android.R.string.cancel), Color.GRAY, density);
        // The cancel row only dismisses; no listener is called.
        cancel.setOnClickListener(v -> dialog.dismiss());
        root.addView(cancel);
        dialog = new Dialog(context);
        // The title is dropped before setContentView, as Dialog requires, so only the rows show.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background, bottom gravity and full width make the sheet sit
            // flush on the screen's bottom edge instead of as a centred box.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    private TextView row(String text, int color, float density) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        // Each row is 52 dp tall; at density 3.0 that gives 156 px.
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (52 * density)));
        return tv;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, int color, OnSheetItemClickListener listener) {
        // Positions count from 1: with two actions already added, the next gets which = 3. The
        // value is captured at add time, so later additions don't change it.
        final int which = items.getChildCount() + 1;
        TextView tv = row(text, color, context.getResources().getDisplayMetrics().density);
        tv.setOnClickListener(v -> {
            // The sheet closes before the listener runs; with a null listener the tap only closes
            // it.
            dialog.dismiss();
            if (listener != null) listener.onClick(which);
        });
        items.addView(tv);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
