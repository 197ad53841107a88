/*
 * Binds a timer settings layout of 17 view slots to ListItemBinding, including a nested
 * time-selection layout wrapped in its own binding. There are no variables or observed fields, so
 * the binding only tracks whether the first pass has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class TimerSettingBinding extends ListItemBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Runs after the field initializer has created VIEW_IDS, because static initializers
        // execute in source order.
        VIEW_IDS.put(R.id.selector_timer_layout, 1);
        VIEW_IDS.put(R.id.start_time_layout, 2);
        VIEW_IDS.put(R.id.start_time_value, 3);
        VIEW_IDS.put(R.id.start_time_arrow, 4);
        VIEW_IDS.put(R.id.end_time_layout, 5);
        VIEW_IDS.put(R.id.end_time_value, 6);
        VIEW_IDS.put(R.id.end_time_arrow, 7);
        VIEW_IDS.put(R.id.repeat_layout, 8);
        VIEW_IDS.put(R.id.repeat_value, 9);
        VIEW_IDS.put(R.id.repeat_arrow, 10);
        VIEW_IDS.put(R.id.broadcast_content_layout, 11);
        VIEW_IDS.put(R.id.broadcast_content_value, 12);
        VIEW_IDS.put(R.id.broadcast_content_arrow, 13);
        VIEW_IDS.put(R.id.broadcast_interval_layout, 14);
        VIEW_IDS.put(R.id.broadcast_interval_type, 15);
        VIEW_IDS.put(R.id.broadcast_interval_arrow, 16);
    }

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public TimerSettingBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a 17-entry array, indexes 0 to 16, with slot 0 as the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, INCLUDES, VIEW_IDS));
    }

    public TimerSettingBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // localFieldCount is 0, so no field is observed. Each row passes its arrow, layout and
        // value view, for example slots 13, 11 and 12 for the broadcast content row. Slot 1, the
        // selector_timer_layout view, is wrapped with TimeSelectDialogBinding.bind, or passed as
        // null when absent.
        super(bindingComponent, view, 0
                , (AppCompatImageView) objects[13]
                , (RelativeLayout) objects[11]
                , (AppCompatTextView) objects[12]
                , (AppCompatImageView) objects[16]
                , (RelativeLayout) objects[14]
                , (AppCompatTextView) objects[15]
                , (AppCompatImageView) objects[7]
                , (RelativeLayout) objects[5]
                , (AppCompatTextView) objects[6]
                , (AppCompatImageView) objects[10]
                , (RelativeLayout) objects[8]
                , (AppCompatTextView) objects[9]
                , objects[1] != null ? TimeSelectDialogBinding.bind((View) objects[1]) : null
                , (AppCompatImageView) objects[4]
                , (RelativeLayout) objects[2]
                , (AppCompatTextView) objects[3]);
        // Slot 0 is the ConstraintLayout root; its tag is cleared once it is held.
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets the flag to 1 and requests a rebind; executeBindings then only resets it to 0.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts no variable and returns false for any id.
        return false;
    }
}
