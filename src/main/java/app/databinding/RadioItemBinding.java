/*
 * Declares typed references for a list item with a root and content row, an icon, a radio button,
 * a footer with a label and an included binding, leaving variable handling to concrete subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class RadioItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayoutCompat llRoot;
    @NonNull
    public final LinearLayoutCompat llContent;
    @NonNull
    public final AppCompatImageView ivIcon;
    /**
     * A nested binding object for an included layout, not a view, so its own views are reached
     * through it.
     */
    @NonNull
    public final DeviceOfflineBinding includedSwitch;
    @NonNull
    public final AppCompatRadioButton radioButton;
    @NonNull
    public final LinearLayoutCompat llFooter;
    @NonNull
    public final AppCompatTextView tvLabel;

    public RadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayoutCompat llRoot, LinearLayoutCompat llContent, AppCompatImageView ivIcon,
        DeviceOfflineBinding includedSwitch, AppCompatRadioButton radioButton,
        LinearLayoutCompat llFooter, AppCompatTextView tvLabel) {
        // _localFieldCount tells ViewDataBinding how many observable fields a subclass will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.llRoot = llRoot;
        this.llContent = llContent;
        this.ivIcon = ivIcon;
        this.includedSwitch = includedSwitch;
        this.radioButton = radioButton;
        this.llFooter = llFooter;
        this.tvLabel = tvLabel;
    }
}
