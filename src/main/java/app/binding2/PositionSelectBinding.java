/*
 * View binding for a position-selection layout with a ConstraintLayout root. The constructor only
 * stores ten view references. Instances are normally obtained through bind, which looks up nine
 * required children by id in a fixed order. The first id not found stops the search and produces a
 * NullPointerException with that id's resource name. Once built, the object exposes the views
 * through final fields and getRoot.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.framwork.R;

/**
 * No inflate method is declared, so callers must inflate the layout themselves and pass its root
 * to bind.
 */
public final class PositionSelectBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageButton closeSelectButton;

  @NonNull
  public final ImageView positionDownIcon;

  @NonNull
  public final TextView positionDownText;

  @NonNull
  public final View positionDownView;

  @NonNull
  public final ImageView positionUpIcon;

  @NonNull
  public final TextView positionUpText;

  @NonNull
  public final View positionUpView;

  @NonNull
  public final TextView textViewFour;

  @NonNull
  public final TextView textViewEight;

  public PositionSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeSelectButton, @NonNull ImageView positionDownIcon,
      @NonNull TextView positionDownText, @NonNull View positionDownView,
      @NonNull ImageView positionUpIcon, @NonNull TextView positionUpText,
      @NonNull View positionUpView, @NonNull TextView textViewFour, @NonNull TextView textViewEight) {
    this.root = rootView;
    this.closeSelectButton = closeSelectButton;
    this.positionDownIcon = positionDownIcon;
    this.positionDownText = positionDownText;
    this.positionDownView = positionDownView;
    this.positionUpIcon = positionUpIcon;
    this.positionUpText = positionUpText;
    this.positionUpView = positionUpView;
    this.textViewFour = textViewFour;
    this.textViewEight = textViewEight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PositionSelectBinding bind(@NonNull View rootView) {
    // Set only on the failure path. It holds the id of the first view that could not be found.
    int id;
    // Any failed lookup breaks out of this block to the throw below, and success returns from
    // inside it. Code after the block therefore runs only when a view is missing.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one checked is
      // reported. For example, if close_select_imgBtn and textView8 are both absent, the message
      // names close_select_imgBtn.
      ImageButton closeSelectButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.close_select_imgBtn);
      if (closeSelectButton == null) {
        id = R.id.close_select_imgBtn;
        break missingId;
      }

      // The cast happens before the null check. A view found under this id but of another type
      // throws ClassCastException, not the NullPointerException below.
      ImageView positionDownIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.position_down_iv);
      if (positionDownIcon == null) {
        id = R.id.position_down_iv;
        break missingId;
      }

      TextView positionDownText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.position_down_tv);
      if (positionDownText == null) {
        id = R.id.position_down_tv;
        break missingId;
      }

      // Kept as a plain View with no cast, so any view type under this id is accepted.
      View positionDownView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.position_down_view);
      if (positionDownView == null) {
        id = R.id.position_down_view;
        break missingId;
      }

      ImageView positionUpIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.position_up_iv);
      if (positionUpIcon == null) {
        id = R.id.position_up_iv;
        break missingId;
      }

      TextView positionUpText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.position_up_tv);
      if (positionUpText == null) {
        id = R.id.position_up_tv;
        break missingId;
      }

      View positionUpView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.position_up_view);
      if (positionUpView == null) {
        id = R.id.position_up_view;
        break missingId;
      }

      TextView textViewFour = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.textView4);
      if (textViewFour == null) {
        id = R.id.textView4;
        break missingId;
      }

      TextView textViewEight = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.textView8);
      if (textViewEight == null) {
        id = R.id.textView8;
        break missingId;
      }

      // Requires the root passed to bind to be a ConstraintLayout itself; a different root type
      // throws ClassCastException even when every child was found.
      return new PositionSelectBinding((ConstraintLayout) rootView, closeSelectButton,
          positionDownIcon, positionDownText, positionDownView, positionUpIcon, positionUpText,
          positionUpView, textViewFour, textViewEight);
    }
    // getResourceName gives the full name of the missing id, so the message reads "Missing
    // required view with ID: " followed by, for example, "...:id/position_up_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
