/*
 * Declares a tone list row's views: a container, two icons, a divider, and top and bottom texts.
 * It also holds the ToneItem and ToneCallback that a subclass supplies through setItem and
 * setHandler.
 */
package pribevex.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import callback.ToneCallback;
import model.ToneItem;

public abstract class ToneListBaseBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final View divider;

  public final TextView topText;

  public final TextView bottomText;

  /**
   * This class only holds the item and the callback; the subclass's setters decide how they reach
   * the views.
   */
  public ToneItem mToneItem;

  public ToneCallback mToneCallback;

  public ToneListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, ImageView leftIcon, ImageView rightIcon, View divider, TextView topText,
      TextView bottomText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.divider = divider;
    this.topText = topText;
    this.bottomText = bottomText;
  }

  public abstract void setHandler(ToneCallback handler);

  public abstract void setItem(ToneItem item);
}
