/*
 * Gives typed access to the views of the user info collection screen: a tip area and a
 * RecyclerView. inflate builds the layout and can attach it to a parent, then hands the root to
 * bind, which looks up five children by id in a fixed order and throws a NullPointerException
 * naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class UserInfoCollectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View tipBottomView;

  @NonNull
  public final TextView tipDescView;

  @NonNull
  public final ImageView tipIconView;

  @NonNull
  public final View tipView;

  @NonNull
  public final RecyclerView userInfoCollectRv;

  public UserInfoCollectBinding(@NonNull ConstraintLayout rootView, @NonNull View tipBottomView,
      @NonNull TextView tipDescView, @NonNull ImageView tipIconView, @NonNull View tipView,
      @NonNull RecyclerView userInfoCollectRv) {
    this.rootView = rootView;
    this.tipBottomView = tipBottomView;
    this.tipDescView = tipDescView;
    this.tipIconView = tipIconView;
    this.tipView = tipView;
    this.userInfoCollectRv = userInfoCollectRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no LayoutParams from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // what bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_user_info_collect, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoCollectBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error path can name the missing view.
    int id;
    missingId: {
      id = R.id.tipBottomView;
      View tipBottomView = ViewBindings.findChildViewById(rootView, id);
      if (tipBottomView == null) {
        break missingId;
      }
      id = R.id.tipDesc;
      TextView tipDescView = ViewBindings.findChildViewById(rootView, id);
      if (tipDescView == null) {
        break missingId;
      }
      id = R.id.tipIv;
      ImageView tipIconView = ViewBindings.findChildViewById(rootView, id);
      if (tipIconView == null) {
        break missingId;
      }
      id = R.id.tipView;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      id = R.id.userInfoCollectRv;
      RecyclerView userInfoCollectRv = ViewBindings.findChildViewById(rootView, id);
      if (userInfoCollectRv == null) {
        break missingId;
      }
      // The root is cast only after all lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new UserInfoCollectBinding((ConstraintLayout) rootView, tipBottomView, tipDescView,
          tipIconView, tipView, userInfoCollectRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
