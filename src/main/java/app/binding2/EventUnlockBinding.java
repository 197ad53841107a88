/*
 * Looks up the views of an event-unlock banner under a root ConstraintLayout and keeps them as
 * final fields. bind finds each required child by id and, as soon as one is missing, throws with
 * that view's resource name instead of returning a partly filled binding.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ViewBinding;
import binding.ViewBindings;

import com.torrelia.framwork.R;

public final class EventUnlockBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView actionText;

  public final View bannerBackground;

  public final ConstraintLayout contentLayout;

  public final ImageButton closeButton;

  public final TextView titleText;

  public EventUnlockBinding(ConstraintLayout rootView, TextView actionText,
      View bannerBackground, ConstraintLayout contentLayout,
      ImageButton closeButton, TextView titleText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.bannerBackground = bannerBackground;
    this.contentLayout = contentLayout;
    this.closeButton = closeButton;
    this.titleText = titleText;
  }

  public static EventUnlockBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves the missing
    // view's id in id for the error message.
    missingId: {
      id = R.id.eventUnlockAction;
      TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.eventUnlockBannerBg;
      View bannerBackground = ViewBindings.findChildViewById(rootView, id);
      if (bannerBackground == null) {
        break missingId;
      }

      // The content layout is the root itself, so the root must be a ConstraintLayout or the casts
      // here throw ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.eventUnlockClose;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.eventUnlockTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new EventUnlockBinding((ConstraintLayout) rootView, actionText, bannerBackground,
          contentLayout, closeButton, titleText);
    }
    // Reached only through a break; the numeric id is turned into a readable resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
