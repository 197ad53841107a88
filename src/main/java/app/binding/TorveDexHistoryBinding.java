/*
 * Binds the history layout, which holds a title with icon, a close image, an empty-state text and
 * a RecyclerView list. inflate() builds the layout from its resource and passes the root to
 * bind(), which resolves the five child views under a ConstraintLayout root into final fields. The
 * first lookup that returns null stops binding with a NullPointerException naming the missing
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import binding.ViewBinding;
import binding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class TorveDexHistoryBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView historyClose;

  @androidx.annotation.NonNull
  public final android.widget.TextView historyDialogTitle;

  @androidx.annotation.NonNull
  public final android.widget.TextView historyEmpty;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView historyList;

  @androidx.annotation.NonNull
  public final android.widget.ImageView historyTitleIcon;

  /**
   * Assigns the six arguments unchecked; bind() passes them in this order after verifying each.
   */
  public TorveDexHistoryBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView historyClose,
      @androidx.annotation.NonNull android.widget.TextView historyDialogTitle,
      @androidx.annotation.NonNull android.widget.TextView historyEmpty,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView historyList,
      @androidx.annotation.NonNull android.widget.ImageView historyTitleIcon) {
    this.rootView = rootView;
    this.historyClose = historyClose;
    this.historyDialogTitle = historyDialogTitle;
    this.historyEmpty = historyEmpty;
    this.historyList = historyList;
    this.historyTitleIcon = historyTitleIcon;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TorveDexHistoryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller adds the returned root where it belongs.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TorveDexHistoryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and adds the root by hand, so bind() gets the layout root rather
    // than the parent, which inflating with true would return. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ai_daily_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TorveDexHistoryBinding bind(@androidx.annotation.NonNull View rootView) {
    // id is kept outside the labeled block and reassigned before each lookup, so a break leaves it
    // naming the first missing view.
    int id;
    missingId: {
      // Field names drop the resource suffixes, e.g. historyClose is found under historyCloseIv
      // and historyList under historyRv.
      id = R.id.historyCloseIv;
      android.widget.ImageView historyClose = ViewBindings.findChildViewById(rootView, id);
      if (historyClose == null) {
        break missingId;
      }

      id = R.id.historyDialogTitleTv;
      android.widget.TextView historyDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyDialogTitle == null) {
        break missingId;
      }

      id = R.id.historyEmptyTv;
      android.widget.TextView historyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (historyEmpty == null) {
        break missingId;
      }

      id = R.id.historyRv;
      androidx.recyclerview.widget.RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.historyTitleIconIv;
      android.widget.ImageView historyTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyTitleIcon == null) {
        break missingId;
      }

      // The cast happens after all five lookups pass; a non-ConstraintLayout root gives
      // ClassCastException, not the missing-view error.
      return new TorveDexHistoryBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          historyClose, historyDialogTitle, historyEmpty, historyList, historyTitleIcon);
    }
    // getResourceName yields package:type/name, so a layout lacking only historyRv passes three
    // lookups and reports id/historyRv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
