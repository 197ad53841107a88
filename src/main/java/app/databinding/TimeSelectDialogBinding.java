/*
 * Holds typed references to a time-picking dialog layout rooted at a ConstraintLayout, with two
 * WheelViews for hour and minute, two buttons and a title area. bind looks up all five required
 * children by id and builds the holder only if every one is found; otherwise it throws with the
 * first missing id's resource name.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.framwork.view.threeDWheel.WheelView;
import com.torrelia.hubiotmodule.R;

public final class TimeSelectDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelBtn;

  /**
   * A WheelView from the threeDWheel package, a different class from the one WheelPickerBinding
   * uses.
   */
  @NonNull
  public final WheelView hourWheel;

  @NonNull
  public final WheelView minWheel;

  @NonNull
  public final AppCompatTextView okBtn;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Stores the references without checks; bind is the path that makes sure none are null.
   */
  public TimeSelectDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelBtn, @NonNull WheelView hourWheel,
      @NonNull WheelView minWheel, @NonNull AppCompatTextView okBtn,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.hourWheel = hourWheel;
    this.minWheel = minWheel;
    this.okBtn = okBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, or the cast at the return throws ClassCastException.
   */
  @NonNull
  public static TimeSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the return and falls through to the throw, with id still holding the failed
    // lookup.
    missingId: {
      id = R.id.cancel_btn;
      AppCompatTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.hour;
      // The hour and minute wheels are looked up under the ids hour and min.
      WheelView hourWheel = ViewBindings.findChildViewById(rootView, id);
      if (hourWheel == null) {
        break missingId;
      }

      id = R.id.min;
      WheelView minWheel = ViewBindings.findChildViewById(rootView, id);
      if (minWheel == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      AppCompatTextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new TimeSelectDialogBinding((ConstraintLayout) rootView, cancelBtn, hourWheel,
          minWheel, okBtn, titleLayout);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
