/*
 * Declares a binding with a root LinearLayout, an AddedImagView and a DeviceVideoStatus variable.
 * Subclasses pass the two views to the constructor and implement setStatus.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.grouping.data.entity.DeviceVideoStatus;
import com.torrelia.grouping.view.AddedImagView;

public abstract class VideoStatusBinding2 extends ViewDataBinding {
  @NonNull
  public final AddedImagView addedImageView;

  @NonNull
  public final LinearLayout rootLayout;

  public DeviceVideoStatus status;

  public VideoStatusBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, AddedImagView addedImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.addedImageView = addedImageView;
  }

  /**
   * Implementations decide how a status, which may be null, reaches the views.
   */
  public abstract void setStatus(@Nullable DeviceVideoStatus status);
}
