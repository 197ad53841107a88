package com.torrelia.care.ext;

import android.view.View;

/** View helpers. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Routes taps on a back button to its screen's click handler. */
    public static void setupBackButton(View backButton) {
        if (backButton != null && backButton.getContext() instanceof View.OnClickListener) {
            backButton.setOnClickListener((View.OnClickListener) backButton.getContext());
        }
    }
}
