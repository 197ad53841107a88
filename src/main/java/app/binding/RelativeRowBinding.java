/*
 * Abstract data binding for a relative-layout row that holds an anchor view, a content layout and
 * a footer layout. It also carries one bindable HelpFeedbackFragment, mModel, which a subclass's
 * setModel stores and which may be null.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.feature.feedback.HelpFeedbackFragment;

public abstract class RelativeRowBinding extends ViewDataBinding {
  @NonNull
  public final View anchorView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @Bindable
  public HelpFeedbackFragment mModel;

  public RelativeRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View anchorView, RelativeLayout contentLayout, RelativeLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorView = anchorView;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }

  public abstract void setModel(@Nullable HelpFeedbackFragment model);
}
