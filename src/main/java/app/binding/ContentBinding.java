/*
 * Abstract data-binding holder for a layout with title, subtitle, separator, action and cancel
 * views. Its constructor forwards the binding component, root and local field count to
 * ViewDataBinding, then keeps the passed views in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.main.UserFragment;

public abstract class ContentBinding extends ViewDataBinding {
  /**
   * This constructor does not set it, so it stays null until a subclass or caller assigns it.
   */
  public UserFragment mViewModel;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final View separatorView;

  @NonNull
  public final TextView textAction;

  @NonNull
  public final TextView textCancel;

  public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textTitle, TextView textSubtitle, View separatorView, TextView textAction,
      TextView textCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.separatorView = separatorView;
    this.textAction = textAction;
    this.textCancel = textCancel;
  }
}
