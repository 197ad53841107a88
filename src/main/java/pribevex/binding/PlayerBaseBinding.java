/*
 * Declares the player row's state item and click handler, which the implementation fills through
 * setState and setHandler. No views are exposed as fields here.
 */
package pribevex.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.calrevel.ui.CycleNumAdapter;
import model.CycleItem;

public abstract class PlayerBaseBinding extends ViewDataBinding {
  public CycleItem mPlayerState;

  public CycleNumAdapter mToneHandler;

  public PlayerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHandler(CycleNumAdapter handler);

  public abstract void setState(CycleItem state);
}
