/*
 * Holds typed references to the views of a device-type selection screen, built by data binding
 * from an inflated layout, plus the variable that screen's expressions read. A generated subclass
 * supplies the constructor arguments and implements setViewModel, and callers then read the final
 * view fields directly. Two of the fields are nested bindings for included layouts, so the views
 * inside those layouts are reached through them.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.addDevice.AddSelectDeviceTypeActivity1;

public abstract class AddDeviceTypeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backIv;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final AppCompatImageView cloudIv;

  @NonNull
  public final RelativeLayout cloudLayout;

  @NonNull
  public final AppCompatTextView deviceNameTv;

  @NonNull
  public final NotPermissionSearchBinding deviceTypeInclude;

  @NonNull
  public final AppCompatImageView deviceTypeIv;

  @NonNull
  public final RelativeLayout deviceTypeLayout;

  @NonNull
  public final LinearLayoutCompat listLayout;

  @NonNull
  public final AppCompatTextView nextTv;

  @NonNull
  public final SearchDeviceBinding noticeInclude;

  @NonNull
  public final AppCompatImageView selectedIv;

  @Nullable
  public final AppCompatTextView titleText;

  @Nullable
  public final RelativeLayout deviceSelectLayout;

  @Nullable
  public final AppCompatImageView deviceSelectIv;

  /**
   * Bound variable; this class only declares it, and assigning it is left to the subclass's
   * setViewModel.
   */
  public AddSelectDeviceTypeActivity1 mViewModel;

  /**
   * Arguments are positional and their order differs from the field order (titleText comes first,
   * bottomLayout near the end), so a subclass must pass views in exactly this sequence;
   * _localFieldCount goes straight to the superclass.
   */
  public AddDeviceTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @Nullable AppCompatTextView titleText, @NonNull AppCompatImageView backIv,
      @NonNull RelativeLayout backLayout, @NonNull AppCompatImageView selectedIv,
      @NonNull AppCompatImageView cloudIv, @NonNull RelativeLayout cloudLayout,
      @NonNull AppCompatTextView deviceNameTv, @NonNull NotPermissionSearchBinding deviceTypeInclude,
      @NonNull AppCompatImageView deviceTypeIv, @NonNull RelativeLayout deviceTypeLayout,
      @Nullable RelativeLayout deviceSelectLayout, @Nullable AppCompatImageView deviceSelectIv,
      @NonNull SearchDeviceBinding noticeInclude, @NonNull LinearLayoutCompat listLayout,
      @NonNull RelativeLayout bottomLayout, @NonNull AppCompatTextView nextTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.backLayout = backLayout;
    this.bottomLayout = bottomLayout;
    this.cloudIv = cloudIv;
    this.cloudLayout = cloudLayout;
    this.deviceNameTv = deviceNameTv;
    this.deviceTypeInclude = deviceTypeInclude;
    this.deviceTypeIv = deviceTypeIv;
    this.deviceTypeLayout = deviceTypeLayout;
    this.listLayout = listLayout;
    this.nextTv = nextTv;
    this.noticeInclude = noticeInclude;
    this.selectedIv = selectedIv;
    this.titleText = titleText;
    this.deviceSelectLayout = deviceSelectLayout;
    this.deviceSelectIv = deviceSelectIv;
  }

  public abstract void setViewModel(@Nullable AddSelectDeviceTypeActivity1 addDevice);
}
