/*
 * Abstract data-binding base for the custom work-mode time screen that holds final references to
 * its views and offers static inflate entry points. The subclass created by the framework supplies
 * the views in constructor order, and the fields are set once and never reassigned. Both inflate
 * overloads go through inflateInternal with no parent and no attachment, so the caller must place
 * the returned root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class CustomWorkModeTimeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView addTimeButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final Group hasDataGroup;

  @NonNull
  public final TextView hasDataTitle;

  @NonNull
  public final ImageView addIconView;

  @NonNull
  public final AppCompatImageView addCustomIcon;

  @NonNull
  public final AppCompatTextView addCustomTimeLabel;

  @NonNull
  public final View addCustomView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView hasDataIcon;

  @NonNull
  public final SwipeRecyclerView timeRecyclerView;

  @NonNull
  public final AppCompatTextView addCustomTimeButton;

  @NonNull
  public final TextView hasDataLabel;

  @NonNull
  public final View hasDataAddView;

  @NonNull
  public final Group timeGroup;

  @NonNull
  public final View addCustomTimeRoot;

  @NonNull
  public final TextView titleView;

  /**
   * Parameter order differs from field declaration order, so a subclass must pass views in exactly
   * this order. Many parameters share a type, so a swapped argument would still compile but wire
   * the wrong view into a field.
   */
  public CustomWorkModeTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView titleView, Group timeGroup, ImageView addIconView,
      View addCustomView, View addCustomTimeRoot, SwipeRecyclerView timeRecyclerView,
      ConstraintLayout rootLayout, AppCompatTextView addTimeButton, AppCompatImageView addCustomIcon,
      AppCompatTextView addCustomTimeLabel, AppCompatTextView addCustomTimeButton, Group hasDataGroup,
      View hasDataAddView, ImageView hasDataIcon, TextView hasDataLabel, TextView hasDataTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.titleView = titleView;
    this.timeGroup = timeGroup;
    this.addIconView = addIconView;
    this.addCustomView = addCustomView;
    this.addCustomTimeRoot = addCustomTimeRoot;
    this.timeRecyclerView = timeRecyclerView;
    this.rootLayout = rootLayout;
    this.addTimeButton = addTimeButton;
    this.addCustomIcon = addCustomIcon;
    this.addCustomTimeLabel = addCustomTimeLabel;
    this.addCustomTimeButton = addCustomTimeButton;
    this.hasDataGroup = hasDataGroup;
    this.hasDataAddView = hasDataAddView;
    this.hasDataIcon = hasDataIcon;
    this.hasDataLabel = hasDataLabel;
    this.hasDataTitle = hasDataTitle;
  }

  @NonNull
  public static CustomWorkModeTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent registered with DataBindingUtil, which is null unless
    // the app has set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomWorkModeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The runtime class of the result is chosen by the app's binding mapper for this layout id;
    // the parent is null and attachToRoot is false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_custom_work_mode_time, null, false, component);
  }
}
