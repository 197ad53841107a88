/*
 * View binding for message_status_view: a ConstraintLayout with a title, a subtitle, an open text
 * button and a retry image. The one-argument inflate delegates with no parent; the three-argument
 * form inflates and optionally attaches. Both end in bind, which requires all four children to be
 * present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class MessageStatusViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView openBtn;

  public final ImageView retryBtn;

  public final TextView subTitleTv;

  public final TextView titleTv;

  public MessageStatusViewBinding(ConstraintLayout rootView, TextView openBtn,
      ImageView retryBtn, TextView subTitleTv, TextView titleTv) {
    this.rootView = rootView;
    this.openBtn = openBtn;
    this.retryBtn = retryBtn;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MessageStatusViewBinding inflate(LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static MessageStatusViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that this method controls attaching; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.message_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MessageStatusViewBinding bind(View rootView) {
    int id;
    // The lookups run openBtn, retryBtn, subTitleTv, titleTv. If retryBtn is missing, for example,
    // id still holds R.id.retryBtn after the break, and the exception names that resource.
    missingId: {
      id = R.id.openBtn;
      TextView openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.retryBtn;
      ImageView retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.subTitleTv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new MessageStatusViewBinding((ConstraintLayout) rootView, openBtn, retryBtn,
          subTitleTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
