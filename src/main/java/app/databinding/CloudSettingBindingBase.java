/*
 * Declares the views of a cloud-storage settings card as final fields, plus a mutable card-view
 * variable, for data-binding subclasses. The constructor passes the binding component, root and
 * local field count to ViewDataBinding and stores each view as given. Setting the card view is
 * left to subclasses through setCardView.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.component.settingCloud.DeviceSettingCloudCardView;

public abstract class CloudSettingBindingBase extends ViewDataBinding {
  public final AppCompatTextView textView3;

  public final AppCompatImageView cloudIconIv;

  public final ConstraintLayout cloudLayout;

  public final AppCompatTextView cloudPromptTv;

  public final AppCompatButton renewalButton;

  public final LinearLayoutCompat cloudInfoLayout;

  public final AppCompatButton cloudButton1;

  public final AppCompatTextView cloudStatusTv;

  /**
   * The constructor does not set this, so it is null until assigned, and setCardView is the
   * declared way to assign it.
   */
  public DeviceSettingCloudCardView mCardView;

  /**
   * Views are stored in parameter order without checks; the two AppCompatButton parameters and the
   * three AppCompatTextView parameters can be swapped without a compile error.
   */
  public CloudSettingBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView textView3,
      AppCompatImageView cloudIconIv, ConstraintLayout cloudLayout,
      AppCompatTextView cloudPromptTv, AppCompatButton renewalButton,
      LinearLayoutCompat cloudInfoLayout, AppCompatButton cloudButton1,
      AppCompatTextView cloudStatusTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView3 = textView3;
    this.cloudIconIv = cloudIconIv;
    this.cloudLayout = cloudLayout;
    this.cloudPromptTv = cloudPromptTv;
    this.renewalButton = renewalButton;
    this.cloudInfoLayout = cloudInfoLayout;
    this.cloudButton1 = cloudButton1;
    this.cloudStatusTv = cloudStatusTv;
  }

  public abstract void setCardView(DeviceSettingCloudCardView cardView);
}
