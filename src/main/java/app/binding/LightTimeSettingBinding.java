/*
 * Binds a light time setting layout under a RelativeLayout: light mode options, a custom time
 * period row, two time slots with checkboxes, an add entry, separator lines, and cancel and OK
 * buttons. The static table assigns each id a slot, and the constructor maps the layout into those
 * slots and passes them to the superclass in its parameter order. No data is bound afterwards, and
 * the dirty-flag methods only track whether a rebind is pending. setVariable accepts no variable,
 * so the views are driven from outside this class.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LightTimeSettingBinding extends AbstractSettingBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 2 before any pass can
     * run.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slots 1 to 41 are assigned here; slot 0 is the root, which is why mapBindings below
        // allocates 42. Time slot 1's views take slots 19 to 25 and time slot 2's take 27 to 33.
        // The ids come from two R classes, so an id moved between them needs its reference changed
        // here.
        sViewsWithIds.put(com.torrelia.pay.R.id.textView0, 1);
        sViewsWithIds.put(com.torrelia.pay.R.id.view5, 2);
        sViewsWithIds.put(com.torrelia.pay.R.id.view6, 3);
        sViewsWithIds.put(com.torrelia.pay.R.id.light_auto, 4);
        sViewsWithIds.put(com.torrelia.pay.R.id.light_ir, 5);
        sViewsWithIds.put(com.torrelia.pay.R.id.textView9, 6);
        sViewsWithIds.put(com.torrelia.pay.R.id.textView10, 7);
        sViewsWithIds.put(com.torrelia.pay.R.id.new_light_auto_iv, 8);
        sViewsWithIds.put(com.torrelia.pay.R.id.textView11, 9);
        sViewsWithIds.put(com.torrelia.pay.R.id.textView12, 10);
        sViewsWithIds.put(com.torrelia.pay.R.id.new_light_ir_iv, 11);
        sViewsWithIds.put(com.torrelia.pay.R.id.custom_time_period_layout, 12);
        sViewsWithIds.put(com.torrelia.pay.R.id.custom_time_period, 13);
        sViewsWithIds.put(com.torrelia.pay.R.id.custom_time_period_content, 14);
        sViewsWithIds.put(com.torrelia.pay.R.id.custom_time_period_iv, 15);
        sViewsWithIds.put(com.torrelia.pay.R.id.line11, 16);
        sViewsWithIds.put(com.torrelia.pay.R.id.white_light_on_time_group, 17);
        sViewsWithIds.put(com.torrelia.pay.R.id.line7, 18);
        sViewsWithIds.put(com.torrelia.pay.R.id.time_1_group, 19);
        sViewsWithIds.put(com.torrelia.pay.R.id.time_slot_1, 20);
        sViewsWithIds.put(com.torrelia.pay.R.id.time_slot_1_layout, 21);
        sViewsWithIds.put(com.torrelia.pay.R.id.time_slot_1_time, 22);
        sViewsWithIds.put(com.torrelia.pay.R.id.time_slot_1_week, 23);
        sViewsWithIds.put(com.torrelia.pay.R.id.time_slot_1_checked_layout, 24);
        sViewsWithIds.put(com.torrelia.pay.R.id.time_slot_1_checked, 25);
        sViewsWithIds.put(com.torrelia.pay.R.id.line8, 26);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.time_2_group, 27);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.time_slot_2, 28);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.time_slot_2_layout, 29);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.time_slot_2_time, 30);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.time_slot_2_week, 31);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.time_slot_2_checked_layout, 32);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.time_slot_2_checked, 33);
        sViewsWithIds.put(com.torrelia.pay.R.id.line10, 34);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.added_group, 35);
        sViewsWithIds.put(com.torrelia.pay.R.id.added_view, 36);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.added_icon, 37);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.add_text, 38);
        sViewsWithIds.put(com.torrelia.pay.R.id.line9, 39);
        sViewsWithIds.put(com.torrelia.pay.R.id.new_light_cancel_btn, 40);
        sViewsWithIds.put(com.torrelia.pay.R.id.new_light_ok_btn, 41);
    }

    public LightTimeSettingBinding(DataBindingComponent bindingComponent, View root) {
        // Each view whose id appears in the table lands at its slot in the returned array, with
        // the root at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    public LightTimeSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so each index must stay matched to its
        // view. For example, custom_time_period_layout is slot 12 and is passed as the eighth
        // view. Adding an id means a new slot, a larger count above and a new argument here.
        super(bindingComponent, root, 0
                , (TextView) bindings[38]
                , (Group) bindings[35]
                , (ImageView) bindings[37]
                , (View) bindings[36]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (ImageView) bindings[15]
                , (View) bindings[12]
                , (View) bindings[4]
                , (View) bindings[5]
                , (View) bindings[34]
                , (View) bindings[16]
                , (View) bindings[18]
                , (View) bindings[26]
                , (View) bindings[39]
                , (ImageView) bindings[8]
                , (Button) bindings[40]
                , (ImageView) bindings[11]
                , (Button) bindings[41]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[6]
                , (Group) bindings[19]
                , (Group) bindings[27]
                , (View) bindings[20]
                , (CheckBox) bindings[25]
                , (LinearLayout) bindings[24]
                , (LinearLayout) bindings[21]
                , (TextView) bindings[22]
                , (TextView) bindings[23]
                , (View) bindings[28]
                , (CheckBox) bindings[33]
                , (LinearLayout) bindings[32]
                , (LinearLayout) bindings[29]
                , (TextView) bindings[30]
                , (TextView) bindings[31]
                , (View) bindings[2]
                , (View) bindings[3]
                , (Group) bindings[17]
        );
        // Clears rowLayout's tag before setRootTag records this binding on the root.
        this.rowLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so a pass only resets the flags and hasPendingBindings turns false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is nonzero, so hasPendingBindings reports true until the next executeBindings.
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Rejects every variable id, so callers cannot set data through the generic path.
        return false;
    }
}
