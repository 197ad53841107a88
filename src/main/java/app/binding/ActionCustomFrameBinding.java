/*
 * Resolves the views of a layout into typed references held by fields declared in
 * CustomFrameSettingBinding. A static id table gives every view a slot in the array that
 * mapBindings fills. The delegating constructor passes that array to the second constructor, which
 * casts each slot into the superclass's constructor order. No variables or observed fields exist,
 * so the dirty-flag cycle is only marking dirty in invalidateAll and clearing in executeBindings,
 * and hasPendingBindings reports whether a clear is still due.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * The superclass constructor's parameter order, not the slot numbers, decides which view ends up
 * in which field.
 */
public class ActionCustomFrameBinding extends CustomFrameSettingBinding {

    /**
     * Null because this layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is not listed here and is cast
     * to ConstraintLayout in the constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Each row group takes five consecutive slots in the order container, title, description,
        // selector, divider; for example the third group spans 17 to 21, and slot 6 sits between
        // the first two groups.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_auto_cl, 1);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_auto_title_tv, 2);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_auto_desc_tv, 3);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_auto_selector_iv, 4);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_auto_line_v, 5);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_title_tv, 6);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_first_cl, 7);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_first_title_tv, 8);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_first_desc_tv, 9);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_first_selector_iv, 10);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_first_line_v, 11);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_second_cl, 12);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_second_title_tv, 13);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_second_desc_tv, 14);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_second_selector_iv, 15);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_second_line_v, 16);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_third_cl, 17);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_third_title_tv, 18);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_third_desc_tv, 19);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_third_selector_iv, 20);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_third_line_v, 21);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_four_cl, 22);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_four_title_tv, 23);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_four_desc_tv, 24);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_four_selector_iv, 25);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_four_line_v, 26);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_five_cl, 27);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_five_title_tv, 28);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_five_desc_tv, 29);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_five_selector_iv, 30);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_five_line_v, 31);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_six_cl, 32);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_six_title_tv, 33);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_six_desc_tv, 34);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_six_selector_iv, 35);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_six_line_v, 36);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_seven_cl, 37);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_seven_title_tv, 38);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_seven_desc_tv, 39);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.action_custom_frame_seven_selector_iv, 40);
        // The group starting at slot 37 has no divider entry, so slot 41 follows its selector at
        // 40; adding a view needs a new slot and a larger array size in the constructor.
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.space_v, 41);
    }

    /**
     * 42 entries cover slot 0 plus the 41 ids in the table, so this size must grow with the table.
     */
    public ActionCustomFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }

    /**
     * Takes the array mapBindings filled; each cast throws ClassCastException if the view's type
     * in the layout differs from the one expected here.
     */
    public ActionCustomFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass there are no observable fields to track. Slots are passed
        // grouped by row but not in numeric order; slot 0 appears after the group at 22 to 26. Any
        // edit must follow the superclass parameter list exactly.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[3]
                , (View) bindings[5]
                , (SwitchCompat) bindings[4]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[7]
                , (TextView) bindings[9]
                , (View) bindings[11]
                , (ImageView) bindings[10]
                , (TextView) bindings[8]
                , (ConstraintLayout) bindings[27]
                , (TextView) bindings[29]
                , (View) bindings[31]
                , (ImageView) bindings[30]
                , (TextView) bindings[28]
                , (ConstraintLayout) bindings[22]
                , (TextView) bindings[24]
                , (View) bindings[26]
                , (ImageView) bindings[25]
                , (TextView) bindings[23]
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[12]
                , (TextView) bindings[14]
                , (View) bindings[16]
                , (ImageView) bindings[15]
                , (TextView) bindings[13]
                , (ConstraintLayout) bindings[37]
                , (TextView) bindings[39]
                , (ImageView) bindings[40]
                , (TextView) bindings[38]
                , (ConstraintLayout) bindings[32]
                , (TextView) bindings[34]
                , (View) bindings[36]
                , (ImageView) bindings[35]
                , (TextView) bindings[33]
                , (ConstraintLayout) bindings[17]
                , (TextView) bindings[19]
                , (View) bindings[21]
                , (ImageView) bindings[20]
                , (TextView) bindings[18]
                , (TextView) bindings[6]
                , (View) bindings[41]
        );
        // Only this view has its tag reset here; the other views keep the tags the layout gave
        // them.
        this.rowLayout4.setTag(null);
        // Stores this binding on the root view so the binding can later be found from it.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x1 and schedules a rebind, so
        // the first pass only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, because 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero bit counts as pending; after construction the field holds 0x1 until the
        // first executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: with zero observed fields no local field id is ever registered, so every
        // call reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound from expressions, so a pass only clears the flags;
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Rejects every variable id, returning false rather than throwing.
        return false;
    }
}
