/*
 * Abstract data binding for a search input that holds a text field, a clear icon, a confirm
 * button, hint and error texts and two divider views. All of them are final and assigned once in
 * the constructor, and no bindable variables are declared.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SearchInputBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView confirmButton;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerRight;

  /**
   * Parameters come in a different order from the field declarations. The two dividers share a
   * type, as do the two TextViews, so a swapped argument would compile yet bind the wrong view.
   */
  public SearchInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView clearIcon, EditText inputField, View dividerLeft, View dividerRight,
      AppCompatTextView confirmButton, TextView hintText, TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearIcon = clearIcon;
    this.inputField = inputField;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
    this.confirmButton = confirmButton;
    this.hintText = hintText;
    this.errorText = errorText;
  }
}
