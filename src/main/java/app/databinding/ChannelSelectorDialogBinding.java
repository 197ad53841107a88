/*
 * Abstract data-binding base for a channel picker dialog layout. A subclass passes in the inflated
 * root and each view with an id, and the constructor stores them in final fields that callers then
 * read directly.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.torrelia.framwork.view.WheelView;
import com.torrelia.hubiotmodule.R;

/** Base of ChannelDialogBinding: holds the views its layout declares with ids. */
public abstract class ChannelSelectorDialogBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Each view field is final and marked NonNull, so the subclass must pass a real view for every
     * constructor argument.
     */
    @androidx.annotation.NonNull
    public final AppCompatTextView cancelBtn;
    @androidx.annotation.NonNull
    public final WheelView channelSelector;
    @androidx.annotation.NonNull
    public final AppCompatTextView dialogTitle;
    @androidx.annotation.NonNull
    public final View line;
    @androidx.annotation.NonNull
    public final AppCompatTextView okBtn;
    @androidx.annotation.NonNull
    public final AppCompatTextView subTitle;

    /**
     * Views arrive in a fixed order, and four of them share the AppCompatTextView type, so
     * swapping two of those arguments still compiles but binds the wrong view to a field.
     */
    protected ChannelSelectorDialogBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView cancelBtn, WheelView channelSelector, AppCompatTextView dialogTitle, View line, AppCompatTextView okBtn, AppCompatTextView subTitle) {
        // localFieldCount goes through to ViewDataBinding as the number of observed local fields.
        super(bindingComponent, root, localFieldCount);
        this.cancelBtn = cancelBtn;
        this.channelSelector = channelSelector;
        this.dialogTitle = dialogTitle;
        this.line = line;
        this.okBtn = okBtn;
        this.subTitle = subTitle;
    }
}
