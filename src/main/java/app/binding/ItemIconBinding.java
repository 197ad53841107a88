/*
 * Binds an already inflated icon item layout. bind looks up three text views and one image view
 * beneath the root in a fixed order, then either builds the binding or throws a
 * NullPointerException naming the first absent id. The root ConstraintLayout is stored twice, once
 * as rootView and once as iconRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

/**
 * Instances come from bind or the constructor, so callers must supply a root that has already been
 * inflated.
 */
public final class ItemIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView iconLeftBottomTv;

  @NonNull
  public final TextView iconLeftTopTv;

  @NonNull
  public final ImageView iconRightIconIv;

  @NonNull
  public final TextView iconRightTv;

  /**
   * This is the same object as rootView, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final ConstraintLayout iconRoot;

  public ItemIconBinding(@NonNull ConstraintLayout rootView, @NonNull TextView iconLeftBottomTv,
      @NonNull TextView iconLeftTopTv, @NonNull ImageView iconRightIconIv,
      @NonNull TextView iconRightTv, @NonNull ConstraintLayout iconRoot) {
    this.rootView = rootView;
    this.iconLeftBottomTv = iconLeftBottomTv;
    this.iconLeftTopTv = iconLeftTopTv;
    this.iconRightIconIv = iconRightIconIv;
    this.iconRightTv = iconRightTv;
    this.iconRoot = iconRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.icon_left_bottom_tv;
      // Each lookup searches beneath rootView and yields null when the id is absent. A view of a
      // different class fails the cast at assignment.
      TextView iconLeftBottomTv = ViewBindings.findChildViewById(rootView, id);
      if (iconLeftBottomTv == null) {
        break missingId;
      }

      id = R.id.icon_left_top_tv;
      TextView iconLeftTopTv = ViewBindings.findChildViewById(rootView, id);
      if (iconLeftTopTv == null) {
        break missingId;
      }

      id = R.id.icon_right_icon_iv;
      ImageView iconRightIconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconRightIconIv == null) {
        break missingId;
      }

      id = R.id.icon_right_tv;
      TextView iconRightTv = ViewBindings.findChildViewById(rootView, id);
      if (iconRightTv == null) {
        break missingId;
      }

      // iconRoot is never looked up by id. It is the root itself cast to ConstraintLayout, so a
      // root of any other layout class throws ClassCastException here.
      ConstraintLayout iconRoot = (ConstraintLayout) rootView;

      return new ItemIconBinding((ConstraintLayout) rootView, iconLeftBottomTv, iconLeftTopTv,
          iconRightIconIv, iconRightTv, iconRoot);
    }
    // On failure, id names the first lookup that came back null. For example, if only
    // icon_right_tv is missing, the three earlier lookups succeed and its resource name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
