/*
 * Maps a root ConstraintLayout and three radio buttons into InfraredModeSettingBinding. Nothing is
 * bound from data: setActivity stores the activity without marking anything dirty, setVariable
 * accepts no id, and executeBindings only clears the dirty bits. invalidateAll sets 0x2, which
 * only keeps hasPendingBindings true until the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class InfraredModeSettingBinding2 extends InfraredModeSettingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // The three radio buttons take slots 1 to 3; slot 0 is the root.
        VIEWS_WITH_IDS.put(R.id.auto_mode_rb, 1);
        VIEWS_WITH_IDS.put(R.id.open_mode_rb, 2);
        VIEWS_WITH_IDS.put(R.id.close_mode_rb, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public InfraredModeSettingBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    public InfraredModeSettingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Slots 1, 3 and 2, which by the ids above are auto, close and open,
        // are passed in the order the superclass constructor takes them, and matching is by
        // position only.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[1]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatRadioButton) bindings[2]
                );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void setActivity(@Nullable com.torrelia.hubiotmodule.pictureDoorbell.ActivityInfraredModeSetting Activity) {
        // No dirty bit is set and no rebind is requested; the activity is only stored.
        this.mActivity = Activity;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Every id returns false, including BR.activity, so only a direct setActivity call stores
        // the activity.
        return false;
    }
}
