/*
 * Binds a video view layout that has no variables or expressions. It resolves 17 view slots from
 * the root and hands them, typed, to PlaybackViewBindingBase. invalidateAll sets a single dirty
 * bit and executeBindings just clears it, so a rebind changes no view. The class is only a typed
 * holder for the views of this layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.torrelia.hubiotmodule.R;

public class CameraVideoViewBinding extends PlaybackViewBindingBase {
    public static final IncludedLayouts includedLayouts = null;
    /**
     * Every child slot, 1 to 16, is found by id through this map, since only the root carries a
     * binding tag.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1 and is set to 1 by the constructor's invalidateAll. Only zero versus non-zero
     * matters, and only for hasPendingBindings.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.media_render_view, 1);
        viewIdMap.put(R.id.last_image_iv, 2);
        viewIdMap.put(R.id.quality_btn_ll, 3);
        viewIdMap.put(R.id.current_quality_tv, 4);
        viewIdMap.put(R.id.loading_progressbar, 5);
        viewIdMap.put(R.id.load_video_fail, 6);
        viewIdMap.put(R.id.device_close_layout, 7);
        viewIdMap.put(R.id.device_switch, 8);
        viewIdMap.put(R.id.device_offline_layout, 9);
        viewIdMap.put(R.id.video_timer_layout, 10);
        viewIdMap.put(R.id.recording_red_iv, 11);
        viewIdMap.put(R.id.recording_time_tv, 12);
        viewIdMap.put(R.id.not_video, 13);
        viewIdMap.put(R.id.added_layout, 14);
        viewIdMap.put(R.id.pause_play_layout, 15);
        viewIdMap.put(R.id.pause_and_play_icon, 16);
    }

    public CameraVideoViewBinding(DataBindingComponent bindingComponent, View root) {
        // 17 slots: index 0 for the root and 1 to 16 from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIdMap));
    }

    public CameraVideoViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, for example slot 14 first and slot 1, the
        // ZJMediaRenderView, ninth. A view of a different type under a mapped id throws
        // ClassCastException here.
        super(bindingComponent, root, 0, (LinearLayoutCompat) bindings[14], (TextView) bindings[4], (LinearLayoutCompat) bindings[7], (androidx.appcompat.widget.AppCompatTextView) bindings[9], (SwitchCompat) bindings[8], (ImageView) bindings[2], (LinearLayoutCompat) bindings[6], (ProgressBar) bindings[5], (ZJMediaRenderView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[13], (CheckBox) bindings[16], (LinearLayoutCompat) bindings[15], (LinearLayoutCompat) bindings[3], (ImageView) bindings[11], (TextView) bindings[12], (LinearLayoutCompat) bindings[10]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root was found through a binding tag, so its tag alone is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound, so the pass only resets the flags under the lock.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * No variable ids are accepted, so every call returns false.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
