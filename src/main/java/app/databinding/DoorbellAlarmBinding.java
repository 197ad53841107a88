/*
 * Maps a 26-slot view tree for a doorbell-alarm screen into the fields of LivePreviewBinding, with
 * one included status layout nested in the RelativeLayout at slot 1. It has no variables:
 * setVariable rejects every id, and executeBindings only clears the dirty bits and runs the
 * included layout's pending bindings. Bit 0x1 marks a whole-object change reported by the included
 * layout and 0x2 is the refresh bit set by invalidateAll. Neither bit changes what executeBindings
 * does.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BR;
import com.torrelia.hubiotmodule.R;

public class DoorbellAlarmBinding extends LivePreviewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // 26 slots: slot 0 is the root, slot 1 the RelativeLayout that holds the include, slot 2
        // the included binding, and slots 3 to 25 the 23 views found by id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(26);
        // The include is attached to slot 1 rather than the root, so mapBindings looks for it
        // inside that RelativeLayout.
        INCLUDES.setIncludes(1, new String[]{"doorbell_alarm_video_play_status_layout"},
            new int[]{2}, new int[]{R.layout.doorbell_alarm_video_play_status_layout});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.top_cl, 3);
        VIEWS_WITH_IDS.put(R.id.video_layout, 4);
        VIEWS_WITH_IDS.put(R.id.video_time_tv, 5);
        VIEWS_WITH_IDS.put(R.id.video_group, 6);
        VIEWS_WITH_IDS.put(R.id.event_gif_img, 7);
        VIEWS_WITH_IDS.put(R.id.event_create_time_tv, 8);
        VIEWS_WITH_IDS.put(R.id.electricity_remaining_layout, 9);
        VIEWS_WITH_IDS.put(R.id.batteryView3, 10);
        VIEWS_WITH_IDS.put(R.id.electricity_remaining, 11);
        VIEWS_WITH_IDS.put(R.id.please_charge_soon_possible, 12);
        VIEWS_WITH_IDS.put(R.id.gif_img_group, 13);
        VIEWS_WITH_IDS.put(R.id.ad_rrl, 14);
        VIEWS_WITH_IDS.put(R.id.bottom_cl, 15);
        VIEWS_WITH_IDS.put(R.id.hang_up_bell, 16);
        VIEWS_WITH_IDS.put(R.id.hang_up_bell_iv, 17);
        VIEWS_WITH_IDS.put(R.id.hang_up_text, 18);
        VIEWS_WITH_IDS.put(R.id.bell_alarm_reply_layout, 19);
        VIEWS_WITH_IDS.put(R.id.bell_alarm_reply_iv, 20);
        VIEWS_WITH_IDS.put(R.id.bell_alarm_reply_tv, 21);
        VIEWS_WITH_IDS.put(R.id.bell_reply_group, 22);
        VIEWS_WITH_IDS.put(R.id.answer_doorbell_video_layout, 23);
        VIEWS_WITH_IDS.put(R.id.answer_doorbell_video_iv, 24);
        VIEWS_WITH_IDS.put(R.id.answer_doorbell_video_tv, 25);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DoorbellAlarmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, INCLUDES, VIEWS_WITH_IDS));
    }

    public DoorbellAlarmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array entries are matched to superclass parameters by position, in an order unlike
        // the slot order. Many entries share a type (ImageView, TextView, View, Group), so a
        // misplaced index can compile and still put a view in the wrong field.
        super(bindingComponent, root, 1
                , (com.torrelia.framwork.view.RoundRectLayout) bindings[14]
                , (android.widget.ImageView) bindings[24]
                , (android.view.View) bindings[23]
                , (android.widget.TextView) bindings[25]
                , (com.torrelia.framwork.view.BatteryView) bindings[10]
                , (android.widget.ImageView) bindings[20]
                , (android.view.View) bindings[19]
                , (android.widget.TextView) bindings[21]
                , (androidx.constraintlayout.widget.Group) bindings[22]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (android.widget.RelativeLayout) bindings[1]
                , (SubLayoutBinding) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (com.torrelia.framwork.widget.RCImageView) bindings[7]
                , (androidx.constraintlayout.widget.Group) bindings[13]
                , (android.view.View) bindings[16]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.Group) bindings[6]
                , (com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        // Clears the tag that mapBindings used to locate this view.
        this.hintText.setTag(null);
        // Registers the included status layout as a child, so its rebind requests are routed
        // through this binding.
        setContainedBinding(subLayout);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The refresh bit replaces any pending bits, and the included layout is invalidated as
            // well.
            mDirtyFlags = 0x2L;
        }
        subLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (subLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is the included status layout. Only a whole-object change sets 0x1; every
        // other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeStatusLayout((SubLayoutBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeStatusLayout(SubLayoutBinding subLayoutBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are cleared without being read, because nothing here depends on them; every
        // pass just runs the included binding.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(subLayout);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // This layout declares no variables, so every id is rejected.
        return false;
    }
}
