/*
 * Data binding for a group item with capture, record, buzzer and intercom prompt views; it builds
 * on GroupItemBinding and acts as its own click listener. mapBindings fills 11 slots: the root at
 * slot 0, slot 1 (which has no entry in the ID table) and slots 2 to 10 from the table. The
 * constructor passes all of them up. A ClickHandler created with this forwards clicks to onClick,
 * which hands them to the current group presenter. setTitle and setGroupInfo store values and set
 * dirty bits, but executeBindings acts only on the full-rebind bit, attaching the click listener
 * to avatarImage.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.torrelia.care.viewer.R;
import com.torrelia.grouping.ui.GroupPresenter;

import app.callback.ClickHandler;

public class VideoCaptureBinding extends GroupItemBinding implements ClickHandler.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each value is the bindings index that the second constructor casts. For example,
     * R.id.capture_img goes to slot 3, which is passed first.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.capture_rl, 2);
        sViewsWithIds.put(R.id.capture_img, 3);
        sViewsWithIds.put(R.id.video_ic_buzzer_layout, 4);
        sViewsWithIds.put(R.id.video_ic_buzzer_iv, 5);
        sViewsWithIds.put(R.id.video_ic_buzzer_tv, 6);
        sViewsWithIds.put(R.id.video_ic_buzzer_group, 7);
        sViewsWithIds.put(R.id.duplexing_device_intercomb_prompt, 8);
        sViewsWithIds.put(R.id.record_video_rl, 9);
        sViewsWithIds.put(R.id.record_video_img, 10);
    }

    // bit 0: title, bit 1: group info, bit 2: full rebind
    public long dirtyFlags = -1L;
    /**
     * Created once in the constructor with this and the value 1, and reused on every rebind that
     * attaches it.
     */
    @Nullable
    public final View.OnClickListener clickListener;

    public VideoCaptureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the root, slot 1, and the nine IDs in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public VideoCaptureBinding(@NonNull DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are positional, so their order must match GroupItemBinding's constructor.
        // Several share a type (ImageView, RelativeLayout, AppCompatTextView), so a swap would
        // compile but bind the wrong view.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (RelativeLayout) bindings[2]
                , (AppCompatTextView) bindings[8]
                , (ImageView) bindings[1]
                , (ImageView) bindings[10]
                , (RelativeLayout) bindings[9]
                , (Group) bindings[7]
                , (AppCompatImageView) bindings[5]
                , (View) bindings[4]
                , (AppCompatTextView) bindings[6]
                , (LinearLayout) bindings[0]
        );
        this.avatarImage.setTag(null);
        this.footerLayout.setTag(null);

        // setRootTag records this binding on the root view, so it can be recovered from that view
        // later.
        setRootTag(root);
        // Assigned before invalidateAll, so the listener exists by the time the pending rebind
        // runs executeBindings.
        this.clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only bit 2 set; bits 0 and 1 are not acted on by
            // executeBindings, so nothing is lost.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            // ORs bit 0 in, so a pending full rebind or group-info change survives. Observers are
            // notified before the rebind is requested.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setGroupInfo(@Nullable GroupPresenter groupInfo) {
        // The presenter is stored before the dirty bit is set, so a click handled after this call
        // reaches the new presenter.
        this.mGroupInfo = groupInfo;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public final void onClick(int i, View view) {
        // The fields are copied to locals first, so the null check and the call use the same
        // presenter even if setGroupInfo runs in between. If no presenter is set, the click is
        // ignored.
        GroupPresenter groupInfo = mGroupInfo;
        String title = mTitle;

        if (groupInfo != null) {
            groupInfo.onItemClick(view, title);
        }
    }

    @Override
    public void executeBindings() {
        // For example, after construction the flags are 0x4: the value is copied, the field is
        // cleared and avatarImage gets the click listener. A later setTitle alone leaves 0x1, so
        // the listener step is skipped.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.avatarImage.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returning false means the variable ID is not handled here, so the title and group info
        // must be set through setTitle and setGroupInfo directly.
        return false;
    }
}
