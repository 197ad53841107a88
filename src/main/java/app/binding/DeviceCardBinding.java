/*
 * Holds direct, final references to the views of a device card layout so code can reach them
 * without lookups; a concrete subclass supplies every view once through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceCardBinding extends ViewDataBinding {

    public final View divider;

    public final ImageView iconImage;
    public final View lineView;

    public final TextView nameText;

    public final TextView statusText;


    public final ConstraintLayout contentLayout;
    public final ConstraintLayout rootLayout;

    public final TextView timeText;

    public final TextView valueText;

    /**
     * Parameters do not follow field order: lineView comes last, after valueText. Several share a
     * type, so a subclass that passes them in the wrong order still compiles but wires the wrong
     * views.
     */
    public DeviceCardBinding(Object bindingComponent, View root, int localFieldCount, View divider, ImageView iconImage, TextView nameText, TextView statusText, ConstraintLayout contentLayout, ConstraintLayout rootLayout, TextView timeText, TextView valueText, View lineView) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.statusText = statusText;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.timeText = timeText;
        this.valueText = valueText;
        this.lineView=lineView;
    }
}
