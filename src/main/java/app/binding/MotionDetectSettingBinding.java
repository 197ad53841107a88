/*
 * Abstract data-binding holder for the activity_motion_detect_setting layout, keeping its
 * switches, text views, container layouts, dividers and images in final fields. The static inflate
 * methods inflate that layout through ViewDataBinding.inflateInternal, which creates the concrete
 * generated subclass. That subclass calls this constructor, which forwards the binding component,
 * root and local field count before storing each view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.R;

public abstract class MotionDetectSettingBinding extends ViewDataBinding {
  /**
   * This field is separate from the root passed to ViewDataBinding; getRoot returns that root, not
   * this field.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat switchOne;

  @NonNull
  public final SwitchCompat switchTwo;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final ConstraintLayout layoutThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final View viewOne;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final ConstraintLayout layoutFour;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final View viewTwo;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final ConstraintLayout layoutFive;

  @NonNull
  public final TextView textTen;

  @NonNull
  public final View viewThree;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final TextView textEleven;

  @NonNull
  public final TextView textTwelve;

  @NonNull
  public final ConstraintLayout layoutSix;

  @NonNull
  public final TextView textThirteen;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final TextView textFourteen;

  @NonNull
  public final TextView textFifteen;

  /**
   * Parameter order differs from field order: layoutOne and switchTwo come before textThree, for
   * example. A caller must pass views in parameter order, because swapping two views of the same
   * type still compiles but binds the wrong view to the field.
   */
  public MotionDetectSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootView, SwitchCompat switchOne, AppCompatTextView textOne,
      AppCompatTextView textTwo,
      ConstraintLayout layoutOne, SwitchCompat switchTwo, TextView textThree,
      ConstraintLayout layoutTwo, ConstraintLayout layoutThree, TextView textFour, View viewOne,
      ImageView imageOne, TextView textFive, TextView textSix, ConstraintLayout layoutFour,
      TextView textSeven, View viewTwo, ImageView imageTwo, TextView textEight, TextView textNine,
      ConstraintLayout layoutFive, TextView textTen, View viewThree, ImageView imageThree,
      TextView textEleven, TextView textTwelve, ConstraintLayout layoutSix, TextView textThirteen,
      ImageView imageFour, TextView textFourteen, TextView textFifteen) {
    // Java requires this call first. ViewDataBinding keeps the root and allocates one observer
    // slot per local field.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.switchOne = switchOne;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.layoutOne = layoutOne;
    this.switchTwo = switchTwo;
    this.textThree = textThree;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.textFour = textFour;
    this.viewOne = viewOne;
    this.imageOne = imageOne;
    this.textFive = textFive;
    this.textSix = textSix;
    this.layoutFour = layoutFour;
    this.textSeven = textSeven;
    this.viewTwo = viewTwo;
    this.imageTwo = imageTwo;
    this.textEight = textEight;
    this.textNine = textNine;
    this.layoutFive = layoutFive;
    this.textTen = textTen;
    this.viewThree = viewThree;
    this.imageThree = imageThree;
    this.textEleven = textEleven;
    this.textTwelve = textTwelve;
    this.layoutSix = layoutSix;
    this.textThirteen = textThirteen;
    this.imageFour = imageFour;
    this.textFourteen = textFourteen;
    this.textFifteen = textFifteen;
  }

  @NonNull
  public static MotionDetectSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent, which stays null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MotionDetectSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching. The cast holds because the binding generated
    // for this layout extends this class.
    return (MotionDetectSettingBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_motion_detect_setting, null, false, component);
  }
}
