/*
 * Wraps any row view in a ViewBinding without looking up children, so bind accepts any view and
 * getRoot returns exactly that view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** View binding of a list row: the views its users look up. */
public final class DefaultItemBinding implements ViewBinding {
    @NonNull
    private final android.view.View rootView;

    private DefaultItemBinding(android.view.View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    /**
     * This never throws for a missing view, since no child is required.
     */
    @NonNull
    public static DefaultItemBinding bind(@NonNull View rootView) {
        return new DefaultItemBinding(rootView);
    }
}
