package adapters;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/** Text binding helper used by the binding classes (the data binding library's text adapter). */
public final class TextBindingAdapter {
    private TextBindingAdapter() {}

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
