/*
 * Wraps an already-inflated view as a ViewBinding with no child lookups. bind stores the given
 * view as both rootView and contentView, so a binding created through bind has both fields
 * pointing to the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SingleViewBinding3 implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final View contentView;

    public SingleViewBinding3(@NonNull View rootView, @NonNull View contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleViewBinding3 bind(@NonNull View rootView) {
        // The explicit check gives a NullPointerException whose message is "rootView", instead of
        // one raised later from inside the constructor's callers.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        View contentView = rootView;

        return new SingleViewBinding3(rootView, contentView);
    }
}
