/*
 * Abstract data-binding base for the intelligent-cruise row that holds its text and line views
 * plus two bindable values, a model and a PresetFragment listener. Subclasses implement the
 * setters, which store into mModel and mListener so that click handling can read them later.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.preset.PresetFragment;
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel;

public abstract class IntelligentCruiseBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final AppCompatTextView hintView;

  @NonNull
  public final TextView valueView;

  @Bindable
  public IntelligentCruiseModel mModel;

  @Bindable
  public PresetFragment mListener;

  /**
   * Views arrive in the order subtitle, value, title, hint, then the three lines, which differs
   * from field order. Several parameters share a type, so a swapped argument would compile but
   * bind the wrong view.
   */
  public IntelligentCruiseBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView subtitleView, TextView valueView, AppCompatTextView titleView,
      AppCompatTextView hintView, View line1, View line2, View line3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.hintView = hintView;
    this.valueView = valueView;
  }

  public abstract void setModel(@Nullable IntelligentCruiseModel model);

  public abstract void setListener(@Nullable PresetFragment listener);
}
