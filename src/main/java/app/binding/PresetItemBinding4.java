/*
 * Data-binding implementation for a preset grid item that shows or hides a container and a
 * thumbnail icon and makes the root clickable from a camera view model's observable flag. Each
 * setter stores its value and sets one dirty bit, and executeBindings swaps the flags out under a
 * lock, recomputes only the outputs whose input bits are set, and applies them. The clickable
 * ObservableField is registered in local field slot 0, so its changes return through onFieldChange
 * and trigger a rebind. Clicks go to the adapter along with the position and preset read at click
 * time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.preset.adapter.PresetAdapter;
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModle;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;
import com.torrelia.hubiotmodule.camera_device.viewModel.CameraViewModel;

import callback.ClickHandler;

public class PresetItemBinding4 extends PresetItemBinding3 implements ClickHandler.Listener {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 and 2 are not in this map; mapBindings finds them by binding tag, and the
    // constructor clears those tags.
    sViewsWithIds.put(R.id.preset_imge, 3);
    sViewsWithIds.put(R.id.preset_bottom_root, 4);
    sViewsWithIds.put(R.id.preset_name, 5);
    sViewsWithIds.put(R.id.frame, 6);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  @Nullable
  public final View.OnClickListener clickListener;

  public long mDirtyFlags = -1;

  public PresetItemBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public PresetItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A localFieldCount of 1 reserves the single observable slot that updateRegistration(0, ...)
    // uses for the clickable field.
    super(bindingComponent, root, 1, (View) bindings[2], (View) bindings[6], (View) bindings[4], (AppCompatImageView) bindings[3], (TextView) bindings[5], (ImageView) bindings[1]);
    this.container.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.thumbnailIcon.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void setAdapter(@Nullable PresetAdapter mAdapter) {
    this.mAdapter = mAdapter;
    synchronized(this) {
      // The adapter bit 0x8 and the position bit 0x4 feed no view property in executeBindings.
      // They matter only through onClick, which reads the fields directly.
      this.mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  public void setSelected(@Nullable Boolean mSelected) {
    this.mSelected = mSelected;
    synchronized(this) {
      this.mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  public void setPreset(@Nullable PresetModel mPreset) {
    this.mPreset = mPreset;
    synchronized(this) {
      this.mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  public void setPosition(@Nullable Integer mPosition) {
    this.mPosition = mPosition;
    synchronized(this) {
      this.mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(39);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable PresetPositionViewModle mViewModel) {
    this.mViewModel = mViewModel;
    synchronized(this) {
      // A new view model sets 0x20, which makes the next pass re-read the clickable flag and move
      // the slot-0 registration to the new model's field.
      this.mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(59);
    super.requestRebind();
  }

  public final boolean onObservableFieldChanged(ObservableField widgetField, int fieldId) {
    // Only fieldId 0 sets the clickable bit and returns true so the framework rebinds; any other
    // id returns false and is ignored.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          this.mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void onClick(int sourceId, View view) {
    // Preset and position may be null and are passed on as they are. Without an adapter the click
    // is dropped.
    PresetModel presetModel = this.mPreset;
    Integer positionValue = this.mPosition;
    PresetAdapter presetAdapter = this.mAdapter;
    if (presetAdapter != null) {
      presetAdapter.onItemClick(view, positionValue, presetModel);
    }
  }

  @Override
  public void executeBindings() {
    long flags;
    synchronized(this) {
      flags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PresetModel presetModel = mPreset;
    Boolean mSelected = this.mSelected;
    // A null view model gives a null camera view model, which later leaves clickable false.
    CameraViewModel cameraViewModel = this.mViewModel != null ? this.mViewModel.getMCameraViewModel() : null;
    int containerVisibility;
    int thumbnailIconVisibility = 0;
    boolean modelIsWatched;

    // dirty bits: 0x1 clickable field, 0x2 preset, 0x10 selected, 0x20 view model, 0x40 everything
    if ((flags & 0x52L) != 0) {
      // Container visibility depends only on the preset and full-invalidation bits. When only the
      // selected bit is set, containerVisibility gets a placeholder 0 that is never applied,
      // because setVisibility is guarded by the same 0x42 mask.
      if ((flags & 0x42L) != 0) {
        boolean modelIsBeingPerformed = false;
        if (presetModel != null) {
          // read model.isBeingPerformed()
          modelIsBeingPerformed = presetModel.isBeingPerformed();
        }
        if ((flags & 0x42L) != 0) {
          if (modelIsBeingPerformed) {
            // Bits 0x80 through 0x1000 record which branch was taken. Of these, only 0x100 is read
            // later, to decide whether mSelected is unboxed.
            flags |= 0x1000L;
          } else {
            flags |= 0x800L;
          }
        }

        containerVisibility = modelIsBeingPerformed ? View.VISIBLE : View.GONE;
      } else {
        containerVisibility = 0;
      }
      modelIsWatched = false;
      if (presetModel != null) {
        // read model.isWatched()
        modelIsWatched = presetModel.isWatched();
      }
      if ((flags & 0x52L) != 0) {
        if (modelIsWatched) {
          flags |= 0x100L;
        } else {
          flags |= 0x80L;
        }
      }
    } else {
      modelIsWatched = false;
      containerVisibility = 0;
    }
    boolean clickable = false;
    if ((flags & 0x61L) != 0) {
      ObservableField clickableField = cameraViewModel != null ? cameraViewModel.getClickable() : null;
      // Registering slot 0 with the current field replaces any earlier one, so only the current
      // view model's flag is observed, and a null field ends observation.
      updateRegistration(0, clickableField);
      // safeUnbox turns a null field or a null value into false, so the root stays unclickable
      // until the flag is true.
      clickable = ViewDataBinding.safeUnbox(clickableField != null ? (Boolean) clickableField.get() : null);
    }
    boolean selectedValue = false;
    if ((flags & 0x100L) != 0) {
      selectedValue = ViewDataBinding.safeUnbox(mSelected);
    }
    if ((flags & 0x52L) != 0) {
      // Worked example: watched true and selected true gives VISIBLE. If watched is false,
      // selectedValue is forced to false and the icon is GONE whatever mSelected holds, and a null
      // preset counts as not watched.
      if (!modelIsWatched) {
        selectedValue = false;
      }
      if ((flags & 0x52L) != 0) {
        if (selectedValue) {
          flags |= 0x400L;
        } else {
          flags |= 0x200L;
        }
      }
      thumbnailIconVisibility = selectedValue ? View.VISIBLE : View.GONE;
    }
    if ((flags & 0x42L) != 0) {
      this.container.setVisibility(containerVisibility);
    }
    if ((flags & 0x61L) != 0) {
      // Sets the listener and the clickable state together, so a false flag turns off clicks on
      // the root.
      androidx.databinding.adapters.ViewBindingAdapter.setOnClick(rootLayout, clickListener, clickable);
    }
    if ((flags & 0x52L) != 0) {
      this.thumbnailIcon.setVisibility(thumbnailIconVisibility);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 falls inside every mask in executeBindings (0x42, 0x52 and 0x61), so a full
        // invalidation recomputes all three outputs.
        mDirtyFlags = 0x40L;
      }
      this.requestRebind();
    }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is ever registered, so any other local field id is rejected.
    if (localFieldId != 0) {
      return false;
    }
    return onObservableFieldChanged((ObservableField) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
