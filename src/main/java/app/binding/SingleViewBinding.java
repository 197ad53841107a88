/*
 * Wraps any single view so it can be passed where a ViewBinding is expected; rootView and
 * rootAlias always refer to the same view object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

public final class SingleViewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final View rootAlias;

    public SingleViewBinding(@NonNull View rootView, @NonNull View rootAlias) {
        this.rootView = rootView;
        this.rootAlias = rootAlias;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleViewBinding bind(@NonNull final View rootView) {
        // A null argument fails here with the message "rootView" instead of producing a binding
        // whose getRoot returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        final android.view.View rootAlias = rootView;

        return new SingleViewBinding(rootView, rootAlias);
    }

}
