/*
 * Holds the single FrameLayout that a binding subclass maps, and passes the binding component,
 * root view and observed-field count straight on to ViewDataBinding.
 */
package pribevex.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBaseBinding extends ViewDataBinding {
  public final FrameLayout container;

  public FrameContainerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
