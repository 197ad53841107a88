/*
 * Abstract title-bar binding that holds the back container, the right-side text and the title
 * text, plus the BaseFragment model; subclasses implement setModel to store it and refresh these
 * views.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.base.ui.BaseFragment;

public abstract class TitleBarBinding2 extends ViewDataBinding {
  public final LinearLayout backContainer;

  public final TextView rightText;

  public final TextView titleText;

  public BaseFragment model;

  public TitleBarBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backContainer, TextView rightText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backContainer = backContainer;
    this.rightText = rightText;
    this.titleText = titleText;
  }

  public abstract void setModel(BaseFragment model);
}
