package adapters;

import android.widget.CompoundButton;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

/** Checked-state binding helper (the data binding library's compound button adapter). */
public final class CheckedBindingAdapters {
    private CheckedBindingAdapters() {}

    public static void setChecked(CompoundButton view, boolean checked) {
        CompoundButtonBindingAdapter.setChecked(view, checked);
    }
}
