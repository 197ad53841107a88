/*
 * Inflates the collect-info layout, or wraps a root the caller supplies, and exposes its seven
 * child views as final fields. Both inflate overloads end in bind. bind looks up each id in turn
 * and either builds the holder from all seven views or throws with the first id it could not find.
 * The fields are set once in the constructor, so each holder stays tied to the view tree it was
 * bound to.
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

public final class CollectInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView queryTimeIv;

  @NonNull
  public final TextView queryTimeTv;

  @NonNull
  public final View tipBottomView;

  @NonNull
  public final TextView tipDesc;

  @NonNull
  public final ImageView tipIv;

  @NonNull
  public final View tipView;

  @NonNull
  public final RecyclerView userInfoCollectRv;

  public CollectInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView queryTimeIv,
      @NonNull TextView queryTimeTv, @NonNull View tipBottomView, @NonNull TextView tipDesc,
      @NonNull ImageView tipIv, @NonNull View tipView, @NonNull RecyclerView userInfoCollectRv) {
    this.rootView = rootView;
    this.queryTimeIv = queryTimeIv;
    this.queryTimeTv = queryTimeTv;
    this.tipBottomView = tipBottomView;
    this.tipDesc = tipDesc;
    this.tipIv = tipIv;
    this.tipView = tipView;
    this.userInfoCollectRv = userInfoCollectRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout params for the root, while
    // attaching is left to the explicit addView below; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_collect_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding share the same checks, so a layout edit that drops any of the seven
    // ids fails here rather than at first use.
    return bind(root);
  }

  @NonNull
  public static CollectInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if tipDesc is absent, the first three lookups succeed and id is left at
    // R.id.tipDesc. The exception names that id, and the ids after it are never tried.
    missingId: {
      id = R.id.queryTimeIv;
      ImageView queryTimeIv = ViewBindings.findChildViewById(rootView, id);
      if (queryTimeIv == null) {
        break missingId;
      }

      id = R.id.queryTimeTv;
      TextView queryTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (queryTimeTv == null) {
        break missingId;
      }

      id = R.id.tipBottomView;
      View tipBottomView = ViewBindings.findChildViewById(rootView, id);
      if (tipBottomView == null) {
        break missingId;
      }

      id = R.id.tipDesc;
      TextView tipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tipDesc == null) {
        break missingId;
      }

      id = R.id.tipIv;
      ImageView tipIv = ViewBindings.findChildViewById(rootView, id);
      if (tipIv == null) {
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

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new CollectInfoBinding((ConstraintLayout) rootView, queryTimeIv, queryTimeTv,
          tipBottomView, tipDesc, tipIv, tipView, userInfoCollectRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
