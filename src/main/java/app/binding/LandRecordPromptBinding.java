/*
 * Turns an already inflated prompt layout into typed fields. bind() looks up five child views by
 * resource id under a ConstraintLayout root. Only when every lookup returns non-null does it pack
 * them with the root into an instance whose fields are all final. No inflate() is offered, so the
 * caller inflates the layout and passes its root, and a missing view aborts binding with a
 * NullPointerException naming the resource.
 */
package app.binding;

import android.view.View;

import binding.ViewBinding;
import binding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class LandRecordPromptBinding implements ViewBinding {
  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.view.View landLine;

  @androidx.annotation.NonNull
  public final android.widget.ImageView promptClose;

  @androidx.annotation.NonNull
  public final android.widget.TextView promptLabel;

  @androidx.annotation.NonNull
  public final android.widget.TextView promptLook;

  @androidx.annotation.NonNull
  public final android.widget.TextView promptShare;

  /**
   * Assigns the views without checks; bind() is the path that ensures none of them is null.
   */
  public LandRecordPromptBinding(@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.view.View landLine,
      @androidx.annotation.NonNull android.widget.ImageView promptClose,
      @androidx.annotation.NonNull android.widget.TextView promptLabel,
      @androidx.annotation.NonNull android.widget.TextView promptLook,
      @androidx.annotation.NonNull android.widget.TextView promptShare) {
    this.rootView = rootView;
    this.landLine = landLine;
    this.promptClose = promptClose;
    this.promptLabel = promptLabel;
    this.promptLook = promptLook;
    this.promptShare = promptShare;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LandRecordPromptBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id lives outside the labeled block and is set before each lookup, so a break leaves it
    // holding the id of the first missing view in the order checked here.
    missingId: {
      id = R.id.land_line;
      android.view.View landLine = ViewBindings.findChildViewById(rootView, id);
      if (landLine == null) {
        break missingId;
      }

      id = R.id.land_record_capture_prompt_close;
      android.widget.ImageView promptClose = ViewBindings.findChildViewById(rootView, id);
      if (promptClose == null) {
        break missingId;
      }

      id = R.id.land_record_capture_prompt_label;
      android.widget.TextView promptLabel = ViewBindings.findChildViewById(rootView, id);
      if (promptLabel == null) {
        break missingId;
      }

      id = R.id.land_record_capture_prompt_look;
      android.widget.TextView promptLook = ViewBindings.findChildViewById(rootView, id);
      if (promptLook == null) {
        break missingId;
      }

      id = R.id.land_record_capture_prompt_share;
      android.widget.TextView promptShare = ViewBindings.findChildViewById(rootView, id);
      if (promptShare == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a root that is not a
      // ConstraintLayout fails here with ClassCastException instead of the missing-view error.
      return new LandRecordPromptBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          landLine, promptClose, promptLabel, promptLook, promptShare);
    }
    // getResourceName maps the numeric id to its package:type/name form; if land_line is absent,
    // for instance, the message ends in id/land_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
