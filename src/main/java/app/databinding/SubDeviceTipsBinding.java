/*
 * Abstract binding holding final references to three TextViews and a LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SubDeviceTipsBinding extends ViewDataBinding {

    public final TextView footerText;
    public final LinearLayout tipLayout;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * tipLayout comes last in the parameters, and the three TextView parameters can be swapped
     * without a compile error.
     */
    public SubDeviceTipsBinding(final Object bindingComponent, final View root, final int n, final TextView footerText, final TextView subtitleText, final TextView titleText, final LinearLayout tipLayout) {
        super(bindingComponent, root, n);
        this.footerText = footerText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.tipLayout = tipLayout;
    }
}
