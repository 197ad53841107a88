/*
 * A concrete data binding for the landscape dog control layout. A static table maps view ids to
 * slots of a 33-entry array that mapBindings fills from the inflated tree. The second constructor
 * casts each slot to the type at its parameter position and passes it to the parent binding. The
 * class binds no variables, so its binding work is only a dirty flag: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.DormancyDogStatusBinding;

import com.torrelia.care.viewer.R;

public class LandscapeDogControlBinding extends LiveVideoLandDogControlBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    // View id -> index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared. Instead, the constructor wraps the sub-layout in slot
        // 2 by hand with DormancyDogStatusBinding.bind.
        sIncludes = null;
        // The table starts at slot 2. Slots 0 and 1 are absent, so the root in slot 0 and the
        // LinearLayoutCompat in slot 1 must be filled by mapBindings through their tags rather
        // than by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.land_visual_doorbell_dog_status, 2);
        sViewsWithIds.put(R.id.relative_up_dog, 3);
        sViewsWithIds.put(R.id.land_back_ll_dog, 4);
        sViewsWithIds.put(R.id.land_camera_name_dog, 5);
        sViewsWithIds.put(R.id.land_network_speed_dog, 6);
        sViewsWithIds.put(R.id.change_inner_record_mode, 7);
        sViewsWithIds.put(R.id.change_inner_screenshot_mode, 8);
        sViewsWithIds.put(R.id.change_inner_voice_mode, 9);
        sViewsWithIds.put(R.id.landSoundIconDog, 10);
        // This id comes from a different R class than the rest. The layout therefore needs a view
        // whose id is defined in that other package's resources.
        sViewsWithIds.put(com.hm.base.R.id.view, 11);
        sViewsWithIds.put(R.id.landCallTimerDogTv, 12);
        sViewsWithIds.put(R.id.clLandVer, 13);
        sViewsWithIds.put(R.id.landVerControlDogIv, 14);
        sViewsWithIds.put(R.id.vClickUp, 15);
        sViewsWithIds.put(R.id.vClickDown, 16);
        sViewsWithIds.put(R.id.guideline3, 17);
        sViewsWithIds.put(R.id.frWheelUpDog, 18);
        sViewsWithIds.put(R.id.frWheepDownDog, 19);
        sViewsWithIds.put(R.id.ffWheelDogIv, 20);
        sViewsWithIds.put(R.id.fbWheelDogIv, 21);
        sViewsWithIds.put(R.id.rbWheelDogIv, 22);
        sViewsWithIds.put(R.id.rfWheelDogIv, 23);
        sViewsWithIds.put(R.id.clControlDog, 24);
        sViewsWithIds.put(R.id.lrControlDogIv, 25);
        sViewsWithIds.put(R.id.vClickLeft, 26);
        sViewsWithIds.put(R.id.vClickRight, 27);
        sViewsWithIds.put(R.id.guideline4, 28);
        sViewsWithIds.put(R.id.icMusicDog, 29);
        sViewsWithIds.put(R.id.icPlayIvDog, 30);
        sViewsWithIds.put(R.id.icLightIvDog, 31);
        sViewsWithIds.put(R.id.group3, 32);
    }
    
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    
    /**
     * Starts at -1, with all bits set, so the binding counts as pending until the constructor
     * reaches invalidateAll, which sets it to 1.
     */
    public long mDirtyFlags = -1;

    public LandscapeDogControlBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the slot count: indices 0 through 32, where 32 is the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    
    /**
     * Each slot is cast to the type at the matching parameter position, so a view whose class in
     * the layout differs from its cast here throws ClassCastException during construction. A slot
     * left empty is passed as null. Slot 2 is checked first so its sub-binding is built only when
     * the view exists.
     */
    public LandscapeDogControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.Group) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , bindings[2] != null ? DormancyDogStatusBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[11]
            );
        // controlLayout is a parent field that this constructor never assigns, so the super call
        // must already have set it. Clearing its tag removes the marker that mapBindings used to
        // place it.
        controlLayout.setTag(null);;
        // Slot 0 is the layout root, and the cast requires it to be a ConstraintLayout.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);;
        // Registers this binding on its root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to write into views, so executing only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // True from invalidateAll until the next executeBindings.
                return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1 is the only flag value set after construction. It marks that a full pass is
            // pending.
            mDirtyFlags = 1;
        }
        // Called after the lock is released. It asks ViewDataBinding to schedule the pass that
        // ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declares zero local fields, so no observed change ever triggers a
        // rebind.
        return false ;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, reporting that this binding accepts no variables.
        return false;
    }
}
