/*
 * Data-binding holder for one preset row. It maps the row's views, stores a preset model and an
 * adapter, and sets the title text, the fourth icon's drawable and three click listeners when
 * rebound. Setters record what changed as bits in mDirtyFlags under a lock and request a rebind;
 * executeBindings later reads and clears those bits in one step and updates only the views they
 * cover. Clicks on the three icons all go through onClick to the adapter's onItemClick with the
 * tapped view and the current model, so the adapter tells the icons apart by view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.handler.ClickHandler;

import com.torrelia.pay.R;

public class PresetEditItemBinding extends PresetEditBinding2 implements ClickHandler.Listener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps three view ids, taken from three modules' R classes, to slots 5 to 7 of the eight-slot
     * bindings array that mapBindings fills.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line2, 5);
        sViewsWithIds.put(com.hm.base.R.id.line, 6);
        sViewsWithIds.put(com.torrelia.care.viewer.R.id.preset_img_iv, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    public final android.view.View.OnClickListener callback3;
    /**
     * The three listeners are built once in the constructor with source ids 1 to 3, the values
     * onClick switches on.
     */
    public final android.view.View.OnClickListener callback1;
    public final android.view.View.OnClickListener callback2;

    public PresetEditItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 8 slots, indices 0 to 7, from the root; the other
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public PresetEditItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        );
        // Clears the tags on the bound views; setRootTag then records this binding on the root.
        this.ivFirst.setTag(null);
        this.ivSecond.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvTitle.setTag(null);
        this.ivFourth.setTag(null);
        setRootTag(root);
        // listeners
        callback3 = new ClickHandler(this, 3);
        callback1 = new ClickHandler(this, 1);
        callback2 = new ClickHandler(this, 2);
        // By now the field's all-ones initializer has run and is overwritten with 0x4 alone, so
        // the first executeBindings sets the listeners, the title and the icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: pending bits are replaced by 0x4, which on its
                // own triggers every update because executeBindings tests 0x4 for listeners and
                // 0x5 for text and image.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x2 left by setPresetAdapter alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPresetAdapter(@Nullable com.torrelia.care.viewer.preset.adapter.PresetEditListAdapter PresetAdapter) {
        // The adapter is read at click time in onClick, so a new adapter takes effect on the next
        // click; its 0x2 bit is not tested in executeBindings.
        this.presetAdapter = PresetAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setPresetModel(@Nullable com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel PresetModel) {
        this.presetModel = PresetModel;
        synchronized(this) {
            // Bit 0x1 is in the 0x5 mask, so the next executeBindings re-reads the name and the
            // watched flag and updates both the title and the icon.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given a local field count of 0, so no observable fields are
        // tracked and there is no field change to handle.
        return false;
    }

    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // All three cases make the same adapter call; the view argument tells the adapter which
        // icon was tapped. A null adapter makes the click do nothing, and a null model is passed
        // on as is.
        switch(sourceId) {
            case 1: {
                // presetAdapter != null
                boolean presetAdapterJavaLangObjectNull = false;
                // presetModel
                com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel presetModel = this.presetModel;
                // presetAdapter
                com.torrelia.care.viewer.preset.adapter.PresetEditListAdapter presetAdapter = this.presetAdapter;

                presetAdapterJavaLangObjectNull = (presetAdapter) != (null);
                if (presetAdapterJavaLangObjectNull) {
                    presetAdapter.onItemClick(callbackArg_0, presetModel);
                }
                break;
            }
            case 2: {
                // presetAdapter != null
                boolean presetAdapterJavaLangObjectNull = false;
                // presetModel
                com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel presetModel = this.presetModel;
                // presetAdapter
                com.torrelia.care.viewer.preset.adapter.PresetEditListAdapter presetAdapter = this.presetAdapter;

                presetAdapterJavaLangObjectNull = (presetAdapter) != (null);
                if (presetAdapterJavaLangObjectNull) {
                    presetAdapter.onItemClick(callbackArg_0, presetModel);
                }
                break;
            }
            case 3: {
                // presetAdapter != null
                boolean presetAdapterJavaLangObjectNull = false;
                // presetModel
                com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel presetModel = this.presetModel;
                // presetAdapter
                com.torrelia.care.viewer.preset.adapter.PresetEditListAdapter presetAdapter = this.presetAdapter;

                presetAdapterJavaLangObjectNull = (presetAdapter) != (null);
                if (presetAdapterJavaLangObjectNull) {
                    presetAdapter.onItemClick(callbackArg_0, presetModel);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter that runs during binding sets its
            // bit again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // modelName
        java.lang.String modelName = null;
        // presetModel != null
        boolean presetModelJavaLangObjectNull = false;
        // presetModel.watched ? watch_pos_pressed : watch_pos
        android.graphics.drawable.Drawable presetModelWatchedIvFourthAndroidAttrWatchPosPressedIvFourthAndroidAttrWatchPos = null;
        // presetModel.watched
        boolean presetModelWatched = false;
        // presetModel
        com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel presetModel = this.presetModel;

        // 0x5 matches a model change (0x1) or a full invalidation (0x4); a null model leaves
        // modelName null and watched false.
        if ((dirtyFlags & 0x5L) != 0) {

                presetModelJavaLangObjectNull = (presetModel) != (null);
            if (presetModelJavaLangObjectNull) {

                    presetModelWatched = presetModel.isWatched();

                modelName = presetModel.getName();
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(presetModelWatched) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read presetModel.watched ? watch_pos_pressed : watch_pos
                presetModelWatchedIvFourthAndroidAttrWatchPosPressedIvFourthAndroidAttrWatchPos = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivFourth.getContext(), presetModelWatched ? com.torrelia.care.viewer.R.drawable.watch_pos_pressed : com.torrelia.care.viewer.R.drawable.watch_pos);
        }
        // Listeners are set only on a full invalidation, that is the first bind or invalidateAll:
        // ivFirst gets id 3, ivSecond id 2 and ivFourth id 1.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivFirst.setOnClickListener(callback3);
            this.ivSecond.setOnClickListener(callback2);
            this.ivFourth.setOnClickListener(callback1);
        }
        // Example: a model named "Gate" with watched true shows "Gate" and the watch_pos_pressed
        // drawable; a null model clears the title and shows watch_pos.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelName);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivFourth, presetModelWatchedIvFourthAndroidAttrWatchPosPressedIvFourthAndroidAttrWatchPos);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: presetModel
        0x2L: presetAdapter
        0x4L: all (invalidateAll)
        0x8L: presetModel.watched is false
        0x10L: presetModel.watched is true
    */

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for every id, so variables cannot be set by id; use setPresetModel and
        // setPresetAdapter instead.
        return false;
    }
}
