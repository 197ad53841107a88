/*
 * Binds the record-time layout, which holds a switch with its label and two time rows, start and
 * end. Each row is made of a root view, a title, a time text and an arrow image. inflate() builds
 * the layout from its resource and passes the root to bind(), which resolves the ten child views
 * under a ConstraintLayout root and stores them in final fields. The first lookup that yields null
 * ends binding with a NullPointerException naming that view's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import binding.ViewBinding;
import binding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class RecordTimeSwitchBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView recordEndTime;

  @androidx.annotation.NonNull
  public final android.widget.ImageView recordEndTimeArrow;

  @androidx.annotation.NonNull
  public final android.view.View recordEndTimeRoot;

  @androidx.annotation.NonNull
  public final android.widget.TextView recordEndTimeTitle;

  @androidx.annotation.NonNull
  public final android.widget.TextView recordStartTime;

  @androidx.annotation.NonNull
  public final android.widget.ImageView recordStartTimeArrow;

  @androidx.annotation.NonNull
  public final android.view.View recordStartTimeRoot;

  @androidx.annotation.NonNull
  public final android.widget.TextView recordStartTimeTitle;

  /**
   * The only SwitchCompat here; recordTimeSwitchTv is a separate TextView bound beside it.
   */
  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.SwitchCompat recordTimeSwitch;

  @androidx.annotation.NonNull
  public final android.widget.TextView recordTimeSwitchTv;

  /**
   * Assigns the eleven arguments unchecked; their order must match the call at the end of bind(),
   * where the views follow end row, start row, then switch.
   */
  public RecordTimeSwitchBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView recordEndTime,
      @androidx.annotation.NonNull android.widget.ImageView recordEndTimeArrow,
      @androidx.annotation.NonNull android.view.View recordEndTimeRoot,
      @androidx.annotation.NonNull android.widget.TextView recordEndTimeTitle,
      @androidx.annotation.NonNull android.widget.TextView recordStartTime,
      @androidx.annotation.NonNull android.widget.ImageView recordStartTimeArrow,
      @androidx.annotation.NonNull android.view.View recordStartTimeRoot,
      @androidx.annotation.NonNull android.widget.TextView recordStartTimeTitle,
      @androidx.annotation.NonNull androidx.appcompat.widget.SwitchCompat recordTimeSwitch,
      @androidx.annotation.NonNull android.widget.TextView recordTimeSwitchTv) {
    this.rootView = rootView;
    this.recordEndTime = recordEndTime;
    this.recordEndTimeArrow = recordEndTimeArrow;
    this.recordEndTimeRoot = recordEndTimeRoot;
    this.recordEndTimeTitle = recordEndTimeTitle;
    this.recordStartTime = recordStartTime;
    this.recordStartTimeArrow = recordStartTimeArrow;
    this.recordStartTimeRoot = recordStartTimeRoot;
    this.recordStartTimeTitle = recordStartTimeTitle;
    this.recordTimeSwitch = recordTimeSwitch;
    this.recordTimeSwitchTv = recordTimeSwitchTv;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the caller adds the returned root to a
   * container itself.
   */
  @androidx.annotation.NonNull
  public static RecordTimeSwitchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RecordTimeSwitchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches by hand, so the returned view is the layout root
    // that bind() needs rather than the parent. When given, parent still supplies LayoutParams,
    // and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.record_time_switch_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RecordTimeSwitchBinding bind(@androidx.annotation.NonNull View rootView) {
    // id is set before each lookup and survives the labeled block, so after a break it holds the
    // first missing id in the order checked.
    int id;
    missingId: {
      // Lookups check the end row first, then the start row, then the switch and its text; if both
      // an end view and a start view are missing, the end one is reported.
      id = R.id.recordEndTime;
      android.widget.TextView recordEndTime = ViewBindings.findChildViewById(rootView, id);
      if (recordEndTime == null) {
        break missingId;
      }

      id = R.id.recordEndTimeArrow;
      android.widget.ImageView recordEndTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (recordEndTimeArrow == null) {
        break missingId;
      }

      id = R.id.recordEndTimeRoot;
      android.view.View recordEndTimeRoot = ViewBindings.findChildViewById(rootView, id);
      if (recordEndTimeRoot == null) {
        break missingId;
      }

      id = R.id.recordEndTimeTitle;
      android.widget.TextView recordEndTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordEndTimeTitle == null) {
        break missingId;
      }

      id = R.id.recordStartTime;
      android.widget.TextView recordStartTime = ViewBindings.findChildViewById(rootView, id);
      if (recordStartTime == null) {
        break missingId;
      }

      id = R.id.recordStartTimeArrow;
      android.widget.ImageView recordStartTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (recordStartTimeArrow == null) {
        break missingId;
      }

      id = R.id.recordStartTimeRoot;
      android.view.View recordStartTimeRoot = ViewBindings.findChildViewById(rootView, id);
      if (recordStartTimeRoot == null) {
        break missingId;
      }

      id = R.id.recordStartTimeTitle;
      android.widget.TextView recordStartTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordStartTimeTitle == null) {
        break missingId;
      }

      id = R.id.recordTimeSwitch;
      androidx.appcompat.widget.SwitchCompat recordTimeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeSwitch == null) {
        break missingId;
      }

      id = R.id.recordTimeSwitchTv;
      android.widget.TextView recordTimeSwitchTv = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeSwitchTv == null) {
        break missingId;
      }

      // The root cast comes only after all ten views are found; a non-ConstraintLayout root fails
      // here with ClassCastException.
      return new RecordTimeSwitchBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          recordEndTime, recordEndTimeArrow, recordEndTimeRoot, recordEndTimeTitle,
          recordStartTime, recordStartTimeArrow, recordStartTimeRoot, recordStartTimeTitle,
          recordTimeSwitch, recordTimeSwitchTv);
    }
    // getResourceName produces package:type/name text; a layout missing only recordTimeSwitchTv
    // gets through nine lookups and reports id/recordTimeSwitchTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
