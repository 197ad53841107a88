/*
 * Data binding for the landscape video layout. The two-argument constructor has mapBindings
 * collect the layout's views into one array. The array constructor passes them by slot to
 * PtzControlBinding, wraps the optional battery-status and included layouts, tags the root and
 * schedules a first bind. It accepts no variables and observes no fields, so the dirty-flag
 * methods only record that a bind is pending, and executeBindings just clears that record.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BatteryStatusBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.hubiotmodule.view.RockerView;

public class LandscapeVideoBinding2 extends PtzControlBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id to the slot of the views array that mapBindings fills. Slots 0, 1 and 3
     * are read by the constructor but have no entry here, so mapBindings supplies them from the
     * views' binding tags instead of this id map.
     */
    public static final SparseIntArray sViewsWithIds;
    @Nullable
    public final SingleViewBinding2 includedBinding;
    /**
     * Bit set of pending work; any nonzero value makes hasPendingBindings return true.
     */
    public long mDirtyFlags;
    @NonNull
    public final LinearLayoutCompat rootLayout;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        sparseintarray.put(R.id.land_visual_doorbell_status, 2);
        sViewsWithIds.put(R.id.land_left_rocker_rl, 4);
        sViewsWithIds.put(R.id.land_left_rocker, 5);
        sViewsWithIds.put(R.id.land_left_control_up_pressed_iv, 6);
        sViewsWithIds.put(R.id.land_left_control_left_pressed_iv, 7);
        sViewsWithIds.put(R.id.land_left_control_down_pressed_iv, 8);
        sViewsWithIds.put(R.id.land_left_control_right_pressed_iv, 9);
        sViewsWithIds.put(R.id.land_right_rocker_rl, 10);
        sViewsWithIds.put(R.id.land_right_rocker, 11);
        sViewsWithIds.put(R.id.land_right_control_up_pressed_iv, 12);
        sViewsWithIds.put(R.id.land_right_control_left_pressed_iv, 13);
        sViewsWithIds.put(R.id.land_right_control_down_pressed_iv, 14);
        sViewsWithIds.put(R.id.land_right_control_right_pressed_iv, 15);
        sViewsWithIds.put(R.id.land_zoom_layout, 16);
        sViewsWithIds.put(R.id.land_small_zoom, 17);
        sViewsWithIds.put(R.id.land_big_zoom, 18);
        sViewsWithIds.put(R.id.relative_up, 19);
        sViewsWithIds.put(R.id.land_back_ll, 20);
        sViewsWithIds.put(R.id.land_camera_name, 21);
        sViewsWithIds.put(R.id.land_network_speed, 22);
        sViewsWithIds.put(R.id.screen_all_ll, 23);
        sViewsWithIds.put(R.id.screen_iv, 24);
        sViewsWithIds.put(R.id.change_inner_video_mode, 25);
        sViewsWithIds.put(R.id.move_position_3D, 26);
        sViewsWithIds.put(R.id.navigation_3d, 27);
        sViewsWithIds.put(R.id.navigation_3d_view, 28);
        sViewsWithIds.put(R.id.land_control_img_rl, 29);
        sViewsWithIds.put(R.id.land_control_img, 30);
        // This id comes from the R class of the com.hm.base module rather than the app's own R.
        sViewsWithIds.put(com.hm.base.R.id.view, 31);
        sViewsWithIds.put(R.id.land_quality_btn_ll, 32);
        sViewsWithIds.put(R.id.land_current_quality_tv, 33);
        sViewsWithIds.put(R.id.landCallTimerTv, 34);
        sViewsWithIds.put(R.id.relative_down, 35);
        sViewsWithIds.put(R.id.land_video_ic_buzzer_layout, 36);
        sViewsWithIds.put(R.id.land_video_ic_buzzer_countdown, 37);
        sViewsWithIds.put(R.id.landscape_cap_img, 38);
        sViewsWithIds.put(R.id.landscape_record_video, 39);
        sViewsWithIds.put(R.id.landscape_sound_image, 40);
        sViewsWithIds.put(R.id.landscape_mic_image, 41);
        sViewsWithIds.put(R.id.landMicSwitch, 42);
        sViewsWithIds.put(R.id.landCameraSwitch, 43);
        sViewsWithIds.put(R.id.position_3d_prompt_black_layout, 44);
        sViewsWithIds.put(R.id.position_3d_prompt_layout, 45);
    }

    public LandscapeVideoBinding2 (DataBindingComponent bindingComponent, View root) {
        // 46 is the array length: the highest slot put in the map is 45, so slots 0 to 45 are
        // needed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    public LandscapeVideoBinding2 (DataBindingComponent bindingcomponent, View view, Object aobj[]) {
        // Argument order must match PtzControlBinding's constructor exactly, and each cast fails
        // if the view in that slot has another type. Slot 2 is wrapped by
        // BatteryStatusBinding.bind only when present; otherwise null is passed. A local field
        // count of 0 means no observable fields are tracked.
        super(bindingcomponent, view, 0, (CheckBox) aobj[25], (LinearLayout) aobj[20], (AppCompatImageView) aobj[18], (TextView) aobj[34], (TextView) aobj[21], (ImageView) aobj[43], (ImageView) aobj[30], (RelativeLayout) aobj[29], (TextView) aobj[33], (ImageView) aobj[8], (ImageView) aobj[7], (ImageView) aobj[9], (ImageView) aobj[6], (RockerView) aobj[5], (RelativeLayout) aobj[4], (ImageView) aobj[42], (TextView) aobj[22], (LinearLayout) aobj[32], (ImageView) aobj[14], (ImageView) aobj[13], (ImageView) aobj[15], (ImageView) aobj[12], (RockerView) aobj[11], (RelativeLayout) aobj[10], (RelativeLayout) aobj[0], (AppCompatImageView) aobj[17], (AppCompatTextView) aobj[37], (AppCompatImageView) aobj[36], aobj[2]==null ? null : BatteryStatusBinding.bind((View) aobj[2]), (LinearLayout) aobj[16], (ImageView) aobj[38], (ImageView) aobj[41], (ImageView) aobj[39], (ImageView) aobj[40], (CheckBox) aobj[26], (CheckBox) aobj[27], (View) aobj[28], (View) aobj[44], (LinearLayoutCompat) aobj[45], (ConstraintLayout) aobj[35], (RelativeLayout) aobj[19], (LinearLayout) aobj[23], (ImageView) aobj[24], (View) aobj[31]);
        // All bits stay set until invalidateAll replaces the value with 0x10 at the end of this
        // constructor.
        mDirtyFlags = -1L;
        sixFullBottomLayout.setTag(null);
        // The included layout in slot 3 is optional; when the layout lacks it, this field stays
        // null.
        includedBinding = (aobj[3]!=null ? SingleViewBinding2.bind((View) aobj[3]) : null);
        rootLayout = (LinearLayoutCompat) aobj[1];
        rootLayout.setTag(null);
        // Links this binding to the root view so it can later be retrieved from that view.
        setRootTag(view);
        invalidateAll();
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            // No variables feed the views, so binding consists only of clearing the pending bits,
            // under the lock shared with invalidateAll and hasPendingBindings.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags!=0L)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so the -1 from the constructor becomes 0x10 before
            // requestRebind schedules executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts no variables, so every variable id is reported as unknown.
        return false;
    }
}
