/*
 * Gives typed, ready-to-use references to every view of the work-mode screen, so callers never
 * look views up by id themselves. inflate builds the view tree from the layout resource and passes
 * its root to bind. bind looks up each required child by id in a fixed order, stopping at the
 * first one it cannot find and throwing with that id's resource name. When all are found, it hands
 * them to the constructor, which only stores them. The title-bar child is wrapped in its own
 * nested binding rather than stored as a bare view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class ActivityWorkModeBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the given root to
   * ConstraintLayout, so a layout whose root is another type fails there with a ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group found under aov_extend_gp; setting a Group's visibility applies to
   * every view it references, so the whole extended section shows or hides through this one
   * reference.
   */
  @NonNull
  public final Group aovExtendGroup;

  @NonNull
  public final AppCompatImageView aovFrameArrowIv;

  /** The names WorkModeActivity uses for aovFrameArrowIv, aovPowerDescTv and longPowerDescTv. */
  public final AppCompatImageView aovFrameArrow;
  public final AppCompatTextView aovPowerDesc;
  public final AppCompatTextView longPowerDesc;

  @NonNull
  public final AppCompatTextView aovFrameLabel;

  @NonNull
  public final AppCompatTextView aovFrameValue;

  @NonNull
  public final AppCompatTextView aovPowerDescTv;

  @NonNull
  public final AppCompatTextView aovPowerLabel;

  @NonNull
  public final AppCompatTextView aovPowerMaxTv;

  @NonNull
  public final AppCompatTextView aovPowerMinTv;

  /**
   * Slider whose range labels are the neighbouring min and max text views; bind only finds it, it
   * sets no range or listener.
   */
  @NonNull
  public final SeekBar aovPowerSeek;

  @NonNull
  public final AppCompatTextView aovPowerValueTv;

  /**
   * Group found under long_extend_gp that plays the same role for the long-mode section as
   * aovExtendGroup does for its own section.
   */
  @NonNull
  public final Group longExtendGroup;

  @NonNull
  public final AppCompatTextView longPowerDescTv;

  @NonNull
  public final AppCompatTextView longPowerLabel;

  @NonNull
  public final AppCompatTextView longPowerMaxTv;

  @NonNull
  public final AppCompatTextView longPowerMinTv;

  @NonNull
  public final SeekBar longPowerSeek;

  @NonNull
  public final AppCompatTextView longPowerValueTv;

  @NonNull
  public final ConstraintLayout modeAov;

  @NonNull
  public final AppCompatImageView modeAovCheck;

  @NonNull
  public final AppCompatTextView modeAovDesc;

  @NonNull
  public final View modeAovExtendFrameLine;

  @NonNull
  public final View modeAovExtendLine;

  /**
   * Unlike its neighbours, this field is found under the id modeAovFrameV rather than a snake_case
   * id, so renaming that id in the layout must be matched in bind.
   */
  @NonNull
  public final View modeAovFrameLine;

  @NonNull
  public final AppCompatTextView modeAovTitle;

  @NonNull
  public final ConstraintLayout modeCustom;

  @NonNull
  public final AppCompatImageView modeCustomCheck;

  @NonNull
  public final AppCompatTextView modeCustomDesc;

  @NonNull
  public final AppCompatTextView modeCustomStatus;

  @NonNull
  public final AppCompatTextView modeCustomTitle;

  @NonNull
  public final ConstraintLayout modeLong;

  @NonNull
  public final AppCompatImageView modeLongCheck;

  @NonNull
  public final AppCompatTextView modeLongDesc;

  @NonNull
  public final View modeLongExtendLine;

  @NonNull
  public final AppCompatTextView modeLongTitle;

  @NonNull
  public final ConstraintLayout modeLow;

  @NonNull
  public final AppCompatImageView modeLowCheck;

  @NonNull
  public final AppCompatTextView modeLowDesc;

  @NonNull
  public final AppCompatTextView modeLowTitle;

  @NonNull
  public final ConstraintLayout modeUltraLow;

  @NonNull
  public final AppCompatImageView modeUltraLowCheck;

  @NonNull
  public final AppCompatTextView modeUltraLowDesc;

  @NonNull
  public final AppCompatTextView modeUltraLowTitle;

  /**
   * Nested binding over the included title bar, built by TitleBarBinding.bind from the view bind
   * found; callers reach the title bar's own views through it.
   */
  @NonNull
  public final TitleBarBinding titleBar;

  /**
   * The scroll container found under work_mode_scroll; bind treats it as required like every other
   * view.
   */
  @NonNull
  public final NestedScrollView workModeScroll;

  /**
   * Many parameters share a type, so swapping two AppCompatTextView or View arguments still
   * compiles but silently binds the wrong views; the argument order here and in bind's constructor
   * call must stay in step.
   */
  public ActivityWorkModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group aovExtendGroup, @NonNull AppCompatImageView aovFrameArrowIv,
      @NonNull AppCompatTextView aovFrameLabel, @NonNull AppCompatTextView aovFrameValue,
      @NonNull AppCompatTextView aovPowerDescTv, @NonNull AppCompatTextView aovPowerLabel,
      @NonNull AppCompatTextView aovPowerMaxTv, @NonNull AppCompatTextView aovPowerMinTv,
      @NonNull SeekBar aovPowerSeek, @NonNull AppCompatTextView aovPowerValueTv,
      @NonNull Group longExtendGroup, @NonNull AppCompatTextView longPowerDescTv,
      @NonNull AppCompatTextView longPowerLabel, @NonNull AppCompatTextView longPowerMaxTv,
      @NonNull AppCompatTextView longPowerMinTv, @NonNull SeekBar longPowerSeek,
      @NonNull AppCompatTextView longPowerValueTv, @NonNull ConstraintLayout modeAov,
      @NonNull AppCompatImageView modeAovCheck, @NonNull AppCompatTextView modeAovDesc,
      @NonNull View modeAovExtendFrameLine, @NonNull View modeAovExtendLine,
      @NonNull View modeAovFrameLine, @NonNull AppCompatTextView modeAovTitle,
      @NonNull ConstraintLayout modeCustom, @NonNull AppCompatImageView modeCustomCheck,
      @NonNull AppCompatTextView modeCustomDesc, @NonNull AppCompatTextView modeCustomStatus,
      @NonNull AppCompatTextView modeCustomTitle, @NonNull ConstraintLayout modeLong,
      @NonNull AppCompatImageView modeLongCheck, @NonNull AppCompatTextView modeLongDesc,
      @NonNull View modeLongExtendLine, @NonNull AppCompatTextView modeLongTitle,
      @NonNull ConstraintLayout modeLow, @NonNull AppCompatImageView modeLowCheck,
      @NonNull AppCompatTextView modeLowDesc, @NonNull AppCompatTextView modeLowTitle,
      @NonNull ConstraintLayout modeUltraLow, @NonNull AppCompatImageView modeUltraLowCheck,
      @NonNull AppCompatTextView modeUltraLowDesc, @NonNull AppCompatTextView modeUltraLowTitle,
      @NonNull TitleBarBinding titleBar, @NonNull NestedScrollView workModeScroll) {
    this.rootView = rootView;
    this.aovExtendGroup = aovExtendGroup;
    this.aovFrameArrowIv = aovFrameArrowIv;
    // The three alias fields are assigned the very same objects as aovFrameArrowIv, aovPowerDescTv
    // and longPowerDescTv, so each pair is two names for one view and no extra lookup is done for
    // them.
    this.aovFrameArrow = aovFrameArrowIv;
    this.aovPowerDesc = aovPowerDescTv;
    this.longPowerDesc = longPowerDescTv;
    this.aovFrameLabel = aovFrameLabel;
    this.aovFrameValue = aovFrameValue;
    this.aovPowerDescTv = aovPowerDescTv;
    this.aovPowerLabel = aovPowerLabel;
    this.aovPowerMaxTv = aovPowerMaxTv;
    this.aovPowerMinTv = aovPowerMinTv;
    this.aovPowerSeek = aovPowerSeek;
    this.aovPowerValueTv = aovPowerValueTv;
    this.longExtendGroup = longExtendGroup;
    this.longPowerDescTv = longPowerDescTv;
    this.longPowerLabel = longPowerLabel;
    this.longPowerMaxTv = longPowerMaxTv;
    this.longPowerMinTv = longPowerMinTv;
    this.longPowerSeek = longPowerSeek;
    this.longPowerValueTv = longPowerValueTv;
    this.modeAov = modeAov;
    this.modeAovCheck = modeAovCheck;
    this.modeAovDesc = modeAovDesc;
    this.modeAovExtendFrameLine = modeAovExtendFrameLine;
    this.modeAovExtendLine = modeAovExtendLine;
    this.modeAovFrameLine = modeAovFrameLine;
    this.modeAovTitle = modeAovTitle;
    this.modeCustom = modeCustom;
    this.modeCustomCheck = modeCustomCheck;
    this.modeCustomDesc = modeCustomDesc;
    this.modeCustomStatus = modeCustomStatus;
    this.modeCustomTitle = modeCustomTitle;
    this.modeLong = modeLong;
    this.modeLongCheck = modeLongCheck;
    this.modeLongDesc = modeLongDesc;
    this.modeLongExtendLine = modeLongExtendLine;
    this.modeLongTitle = modeLongTitle;
    this.modeLow = modeLow;
    this.modeLowCheck = modeLowCheck;
    this.modeLowDesc = modeLowDesc;
    this.modeLowTitle = modeLowTitle;
    this.modeUltraLow = modeUltraLow;
    this.modeUltraLowCheck = modeUltraLowCheck;
    this.modeUltraLowDesc = modeUltraLowDesc;
    this.modeUltraLowTitle = modeUltraLowTitle;
    this.titleBar = titleBar;
    this.workModeScroll = workModeScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are generated from a parent and the new tree is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false: with true, LayoutInflater would return the parent
    // rather than the layout's root, and bind needs the layout's own root. The parent is still
    // passed so that the root's layout params are resolved against it.
    View root = inflater.inflate(R.layout.activity_work_mode_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because it is used directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a complete binding or throws, so inflate never hands back a partly
    // filled one.
    return bind(root);
  }

  @NonNull
  public static ActivityWorkModeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // Labeled block: every failed lookup breaks out to the throw after the block, and the only
    // normal way out is the return at its end. Because lookups run in this fixed order, only the
    // first missing view is reported when several are absent.
    missingId: {
      id = R.id.aov_extend_gp;
      // findChildViewById searches the descendants of rootView. Its result is generic and is cast
      // on assignment, so a view of the wrong type under a valid id throws ClassCastException, not
      // the missing-view error.
      Group aovExtendGroup = ViewBindings.findChildViewById(rootView, id);
      if (aovExtendGroup == null) {
        break missingId;
      }

      id = R.id.aov_frame_arrow_iv;
      AppCompatImageView aovFrameArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (aovFrameArrowIv == null) {
        break missingId;
      }

      id = R.id.aov_frame_label;
      AppCompatTextView aovFrameLabel = ViewBindings.findChildViewById(rootView, id);
      if (aovFrameLabel == null) {
        break missingId;
      }

      id = R.id.aov_frame_value;
      AppCompatTextView aovFrameValue = ViewBindings.findChildViewById(rootView, id);
      if (aovFrameValue == null) {
        break missingId;
      }

      id = R.id.aov_power_desc_tv;
      AppCompatTextView aovPowerDescTv = ViewBindings.findChildViewById(rootView, id);
      if (aovPowerDescTv == null) {
        break missingId;
      }

      id = R.id.aov_power_label;
      AppCompatTextView aovPowerLabel = ViewBindings.findChildViewById(rootView, id);
      if (aovPowerLabel == null) {
        break missingId;
      }

      id = R.id.aov_power_max_tv;
      AppCompatTextView aovPowerMaxTv = ViewBindings.findChildViewById(rootView, id);
      if (aovPowerMaxTv == null) {
        break missingId;
      }

      id = R.id.aov_power_min_tv;
      AppCompatTextView aovPowerMinTv = ViewBindings.findChildViewById(rootView, id);
      if (aovPowerMinTv == null) {
        break missingId;
      }

      id = R.id.aov_power_seek;
      // Example: if the layout lacks aov_power_seek, the eight lookups above succeed, id is left
      // holding R.id.aov_power_seek, the null check breaks out, and the thrown message ends with
      // the resource name for aov_power_seek in Android's package:id/entry form.
      SeekBar aovPowerSeek = ViewBindings.findChildViewById(rootView, id);
      if (aovPowerSeek == null) {
        break missingId;
      }

      id = R.id.aov_power_value_tv;
      AppCompatTextView aovPowerValueTv = ViewBindings.findChildViewById(rootView, id);
      if (aovPowerValueTv == null) {
        break missingId;
      }

      id = R.id.long_extend_gp;
      Group longExtendGroup = ViewBindings.findChildViewById(rootView, id);
      if (longExtendGroup == null) {
        break missingId;
      }

      id = R.id.long_power_desc_tv;
      AppCompatTextView longPowerDescTv = ViewBindings.findChildViewById(rootView, id);
      if (longPowerDescTv == null) {
        break missingId;
      }

      id = R.id.long_power_label;
      AppCompatTextView longPowerLabel = ViewBindings.findChildViewById(rootView, id);
      if (longPowerLabel == null) {
        break missingId;
      }

      id = R.id.long_power_max_tv;
      AppCompatTextView longPowerMaxTv = ViewBindings.findChildViewById(rootView, id);
      if (longPowerMaxTv == null) {
        break missingId;
      }

      id = R.id.long_power_min_tv;
      AppCompatTextView longPowerMinTv = ViewBindings.findChildViewById(rootView, id);
      if (longPowerMinTv == null) {
        break missingId;
      }

      id = R.id.long_power_seek;
      SeekBar longPowerSeek = ViewBindings.findChildViewById(rootView, id);
      if (longPowerSeek == null) {
        break missingId;
      }

      id = R.id.long_power_value_tv;
      AppCompatTextView longPowerValueTv = ViewBindings.findChildViewById(rootView, id);
      if (longPowerValueTv == null) {
        break missingId;
      }

      id = R.id.mode_aov;
      ConstraintLayout modeAov = ViewBindings.findChildViewById(rootView, id);
      if (modeAov == null) {
        break missingId;
      }

      id = R.id.mode_aov_check;
      AppCompatImageView modeAovCheck = ViewBindings.findChildViewById(rootView, id);
      if (modeAovCheck == null) {
        break missingId;
      }

      id = R.id.mode_aov_desc;
      AppCompatTextView modeAovDesc = ViewBindings.findChildViewById(rootView, id);
      if (modeAovDesc == null) {
        break missingId;
      }

      id = R.id.mode_aov_extend_frame_line;
      View modeAovExtendFrameLine = ViewBindings.findChildViewById(rootView, id);
      if (modeAovExtendFrameLine == null) {
        break missingId;
      }

      id = R.id.mode_aov_extend_line;
      View modeAovExtendLine = ViewBindings.findChildViewById(rootView, id);
      if (modeAovExtendLine == null) {
        break missingId;
      }

      id = R.id.modeAovFrameV;
      // The id used here is modeAovFrameV, while the field is named modeAovFrameLine.
      View modeAovFrameLine = ViewBindings.findChildViewById(rootView, id);
      if (modeAovFrameLine == null) {
        break missingId;
      }

      id = R.id.mode_aov_title;
      AppCompatTextView modeAovTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeAovTitle == null) {
        break missingId;
      }

      id = R.id.mode_custom;
      ConstraintLayout modeCustom = ViewBindings.findChildViewById(rootView, id);
      if (modeCustom == null) {
        break missingId;
      }

      id = R.id.mode_custom_check;
      AppCompatImageView modeCustomCheck = ViewBindings.findChildViewById(rootView, id);
      if (modeCustomCheck == null) {
        break missingId;
      }

      id = R.id.mode_custom_desc;
      AppCompatTextView modeCustomDesc = ViewBindings.findChildViewById(rootView, id);
      if (modeCustomDesc == null) {
        break missingId;
      }

      id = R.id.mode_custom_status;
      AppCompatTextView modeCustomStatus = ViewBindings.findChildViewById(rootView, id);
      if (modeCustomStatus == null) {
        break missingId;
      }

      id = R.id.mode_custom_title;
      AppCompatTextView modeCustomTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeCustomTitle == null) {
        break missingId;
      }

      id = R.id.mode_long;
      ConstraintLayout modeLong = ViewBindings.findChildViewById(rootView, id);
      if (modeLong == null) {
        break missingId;
      }

      id = R.id.mode_long_check;
      AppCompatImageView modeLongCheck = ViewBindings.findChildViewById(rootView, id);
      if (modeLongCheck == null) {
        break missingId;
      }

      id = R.id.mode_long_desc;
      AppCompatTextView modeLongDesc = ViewBindings.findChildViewById(rootView, id);
      if (modeLongDesc == null) {
        break missingId;
      }

      id = R.id.mode_long_extend_line;
      View modeLongExtendLine = ViewBindings.findChildViewById(rootView, id);
      if (modeLongExtendLine == null) {
        break missingId;
      }

      id = R.id.mode_long_title;
      AppCompatTextView modeLongTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeLongTitle == null) {
        break missingId;
      }

      id = R.id.mode_low;
      ConstraintLayout modeLow = ViewBindings.findChildViewById(rootView, id);
      if (modeLow == null) {
        break missingId;
      }

      id = R.id.mode_low_check;
      AppCompatImageView modeLowCheck = ViewBindings.findChildViewById(rootView, id);
      if (modeLowCheck == null) {
        break missingId;
      }

      id = R.id.mode_low_desc;
      AppCompatTextView modeLowDesc = ViewBindings.findChildViewById(rootView, id);
      if (modeLowDesc == null) {
        break missingId;
      }

      id = R.id.mode_low_title;
      AppCompatTextView modeLowTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeLowTitle == null) {
        break missingId;
      }

      id = R.id.mode_ultra_low;
      ConstraintLayout modeUltraLow = ViewBindings.findChildViewById(rootView, id);
      if (modeUltraLow == null) {
        break missingId;
      }

      id = R.id.mode_ultra_low_check;
      AppCompatImageView modeUltraLowCheck = ViewBindings.findChildViewById(rootView, id);
      if (modeUltraLowCheck == null) {
        break missingId;
      }

      id = R.id.mode_ultra_low_desc;
      AppCompatTextView modeUltraLowDesc = ViewBindings.findChildViewById(rootView, id);
      if (modeUltraLowDesc == null) {
        break missingId;
      }

      id = R.id.mode_ultra_low_title;
      AppCompatTextView modeUltraLowTitle = ViewBindings.findChildViewById(rootView, id);
      if (modeUltraLowTitle == null) {
        break missingId;
      }

      // the title bar id comes from the shared ad module's resources
      id = com.hm.adforeign.R.id.title_bar;
      // Looked up as a plain View, because only its id is needed here; its own children are bound
      // by TitleBarBinding.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the null check, so TitleBarBinding.bind is never passed null from here.
      TitleBarBinding binding_titleBar = TitleBarBinding.bind(titleBar);

      id = R.id.work_mode_scroll;
      NestedScrollView workModeScroll = ViewBindings.findChildViewById(rootView, id);
      if (workModeScroll == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView is where a root of the
      // wrong type fails, and the argument list must keep the constructor's parameter order.
      return new ActivityWorkModeBinding((ConstraintLayout) rootView, aovExtendGroup,
          aovFrameArrowIv, aovFrameLabel, aovFrameValue, aovPowerDescTv, aovPowerLabel,
          aovPowerMaxTv, aovPowerMinTv, aovPowerSeek, aovPowerValueTv, longExtendGroup,
          longPowerDescTv, longPowerLabel, longPowerMaxTv, longPowerMinTv, longPowerSeek,
          longPowerValueTv, modeAov, modeAovCheck, modeAovDesc, modeAovExtendFrameLine,
          modeAovExtendLine, modeAovFrameLine, modeAovTitle, modeCustom, modeCustomCheck,
          modeCustomDesc, modeCustomStatus, modeCustomTitle, modeLong, modeLongCheck, modeLongDesc,
          modeLongExtendLine, modeLongTitle, modeLow, modeLowCheck, modeLowDesc, modeLowTitle,
          modeUltraLow, modeUltraLowCheck, modeUltraLowDesc, modeUltraLowTitle, binding_titleBar,
          workModeScroll);
    }
    // Reached only through a break, with id still naming the lookup that returned null;
    // getResourceName turns that number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces to callers as a NullPointerException at bind time instead of as a
    // null field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
