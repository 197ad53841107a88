/*
 * Binds a work mode schedule layout under a LinearLayout root: four RelativeLayouts with their
 * texts and arrow icons. The table gives each id a slot, and the constructor maps the layout and
 * passes the views to the superclass. No data is bound, so executeBindings only clears the dirty
 * flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

public class WorkModeSettingBinding2 extends WorkModeScheduleSettingBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    static {
        // Slots 1 to 15 follow the layout's groups in fours: container, title, value text, arrow;
        // the last group has no title. The root takes slot 0, hence the count of 16 in
        // mapBindings.
        sViewsWithIds.put(R.id.workModeRl, 1);
        sViewsWithIds.put(R.id.workModeTitleTv, 2);
        sViewsWithIds.put(R.id.workModeValueTv, 3);
        sViewsWithIds.put(R.id.arrow2, 4);
        sViewsWithIds.put(R.id.startTimeRl, 5);
        sViewsWithIds.put(R.id.startTimeTitleTv, 6);
        sViewsWithIds.put(R.id.feedVolumeValueTv, 7);
        sViewsWithIds.put(R.id.arrow1, 8);
        sViewsWithIds.put(R.id.endTimeRl, 9);
        sViewsWithIds.put(R.id.endTimeTitleTv, 10);
        sViewsWithIds.put(R.id.feedStartTimeTv, 11);
        sViewsWithIds.put(R.id.endTimeArrow, 12);
        sViewsWithIds.put(R.id.weekRl, 13);
        sViewsWithIds.put(R.id.feedWeekTv, 14);
        sViewsWithIds.put(R.id.date_arrow_1, 15);
    }

    public WorkModeSettingBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public WorkModeSettingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // feedStartTimeTv in slot 11 is passed as the seventh view, so any reordering must change
        // both sides.
        super(bindingComponent, root, 0
                , (ImageView) bindings[8]
                , (ImageView) bindings[4]
                , (ImageView) bindings[15]
                , (ImageView) bindings[12]
                , (RelativeLayout) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[7]
                , (TextView) bindings[14]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[6]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with 1, so hasPendingBindings is true until the first
            // executeBindings.
            mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, and setVariable likewise accepts no id.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
