package com.torrelia.care.view;

import android.app.AlertDialog;
import android.content.Context;

/** The app's plain alert dialog: message and buttons as set on its builder. */
public class CHSAlertDialog {
    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
