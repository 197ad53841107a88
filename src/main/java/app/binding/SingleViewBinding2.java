/*
 * Wraps a layout whose root is a LinearLayout and needs no child lookups. bind throws
 * NullPointerException on null and ClassCastException if the root is another view type.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class SingleViewBinding2 implements ViewBinding {
    public final LinearLayout rootLayout;

    public SingleViewBinding2(LinearLayout linearLayout) {
        this.rootLayout = linearLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    public static SingleViewBinding2 bind(View view) {
        if (view != null) {
            return new SingleViewBinding2((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }
}
