/*
 * Abstract data-binding holder for a control panel layout. It keeps the rocker control, four
 * pressed-state direction images, up and down buttons, a zoom group, a lens label, a separator
 * line and the root layout as final fields. A subclass maps these views out of the inflated layout
 * and passes them in. The ViewDataBinding superclass receives the binding component, the root view
 * and the local field count. Beyond storing the references, the class has no behavior.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.view.RockerView;

public abstract class ControlPanelBaseBinding extends ViewDataBinding {
    @NonNull
    public final View doubleDeviceLine;
    @NonNull
    public final AppCompatImageView controlDownPressed;
    @NonNull
    public final AppCompatImageView controlLeftPressed;
    @NonNull
    public final AppCompatImageView controlRightPressed;
    @NonNull
    public final AppCompatImageView controlUpPressed;
    @NonNull
    public final ImageButton directionDownButton;
    @NonNull
    public final ImageButton directionUpButton;
    @NonNull
    public final Group fishZoomGroup;
    @NonNull
    public final ImageView imageView23;
    @NonNull
    public final TextView lensButtonText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RockerView rockerView;

    /**
     * o is the binding component, view is the root and i is the count of observable local fields,
     * all passed through to ViewDataBinding. Every other argument is stored unchanged in the
     * matching field. Several arguments share a type, such as the four AppCompatImageViews, so
     * swapping two in the subclass call would still compile but bind the wrong views.
     */
    public ControlPanelBaseBinding(Object o, View view, int i, View doubleDeviceLine,
                                   AppCompatImageView controlDownPressed, AppCompatImageView controlLeftPressed,
                                   AppCompatImageView controlRightPressed, AppCompatImageView controlUpPressed,
                                   ImageButton directionDownButton, ImageButton directionUpButton, Group fishZoomGroup,
                                   ImageView imageView23, TextView lensButtonText, ConstraintLayout rootLayout, RockerView rockerView) {
        super(o, view, i);
        this.doubleDeviceLine = doubleDeviceLine;
        this.controlDownPressed = controlDownPressed;
        this.controlLeftPressed = controlLeftPressed;
        this.controlRightPressed = controlRightPressed;
        this.controlUpPressed = controlUpPressed;
        this.directionDownButton = directionDownButton;
        this.directionUpButton = directionUpButton;
        this.fishZoomGroup = fishZoomGroup;
        this.imageView23 = imageView23;
        this.lensButtonText = lensButtonText;
        this.rootLayout = rootLayout;
        this.rockerView = rockerView;
    }
}
