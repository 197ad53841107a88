/*
 * Finds the views of a care-prompt layout under a given root and wraps them in a binding object.
 * bind checks the seven required child IDs one after another and builds the binding only if all of
 * them are found. Otherwise it throws, naming the first missing ID by its resource name. The
 * constructor just stores the views, and getRoot returns the root that was passed to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.torrelia.hubiotmodule.R;

public final class CarePromptBinding2 implements androidx.viewbinding.ViewBinding {
  public final RelativeLayout rootView;

  public final AppCompatTextView careTitleTv;

  public final AppCompatImageView closePromptIv;

  public final AppCompatImageView dividePic1Iv;

  public final AppCompatImageView dividePic2Iv;

  public final AppCompatImageView dividePic3Iv;

  public final AppCompatTextView dragPointTv;

  public final AppCompatTextView regionUncrossableTv;

  public CarePromptBinding2(RelativeLayout rootView,
      AppCompatTextView careTitleTv, AppCompatImageView closePromptIv,
      AppCompatImageView dividePic1Iv, AppCompatImageView dividePic2Iv,
      AppCompatImageView dividePic3Iv, AppCompatTextView dragPointTv,
      AppCompatTextView regionUncrossableTv) {
    this.rootView = rootView;
    this.careTitleTv = careTitleTv;
    this.closePromptIv = closePromptIv;
    this.dividePic1Iv = dividePic1Iv;
    this.dividePic2Iv = dividePic2Iv;
    this.dividePic3Iv = dividePic3Iv;
    this.dragPointTv = dragPointTv;
    this.regionUncrossableTv = regionUncrossableTv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The labeled block lets any failed lookup jump past the return to the error code. id is set
   * before each lookup, so at a break it still holds the ID that failed. For example, if
   * care_title_tv is found but colose_prompt is not, the message names colose_prompt and the later
   * IDs are never checked.
   */
  public static CarePromptBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = R.id.care_title_tv;
      AppCompatTextView careTitleTv = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (careTitleTv == null) {
        break missingId;
      }

      id = R.id.colose_prompt;
      AppCompatImageView closePromptIv = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closePromptIv == null) {
        break missingId;
      }

      id = R.id.divide_pic_1;
      AppCompatImageView dividePic1Iv = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividePic1Iv == null) {
        break missingId;
      }

      id = R.id.divide_pic_2;
      AppCompatImageView dividePic2Iv = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividePic2Iv == null) {
        break missingId;
      }

      id = R.id.divide_pic_3;
      AppCompatImageView dividePic3Iv = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dividePic3Iv == null) {
        break missingId;
      }

      id = R.id.drag_point;
      AppCompatTextView dragPointTv = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dragPointTv == null) {
        break missingId;
      }

      id = R.id.region_uncrossable;
      AppCompatTextView regionUncrossableTv = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (regionUncrossableTv == null) {
        break missingId;
      }

      // rootView itself must be a RelativeLayout; otherwise this cast throws ClassCastException
      // even when every child was found.
      return new CarePromptBinding2((RelativeLayout) rootView, careTitleTv, closePromptIv,
          dividePic1Iv, dividePic2Iv, dividePic3Iv, dragPointTv, regionUncrossableTv);
    }
    // Reached only through a break. The missing ID's resource name goes into a
    // NullPointerException, so bind throws instead of ever returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
