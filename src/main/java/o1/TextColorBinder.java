package o1;

import android.view.View;

import androidx.databinding.adapters.ViewBindingAdapter;

/** Click binding helper: sets the listener and whether the view is clickable (the library's view adapter). */
public final class TextColorBinder {
    private TextColorBinder() {}

    public static void setOnClick(View view, View.OnClickListener listener, boolean clickable) {
        ViewBindingAdapter.setOnClick(view, listener, clickable);
    }
}
