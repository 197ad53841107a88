/*
 * Concrete binding for a recognition-result layout. It maps a 15-slot view array into
 * BannerLayoutBinding's constructor and holds one variable, the view model. mapBindings fills the
 * slots from the static id table, the constructor casts them in superclass order, and
 * invalidateAll schedules the first pass. executeBindings only clears the dirty flag, so no shown
 * binding code reads the stored view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.view.banner.TKBanner;
import com.torrelia.hubiotmodule.view.banner.indicator.CuteIndicator;
import com.makeramen.roundedimageview.RoundedImageView;

import app.binding.observable.EventImageViewModel;

public class FaceResultBinding extends BannerLayoutBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 14 must line up with the casts. For example, R.id.banner is slot 5 and is
        // passed first as (TKBanner) bindings[5].
        sViewsWithIds.put(R.id.device_name_tv, 1);
        sViewsWithIds.put(R.id.device_id_tv, 2);
        sViewsWithIds.put(R.id.event_create_time_tv, 3);
        sViewsWithIds.put(R.id.banner_view, 4);
        sViewsWithIds.put(R.id.banner, 5);
        sViewsWithIds.put(R.id.indicator, 6);
        sViewsWithIds.put(R.id.single_img_iv, 7);
        sViewsWithIds.put(R.id.face_img_list, 8);
        sViewsWithIds.put(R.id.bird_image, 9);
        sViewsWithIds.put(R.id.bird_details, 10);
        sViewsWithIds.put(R.id.no_identification_result_layout, 11);
        sViewsWithIds.put(R.id.button_layout, 12);
        sViewsWithIds.put(R.id.shared_btn, 13);
        sViewsWithIds.put(R.id.view_video_btn, 14);
    }

    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public FaceResultBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public FaceResultBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Argument order jumps between slots: 5, 4, 10, 9, 12, 2, 1, 3, 8, 6, 11, 13, 7, 14. The
        // three RecyclerView slots (10, 9, 8) and the five AppCompatTextView slots (2, 1, 3, 13,
        // 14) are interchangeable to the compiler.
        super(bindingComponent, root, 0, (TKBanner) bindings[5], (RelativeLayout) bindings[4], (RecyclerView) bindings[10], (RecyclerView) bindings[9], (LinearLayoutCompat) bindings[12], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3], (RecyclerView) bindings[8], (CuteIndicator) bindings[6], (LinearLayoutCompat) bindings[11], (AppCompatTextView) bindings[13], (RoundedImageView) bindings[7], (AppCompatTextView) bindings[14]);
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
            // Uses 2 instead of the 1 seen in the bindings without variables; any nonzero value
            // makes hasPendingBindings return true.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public void setViewModel(final EventImageViewModel viewModel) {
        // Stores the model in the inherited field without calling requestRebind or notifying a
        // property change, so no binding pass follows from this call.
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so the view model can only be supplied through setViewModel.
        return false;
    }
}
