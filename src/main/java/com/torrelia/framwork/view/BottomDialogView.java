/*
 * Sets up the window in the constructor, so the content view and its placement are fixed before
 * show is called.
 */
package com.torrelia.framwork.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/** Dialog that shows the given view along the bottom edge, full width. */
public class BottomDialogView extends Dialog {

    public BottomDialogView(Context context, View contentView) {
        super(context);
        // Requested before setContentView, because window features must be set before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            // A transparent background lets the content view's own shape show through; the window
            // sits at the bottom, fills the width and is as tall as its content.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
