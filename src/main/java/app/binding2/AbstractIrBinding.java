/*
 * Base binding for an IR panel layout. It holds thirteen final view references: an "auto" row with
 * icon and label, a "close ten" row with icon and label, a cancel button, title, subtitle and
 * header labels, and three dividers. IrPanelBinding locates these views and passes them up once
 * through the constructor. No variables or binding logic are declared here.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractIrBinding extends ViewDataBinding {

    @NonNull
    public final View autoRow;

    @NonNull
    public final ImageView autoIcon;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final View closeTenRow;

    @NonNull
    public final ImageView closeTenIcon;

    @NonNull
    public final TextView closeTenLabel;

    @NonNull
    public final TextView autoLabel;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final TextView subtitleLabel;

    @NonNull
    public final TextView headerLabel;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final View middleDivider;

    /**
     * The argument order is fixed, and IrPanelBinding fills it by casting slots of its bindings
     * array. Reordering parameters here without changing those casts puts a view into the wrong
     * field. Views of the same type, such as the five TextViews or three dividers, would do so
     * without any compile error.
     */
    public AbstractIrBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View autoRow, ImageView autoIcon,
            Button cancelButton, View closeTenRow, ImageView closeTenIcon,
            TextView closeTenLabel, TextView autoLabel,
            TextView titleLabel, TextView subtitleLabel, TextView headerLabel,
            View topDivider,
            View bottomDivider, View middleDivider) {
        // ViewDataBinding is initialised first; only then are the view references copied into the
        // final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.autoRow = autoRow;
        this.autoIcon = autoIcon;
        this.cancelButton = cancelButton;
        this.closeTenRow = closeTenRow;
        this.closeTenIcon = closeTenIcon;
        this.closeTenLabel = closeTenLabel;
        this.autoLabel = autoLabel;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.headerLabel = headerLabel;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.middleDivider = middleDivider;
    }

}
