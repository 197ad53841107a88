/*
 * Abstract data binding for a video-status row that exposes a container layout and an image view
 * and carries one bindable DeviceVideoStatus. A concrete subclass implements setStatus to store
 * the value and trigger a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.grouping.data.entity.DeviceVideoStatus;
import com.torrelia.grouping.view.AddedImagView;

public abstract class DeviceVideoStatusBinding3 extends ViewDataBinding {
  @NonNull
  public final AddedImagView imageView;

  @NonNull
  public final LinearLayout container;

  /**
   * Holds the value last passed to setStatus, which may be null.
   */
  @Bindable
  public DeviceVideoStatus mStatus;

  public DeviceVideoStatusBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, AddedImagView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.imageView = imageView;
  }

  public abstract void setStatus(@Nullable DeviceVideoStatus status);
}
