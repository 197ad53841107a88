/*
 * Declares a tone row's icon, divider and label views, plus the ToneItem and ToneCallback that the
 * implementation binds through setItem and setHandler.
 */
package pribevex.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import callback.ToneCallback;
import model.ToneItem;

public abstract class ToneItemBaseBinding extends ViewDataBinding {
  public final ImageView icon;

  public final View divider;

  public final TextView label;

  /**
   * The implementation observes this item, so its enable notifications and whole-item
   * notifications redraw the row.
   */
  public ToneItem mToneItem;

  public ToneCallback mToneCallback;

  public ToneItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, View divider, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.divider = divider;
    this.label = label;
  }

  public abstract void setHandler(ToneCallback handler);

  public abstract void setItem(ToneItem item);
}
