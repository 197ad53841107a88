/*
 * Holds direct references to the views of a prompt layout rooted at a RelativeLayout: a title, a
 * close image, three divider images and two text views. The static bind method looks up each child
 * by ID under a given root, fails fast with a named error if any is absent, and otherwise builds
 * an instance whose final fields are never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.hubiotmodule.R;

public final class CarePromptBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final AppCompatTextView tvCareTitle;

  @NonNull
  public final AppCompatImageView ivClosePrompt;

  @NonNull
  public final AppCompatImageView ivDividePic1;

  @NonNull
  public final AppCompatImageView ivDividePic2;

  @NonNull
  public final AppCompatImageView ivDividePic3;

  @NonNull
  public final AppCompatTextView tvDragPoint;

  @NonNull
  public final AppCompatTextView tvRegionUncrossable;

  public CarePromptBinding(@NonNull RelativeLayout rlRoot, @NonNull AppCompatTextView tvCareTitle,
      @NonNull AppCompatImageView ivClosePrompt, @NonNull AppCompatImageView ivDividePic1,
      @NonNull AppCompatImageView ivDividePic2, @NonNull AppCompatImageView ivDividePic3,
      @NonNull AppCompatTextView tvDragPoint, @NonNull AppCompatTextView tvRegionUncrossable) {
    this.rlRoot = rlRoot;
    this.tvCareTitle = tvCareTitle;
    this.ivClosePrompt = ivClosePrompt;
    this.ivDividePic1 = ivDividePic1;
    this.ivDividePic2 = ivDividePic2;
    this.ivDividePic3 = ivDividePic3;
    this.tvDragPoint = tvDragPoint;
    this.tvRegionUncrossable = tvRegionUncrossable;
  }

  /**
   * Returns the same RelativeLayout that bind received as rootView, so the root and rlRoot are one
   * object.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rlRoot;
  }

  @NonNull
  public static CarePromptBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path;
    // id is reassigned before each lookup, so after a break it still holds the ID that was not
    // found.
    missingId: {
      id = R.id.care_title_tv;
      AppCompatTextView tvCareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCareTitle == null) {
        break missingId;
      }

      id = R.id.colose_prompt;
      AppCompatImageView ivClosePrompt = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePrompt == null) {
        break missingId;
      }

      id = R.id.divide_pic_1;
      AppCompatImageView ivDividePic1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDividePic1 == null) {
        break missingId;
      }

      id = R.id.divide_pic_2;
      AppCompatImageView ivDividePic2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDividePic2 == null) {
        break missingId;
      }

      id = R.id.divide_pic_3;
      AppCompatImageView ivDividePic3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDividePic3 == null) {
        break missingId;
      }

      id = R.id.drag_point;
      AppCompatTextView tvDragPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvDragPoint == null) {
        break missingId;
      }

      id = R.id.region_uncrossable;
      AppCompatTextView tvRegionUncrossable = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionUncrossable == null) {
        break missingId;
      }

      // If rootView is not a RelativeLayout, this cast throws ClassCastException rather than the
      // missing-view error below.
      return new CarePromptBinding((RelativeLayout) rootView, tvCareTitle, ivClosePrompt,
          ivDividePic1, ivDividePic2, ivDividePic3, tvDragPoint, tvRegionUncrossable);
    }
    // Turns the failing ID into its resource name for the message; for example, if the drag_point
    // view is absent, every earlier lookup succeeds, id equals R.id.drag_point at the break, and
    // the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
