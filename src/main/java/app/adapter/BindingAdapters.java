package app.adapter;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/** Text binding helper used by the binding classes (the data binding library's text adapter). */
public final class BindingAdapters {
    private BindingAdapters() {}

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
