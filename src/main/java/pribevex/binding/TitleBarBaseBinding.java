/*
 * Holds the two TextViews of a title bar, the title text and the end text, which the
 * implementation's constructor passes in. No variables are declared here.
 */
package pribevex.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBarBaseBinding extends ViewDataBinding {
  public final TextView titleEndTv;

  public final TextView titleTextTv;

  public TitleBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleEndTv, TextView titleTextTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleEndTv = titleEndTv;
    this.titleTextTv = titleTextTv;
  }
}
