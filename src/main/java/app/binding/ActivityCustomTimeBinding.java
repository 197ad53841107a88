/*
 * Abstract data-binding holder for the activity_custom_time layout, exposing its views as final
 * fields so callers reach them without findViewById. A subclass supplies the concrete views
 * through the constructor, and inflate or inflateWithComponent create one through
 * ViewDataBinding.inflateInternal. The content views and the empty-state views are reachable as
 * two ConstraintLayout Groups, contentGroup and emptyGroup, so either set can be switched as a
 * whole.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityCustomTimeBinding extends ViewDataBinding {
  public final ImageView arrowIcon;

  public final Group contentGroup;

  public final View divider;

  public final View divider2;

  public final ImageView emptyIcon;

  public final Group emptyGroup;

  public final TextView emptyTitleTv;

  public final TextView emptySubTitleTv;

  public final ImageView iconImg;

  public final SwipeRecyclerView recyclerView;

  public final TextView titleTv;

  public final View emptyView;

  /**
   * Parameters arrive in a different order from the field declarations (titleTv comes second), so
   * a subclass must pass views by this signature, not by field order.
   */
  public ActivityCustomTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIcon, TextView titleTv, Group contentGroup, ImageView iconImg, View divider,
      View divider2, SwipeRecyclerView recyclerView, Group emptyGroup, View emptyView,
      ImageView emptyIcon, TextView emptyTitleTv, TextView emptySubTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIcon = arrowIcon;
    this.contentGroup = contentGroup;
    this.divider = divider;
    this.divider2 = divider2;
    this.iconImg = iconImg;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
    this.emptyView = emptyView;
    this.emptyIcon = emptyIcon;
    this.emptyTitleTv = emptyTitleTv;
    this.emptySubTitleTv = emptySubTitleTv;
    this.emptyGroup = emptyGroup;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil; use inflateWithComponent to supply
   * a different one.
   */
  public static ActivityCustomTimeBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCustomTimeBinding inflateWithComponent(LayoutInflater inflater,
      Object _bindingComponent) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container; the cast relies on the binding created for activity_custom_time being of this
    // type.
    return (ActivityCustomTimeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_custom_time, null, false, _bindingComponent);
  }
}
