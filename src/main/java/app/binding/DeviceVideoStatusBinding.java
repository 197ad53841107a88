/*
 * Binds a DeviceVideoStatus to a status layout, an image and a text view. setStatus stores the
 * value, marks bit 0x1 dirty and requests a rebind, while invalidateAll marks 0x2. executeBindings
 * takes and clears the flags under the lock. When 0x1 or 0x2 is set, it reads numVisisble and
 * deviceOffline and applies visibility and tint, and a null status counts as both false. For
 * example, numVisisble true and deviceOffline false leave the text view VISIBLE, the status layout
 * GONE and the image tinted color_5c5f67.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hm.base.R;
import com.torrelia.grouping.data.entity.DeviceVideoStatus;
import com.torrelia.grouping.view.AddedImagView;
import com.torrelia.grouping.view.bindingAdapter.ColorResolver;
import com.torrelia.grouping.view.bindingAdapter.TextColorBinder;

public class DeviceVideoStatusBinding extends DeviceStatusBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  /**
   * All bits start set, but the constructor's invalidateAll replaces them with 0x2. Either way,
   * the first executeBindings applies the views, and a null status gives GONE, GONE and
   * color_eae8e8.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  @NonNull
  public final ConstraintLayout mboundView0;
  @NonNull
  public final TextView mboundView3;

  public DeviceVideoStatusBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills an array of four slots from the layout: 0 holds the root ConstraintLayout,
    // 1 the image, 2 the status LinearLayout and 3 the text view, as the three-argument
    // constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  public void setStatus(@Nullable DeviceVideoStatus Status) {
    this.mStatus = Status;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of the binding are told that property 7 changed before the rebind is scheduled.
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean statusIsNumVisisble = false;
    boolean statusIsDeviceOffline = false;
    int addedImageTintColor = 0;
    DeviceVideoStatus status = mStatus;
    int viewVISIBLEAndroidViewVisibleViewGONE = 0;
    int viewVISIBLEAndroidViewVisibleViewGONE1 = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        if (status != null) {
          // read status.numVisisble
          statusIsNumVisisble = status.isNumVisisble();
          // read status.deviceOffline
          statusIsDeviceOffline = status.isDeviceOffline();
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(statusIsNumVisisble) {
                dirtyFlags |= 0x28L;
          }
          else {
                dirtyFlags |= 0x14L;
          }
        }
        if((dirtyFlags & 0x3L) != 0) {
          if(statusIsDeviceOffline) {
                dirtyFlags |= 0x80L;
          }
          else {
                dirtyFlags |= 0x40L;
          }
        }

        // read status.numVisisble ? @color/color_5c5f67 : @color/color_eae8e8
        addedImageTintColor = statusIsNumVisisble ? getColorFromResource(addedImage, R.color.color_5c5f67) : getColorFromResource(addedImage, R.color.color_eae8e8);
        // read status.numVisisble ? View.VISIBLE : View.GONE
        viewVISIBLEAndroidViewVisibleViewGONE = ((statusIsNumVisisble) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // read status.deviceOffline ? View.VISIBLE : View.GONE
        viewVISIBLEAndroidViewVisibleViewGONE1 = ((statusIsDeviceOffline) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    // Views are touched only when 0x1 or 0x2 was dirty; the values were computed in the block
    // above under the same test.
    if ((dirtyFlags & 0x3L) != 0) {
      this.statusLayout.setVisibility(viewVISIBLEAndroidViewVisibleViewGONE1);
      TextColorBinder.bindTintList(this.addedImage, ColorResolver.toColorStateList(addedImageTintColor));
      this.mboundView3.setVisibility(viewVISIBLEAndroidViewVisibleViewGONE);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, so it drops any pending 0x1; the rebind still runs,
        // because 0x2 alone covers the same views.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public DeviceVideoStatusBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (AddedImagView) bindings[1]
        );
    // Clears the tags mapBindings used to find these views, leaving the tags free for other code.
    this.statusLayout.setTag(null);
    this.addedImage.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }
}
