/*
 * Connects the PTZ control panel layout to LiveControlBaseBinding. The constructor maps the
 * layout's views into an array and hands them to the base class, and after that the binding only
 * tracks a dirty flag. No binding expression writes a view, so invalidateAll, executeBindings and
 * hasPendingBindings only set, clear and test that flag, and setVariable accepts no variable.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import com.torrelia.hubiotmodule.view.RockerView;
import state.LiveVideoViewModel;
import android.util.SparseIntArray;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.torrelia.care.viewer.R;

/** Binding of its layout: finds the views of LiveControlBaseBinding by id; no view is written from a variable. */
public class LiveVideoBottomPtzCtrlPanelBinding extends LiveControlBaseBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.top_text, 1);
        sViewsWithIds.put(R.id.overlay_view, 2);
        sViewsWithIds.put(R.id.zoom_in_image, 3);
        sViewsWithIds.put(R.id.zoom_out_image, 4);
        sViewsWithIds.put(R.id.focus_near_image, 5);
        sViewsWithIds.put(R.id.focus_far_image, 6);
        sViewsWithIds.put(R.id.iris_image, 7);
        sViewsWithIds.put(R.id.talk_button, 8);
        sViewsWithIds.put(R.id.snapshot_button, 9);
        sViewsWithIds.put(R.id.control_group, 10);
        sViewsWithIds.put(R.id.time_text, 11);
        sViewsWithIds.put(R.id.record_group, 12);
        sViewsWithIds.put(R.id.record_image, 13);
        sViewsWithIds.put(R.id.status_text, 14);
        sViewsWithIds.put(R.id.device_name_text, 15);
        sViewsWithIds.put(R.id.mute_image, 16);
        sViewsWithIds.put(R.id.rocker_view, 17);
    }

    private long mDirtyFlags = -1L;

    public LiveVideoBottomPtzCtrlPanelBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        // 18 slots: the root in slot 0 plus the 17 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private LiveVideoBottomPtzCtrlPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects, so a layout view of another
        // type fails here with ClassCastException; the 0 means no observable fields are tracked.
        super(bindingComponent, root, 0, (TextView) bindings[1], (View) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (ImageButton) bindings[8], (ImageButton) bindings[9], (Group) bindings[10], (AppCompatTextView) bindings[11], (Group) bindings[12], (ImageView) bindings[13], (TextView) bindings[14], (TextView) bindings[15], (ImageView) bindings[16], (ConstraintLayout) bindings[0], (RockerView) bindings[17]);
        // Tags the root with this binding so the library can find the binding again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(LiveVideoViewModel value) {
        // Only stores the model; no rebind is scheduled and no view changes.
        this.mViewModel = value;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, which tells the caller that this layout uses no such
        // variable.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, after which hasPendingBindings returns false.
        synchronized (this) { mDirtyFlags = 0; }
    }
}
