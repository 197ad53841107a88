/*
 * Holds final references to sixteen views of a playback view: several linear layouts, a media
 * render view, a progress bar, a check box, a switch, two images and text views. The constructor
 * passes three base arguments to ViewDataBinding and stores each view once, so the references stay
 * fixed for the life of the binding. A subclass supplies the views in parameter order, which
 * differs from field order. No variables or binding logic are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;

public abstract class PlaybackViewBindingBase extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat actionLayout;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final LinearLayoutCompat containerLayout;

  @NonNull
  public final AppCompatTextView descriptionTv;

  @NonNull
  public final SwitchCompat enableSwitch;

  @NonNull
  public final LinearLayoutCompat firstLayout;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final LinearLayoutCompat lastLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ZJMediaRenderView mediaRenderView;

  @NonNull
  public final AppCompatTextView promptTv;

  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final LinearLayoutCompat secondLayout;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Parameter order differs from field order, with timeTv second and secondLayout last. Six
   * parameters are LinearLayoutCompat, so swapped layouts compile yet bind the wrong views.
   */
  public PlaybackViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat actionLayout, TextView timeTv, LinearLayoutCompat containerLayout,
      AppCompatTextView descriptionTv, SwitchCompat enableSwitch, ImageView arrowImg,
      LinearLayoutCompat firstLayout, ProgressBar loadingProgress,
      ZJMediaRenderView mediaRenderView, AppCompatTextView promptTv, CheckBox selectCheckBox,
      LinearLayoutCompat lastLayout, LinearLayoutCompat rootLayout, ImageView iconImg,
      TextView titleTv, LinearLayoutCompat secondLayout) {
    // _localFieldCount sizes the parent's tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.arrowImg = arrowImg;
    this.containerLayout = containerLayout;
    this.descriptionTv = descriptionTv;
    this.enableSwitch = enableSwitch;
    this.firstLayout = firstLayout;
    this.iconImg = iconImg;
    this.lastLayout = lastLayout;
    this.loadingProgress = loadingProgress;
    this.mediaRenderView = mediaRenderView;
    this.promptTv = promptTv;
    this.rootLayout = rootLayout;
    this.selectCheckBox = selectCheckBox;
    this.secondLayout = secondLayout;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }
}
