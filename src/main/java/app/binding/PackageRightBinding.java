/*
 * Binds a row with a description text and an icon on a ConstraintLayout root. bind resolves both
 * children in order and either returns the binding or throws, naming the first absent child. No
 * inflate method is offered, so callers supply an inflated root.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class PackageRightBinding implements ViewBinding {
    public final AppCompatTextView packageRightDescTv;
    public final AppCompatImageView packageRightIv;
    public final ConstraintLayout rootLayout;

    public PackageRightBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView) {
        this.rootLayout = constraintLayout;
        this.packageRightDescTv = appCompatTextView;
        this.packageRightIv = appCompatImageView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static PackageRightBinding bind(View view) {
        // i keeps the id under lookup, so the exception message names the missing view.
        int i = R.id.packageRightDescTv;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
        if (appCompatTextView != null) {
            i = R.id.packageRightIv;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView != null) {
                // Throws ClassCastException if the root is not a ConstraintLayout.
                return new PackageRightBinding((ConstraintLayout) view, appCompatTextView, appCompatImageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
