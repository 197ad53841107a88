/*
 * Abstract data-binding base for a layout with a switch, a title, an icon, a scrolling task view
 * and a status line. Subclasses pass the six views to the constructor, which stores them after
 * ViewDataBinding's own setup, and supply the two setters for the view model and cruise model
 * variables.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.preset.CruisingTaskScrollingView;
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel;
import com.torrelia.care.viewer.preset.viewmodle.IntelligentCruiseViewModel;
import com.torrelia.framwork.view.SwitchButton;

public abstract class IntelligentCruiseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SwitchButton switchButton;
    @NonNull
    public final AppCompatTextView titleTxt;
    @NonNull
    public final AppCompatImageView iconImg;
    @NonNull
    public final CruisingTaskScrollingView taskScrollView;
    @NonNull
    public final TextView statusTxt;
    // variables
    public IntelligentCruiseViewModel viewModel;
    public IntelligentCruiseModel cruiseModel;

    /**
     * bindingComponent and localFieldCount go straight to ViewDataBinding; the views are stored as
     * given with no null check.
     */
    public IntelligentCruiseBinding(Object bindingComponent, @NonNull View root, int localFieldCount,
            ConstraintLayout rootLayout, SwitchButton switchButton, AppCompatTextView titleTxt,
            AppCompatImageView iconImg, CruisingTaskScrollingView taskScrollView, TextView statusTxt) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.switchButton = switchButton;
        this.titleTxt = titleTxt;
        this.iconImg = iconImg;
        this.taskScrollView = taskScrollView;
        this.statusTxt = statusTxt;
    }

    public abstract void setViewModel(@Nullable IntelligentCruiseViewModel viewModel);

    /**
     * Each subclass decides how the model reaches the cruiseModel field and the views.
     */
    public abstract void setModel(@Nullable IntelligentCruiseModel cruiseModel);
}
