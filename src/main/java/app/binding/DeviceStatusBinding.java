/*
 * Abstract data-binding holder for a status layout that keeps the layout and image view a subclass
 * passes in, plus the bound DeviceVideoStatus in mStatus.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.grouping.data.entity.DeviceVideoStatus;
import com.torrelia.grouping.view.AddedImagView;

public abstract class DeviceStatusBinding extends ViewDataBinding {
  @NonNull
  public final AddedImagView addedImage;

  public DeviceVideoStatus mStatus;

  @NonNull
  public final LinearLayout statusLayout;

  public DeviceStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout statusLayout, AddedImagView addedImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusLayout = statusLayout;
    this.addedImage = addedImage;
  }

  /**
   * Implemented by a subclass; the parameter is nullable, so implementations must accept a null
   * status.
   */
  public abstract void setStatus(@Nullable DeviceVideoStatus status);
}
