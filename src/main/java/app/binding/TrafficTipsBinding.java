/*
 * Binds a traffic tips layout: bind() resolves a content text, a shutDown image and a title under
 * a ConstraintLayout root into final fields, throwing a NullPointerException that names the first
 * missing resource.
 */
package app.binding;

import android.view.View;

import binding.ViewBinding;
import binding.ViewBindings;

import com.hm.base.R;

public final class TrafficTipsBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView content;

  @androidx.annotation.NonNull
  public final android.widget.ImageView shutDown;

  @androidx.annotation.NonNull
  public final android.widget.TextView trafficTipsTitle;

  public TrafficTipsBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView content,
      @androidx.annotation.NonNull android.widget.ImageView shutDown,
      @androidx.annotation.NonNull android.widget.TextView trafficTipsTitle) {
    this.rootView = rootView;
    this.content = content;
    this.shutDown = shutDown;
    this.trafficTipsTitle = trafficTipsTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TrafficTipsBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // content comes from the imported resource class, while the next two ids are qualified with
      // a different one, so each must be defined in the class it is read from.
      id = R.id.content;
      android.widget.TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.shut_down;
      android.widget.ImageView shutDown = ViewBindings.findChildViewById(rootView, id);
      if (shutDown == null) {
        break missingId;
      }

      id = com.torrelia.care.viewer.R.id.traffic_tips_title;
      android.widget.TextView trafficTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (trafficTipsTitle == null) {
        break missingId;
      }

      // The root cast runs only after all three views are found.
      return new TrafficTipsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          content, shutDown, trafficTipsTitle);
    }
    // id still holds the last id tried, e.g. traffic_tips_title when only that view is missing,
    // and getResourceName turns it into package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
