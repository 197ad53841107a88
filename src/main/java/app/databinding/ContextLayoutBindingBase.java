/*
 * Holds three LinearLayouts and a TextView from an inflated layout, together with a Context
 * variable. The constructor stores the views and leaves mContext null, and setContext is declared
 * for subclasses to implement.
 */
package app.databinding;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContextLayoutBindingBase extends ViewDataBinding {
  public final LinearLayout layout1;

  public final TextView textView;

  public final LinearLayout layout2;

  public final LinearLayout layout3;

  public Context mContext;

  public ContextLayoutBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layout1, TextView textView,
      LinearLayout layout2, LinearLayout layout3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout1 = layout1;
    this.textView = textView;
    this.layout2 = layout2;
    this.layout3 = layout3;
  }

  public abstract void setContext(Context context);
}
