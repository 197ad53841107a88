/*
 * Base binding for a dialog layout. It holds thirteen final view references, for the title,
 * message, confirm and cancel texts, the close icon, the layouts for content, buttons, input and
 * loading, two dividers, a progress bar and an input field. It also holds two mutable, nullable
 * variables: a DialogContentBean and a TextActionCallback. Subclasses supply the views through the
 * constructor and must implement the two abstract setters that feed the variables.
 */
package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.callbacks.TextActionCallback;

import com.torrelia.framwork.bean.DialogContentBean;

public abstract class AbstractDialogBinding extends ViewDataBinding {

  /**
   * Unlike the view fields, this field is neither final nor set by this class. It stays null until
   * something assigns it, for example through a setContent implementation.
   */
  @Nullable
  public DialogContentBean content;

  @Nullable
  public TextActionCallback presenter;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final RelativeLayout inputLayout;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText inputField;

  /**
   * Views are stored in the order received. A subclass must pass them in this exact sequence, from
   * closeIcon to inputField, or same-typed views such as the four RelativeLayouts end up in the
   * wrong fields.
   */
  public AbstractDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIcon, RelativeLayout contentLayout,
      RelativeLayout buttonLayout, TextView titleText, TextView messageText,
      TextView confirmText, TextView cancelText,
      RelativeLayout inputLayout, RelativeLayout loadingLayout, View dividerOne,
      View dividerTwo, ProgressBar progressBar, EditText inputField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.buttonLayout = buttonLayout;
    this.titleText = titleText;
    this.messageText = messageText;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
    this.inputLayout = inputLayout;
    this.loadingLayout = loadingLayout;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.progressBar = progressBar;
    this.inputField = inputField;
  }

  /**
   * Declared abstract, so each concrete binding decides how a new content bean is stored and
   * applied to the views; null is allowed.
   */
  public abstract void setContent(@Nullable DialogContentBean content);

  public abstract void setPresenter(@Nullable TextActionCallback presenter);
}
