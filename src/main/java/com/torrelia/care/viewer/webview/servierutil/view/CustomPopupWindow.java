/*
 * Builds a full-width popup in code: a white vertical layout with the title, one Button per item
 * and a cancel Button. Tapping an item reports its index and this popup to the item listener, but
 * does not close the popup. When the popup closes, the dismiss listener reports a cancel only if
 * no item was tapped. The picked flag joins these two paths.
 */
package com.torrelia.care.viewer.webview.servierutil.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import callback.OnPopupCancelListener;
import callback.OnPopupItemClickListener;
import model.PopupItem;

/** A bottom sheet with a title, one row per item and a cancel row. */
public class CustomPopupWindow extends PopupWindow {
    /**
     * Set by any item tap and never reset, so after one tap no later dismiss counts as a cancel.
     */
    private boolean picked;

    public CustomPopupWindow(Activity activity, String title, List<PopupItem> items,
                             OnPopupItemClickListener itemListener, OnPopupCancelListener cancelListener) {
        super(activity);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        box.addView(titleView);
        // Copying i to a final local gives each row its own index. For example, the third item
        // reports 2.
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            PopupItem item = items.get(i);
            Button row = new Button(activity);
            // Title and description go on two lines. In Java string concatenation, a null
            // description prints as "null".
            row.setText(item.getTitle() + "\n" + item.getDesc());
            row.setOnClickListener(v -> {
                picked = true;
                itemListener.onItemClick(position, this);
            });
            box.addView(row);
        }
        Button cancel = new Button(activity);
        cancel.setText(android.R.string.cancel);
        // Cancel only dismisses; the dismiss listener then turns that into a cancel.
        cancel.setOnClickListener(v -> dismiss());
        box.addView(cancel);
        setContentView(box);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches and back also close the popup, and those closes also reach
        // cancelListener.
        setOutsideTouchable(true);
        setFocusable(true);
        setOnDismissListener(() -> {
            // When cancelListener is null, closing without a pick reports nothing.
            if (!picked && cancelListener != null) cancelListener.onCancel();
        });
    }
}
