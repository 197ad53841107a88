/*
 * Concrete binding for a preset-position layout that binds no data. setPresenter and setViewModel
 * only store their arguments, and executeBindings just clears the pending bits. The constructor
 * takes the root and two id-only views from a three-slot array and passes the two views to
 * PresetPositionBinding4.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModle;

public class PresetPositionBindingImpl extends PresetPositionBinding4 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 are the views looked up by id; slot 0 is the tagged root, read into
        // presetLayout.
        sViewsWithIds.put(R.id.not_preset_add_icon, 1);
        sViewsWithIds.put(R.id.not_preset_text_tv, 2);
    }

    public final androidx.appcompat.widget.LinearLayoutCompat presetLayout;
    /**
     * Takes only the initial -1, 4 from invalidateAll, or 0; no setter sets a bit.
     */
    public long mDirtyFlags = -1;

    public PresetPositionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public PresetPositionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        this.presetLayout = (LinearLayoutCompat) bindings[0];
        this.presetLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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

    /**
     * Stores the presenter without marking a bit or requesting a rebind, so no view changes in
     * response.
     */
    @Override
    public void setPresenter(@Nullable PresetFragment mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void setViewModel(@Nullable PresetPositionViewModle mViewModel) {
        this.mViewModel = mViewModel;
    }

    /**
     * Clears pending bits without reading them or touching any view, so hasPendingBindings turns
     * false after the first pass.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
