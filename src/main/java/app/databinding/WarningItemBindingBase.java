/*
 * Declares the typed views and the DeviceStatusBean variable of a warning item binding, leaving
 * setViewModel to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.device2.DeviceStatusBean;

public abstract class WarningItemBindingBase extends ViewDataBinding {
    public final AppCompatTextView detailsTv;
    public final AppCompatTextView dirdNameTv;
    public final AppCompatTextView errorCorrectionTv;
    public final Group itemGroup;
    public final AppCompatTextView similarityTv;
    /**
     * Not final and not set by the constructor, so it is null until setViewModel stores a value.
     */
    public DeviceStatusBean viewModel;
    public final Group warningGroup;
    public final AppCompatImageView warningImage;

    /**
     * Stores each view as passed; viewModel is not among the parameters.
     */
    public WarningItemBindingBase(Object bindingComponent, View view, int localFieldCount, AppCompatTextView detailsTv, AppCompatTextView dirdNameTv, AppCompatTextView errorCorrectionTv, Group itemGroup, AppCompatTextView similarityTv, Group warningGroup, AppCompatImageView warningImage) {
        super(bindingComponent, view, localFieldCount);
        this.detailsTv = detailsTv;
        this.dirdNameTv = dirdNameTv;
        this.errorCorrectionTv = errorCorrectionTv;
        this.itemGroup = itemGroup;
        this.similarityTv = similarityTv;
        this.warningGroup = warningGroup;
        this.warningImage = warningImage;
    }

    public abstract void setViewModel(DeviceStatusBean viewModel);
}
