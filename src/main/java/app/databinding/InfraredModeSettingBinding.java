/*
 * Holds three radio buttons and a bindable activity variable that a concrete subclass sets through
 * setActivity.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class InfraredModeSettingBinding extends ViewDataBinding {

    // bindings
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton radioButton1;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton radioButton2;
    @NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton radioButton3;
    // variables
    @Bindable
    public com.torrelia.hubiotmodule.pictureDoorbell.ActivityInfraredModeSetting mActivity;

    /**
     * Stores each radio button after the parent constructor runs; the fields are final and stay
     * fixed for the life of the binding.
     */
    public InfraredModeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatRadioButton radioButton1
        , androidx.appcompat.widget.AppCompatRadioButton radioButton2
        , androidx.appcompat.widget.AppCompatRadioButton radioButton3
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
    }
    /**
     * The argument is nullable, so implementations must accept a null activity.
     */
    public abstract void setActivity(@Nullable com.torrelia.hubiotmodule.pictureDoorbell.ActivityInfraredModeSetting Activity);
}
