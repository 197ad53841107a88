/*
 * Declares the views of an item row: three clickable texts, a container and a last text. It also
 * holds the handler and the name, which the implementation binds through the two abstract setters.
 */
package pribevex.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.alarm.ui.CalreVelSettingFragment;

public abstract class ItemCalreVelBaseBinding extends ViewDataBinding {
  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final LinearLayout container;

  public final TextView lastText;

  /**
   * The implementation reads this at click time, so it may be null until setHandler runs.
   */
  public CalreVelSettingFragment mHandler;

  /**
   * Shown in lastText by the implementation; it is null until setName is called.
   */
  public String mName;

  public ItemCalreVelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, TextView thirdText, LinearLayout container,
      TextView lastText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.container = container;
    this.lastText = lastText;
  }

  public abstract void setHandler(CalreVelSettingFragment handler);

  public abstract void setName(String name);
}
