/*
 * Concrete binding for a video loading layout. mapBindings fills a 6-slot view array from the
 * static id table, and the constructor casts the slots into SubLayoutBinding's constructor order.
 * The dirty-flag methods only record whether a rebind is pending, since the binding has no
 * variables or observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.R;

public class VideoLoadingBinding extends SubLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 5. The constructor passes them as 1, 3, 4, 5, 2, so slot 2
        // (video_play_status_tv) arrives last.
        sViewsWithIds.put(R.id.video_loading_layout, 1);
        sViewsWithIds.put(R.id.video_play_status_tv, 2);
        sViewsWithIds.put(R.id.video_loading_link_faild, 3);
        sViewsWithIds.put(R.id.video_loading_link_faild_iv, 4);
        sViewsWithIds.put(R.id.video_loading_link_faild_tv, 5);
    }

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public VideoLoadingBinding(final DataBindingComponent bindingComponent, final View root) {
        // 6 covers slot 0 for the root plus slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public VideoLoadingBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots 1 and 3 are both LinearLayout, and slots 5 and 2 are both TextView, so swapping
        // either pair compiles but misbinds.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[3], (ImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Reports false for any field, so no field change marks the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
