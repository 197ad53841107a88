package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrelia.framwork.R;

/**
 * View binding for a title bar with a ConstraintLayout root. It holds back and right buttons, each
 * with an image and a text, plus a title text. bind looks up seven required children by id in
 * order and returns a filled instance, or throws NullPointerException naming the first missing id.
 * The constructor stores the references as given, and getRoot returns the root.
 */
public final class TitleBarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View backButton;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView backText;

  @NonNull
  public final View rightButton;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  /**
   * Assigns the references without checks; bind is the path that guarantees they are non-null.
   */
  public TitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull View backButton,
      @NonNull ImageView backImage, @NonNull TextView backText, @NonNull View rightButton,
      @NonNull ImageView rightImage, @NonNull TextView rightText, @NonNull TextView titleText) {
    this.root = rootView;
    this.backButton = backButton;
    this.backImage = backImage;
    this.backText = backText;
    this.rightButton = rightButton;
    this.rightImage = rightImage;
    this.rightText = rightText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * No inflate helper exists here, so the caller supplies an already inflated root view.
   */
  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block whose only exits are the return on success or a break that leads to the
    // exception.
    missingId: {
      // back_btn and right_btn are taken as plain Views, so any widget type there is accepted. The
      // image and text lookups cast at once and throw ClassCastException on a type mismatch.
      View backButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.back_btn);
      if (backButton == null) {
        id = R.id.back_btn;
        break missingId;
      }

      ImageView backImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.back_img);
      if (backImage == null) {
        id = R.id.back_img;
        break missingId;
      }

      TextView backText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.back_tv);
      if (backText == null) {
        id = R.id.back_tv;
        break missingId;
      }

      // Checks continue in declaration order. If back_img exists but right_btn does not, execution
      // reaches this check and reports right_btn.
      View rightButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.right_btn);
      if (rightButton == null) {
        id = R.id.right_btn;
        break missingId;
      }

      ImageView rightImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.right_img);
      if (rightImage == null) {
        id = R.id.right_img;
        break missingId;
      }

      TextView rightText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.right_text);
      if (rightText == null) {
        id = R.id.right_text;
        break missingId;
      }

      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.title_content);
      if (titleText == null) {
        id = R.id.title_content;
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout.
      return new TitleBarBinding((ConstraintLayout) rootView, backButton, backImage, backText,
          rightButton, rightImage, rightText, titleText);
    }
    // Converts the missing numeric id into its resource name for the message, for example
    // "...:id/title_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
