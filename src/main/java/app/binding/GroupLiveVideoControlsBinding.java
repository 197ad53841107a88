/*
 * Abstract binding for a row of seven ImageButton controls on the group live video screen, plus
 * the GroupLiveVideoActivity1 variable that click handling reads.
 * GroupLiveVideoControlsBindingImpl passes each button in from its binding slot and implements
 * setActivity to store the activity and request a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;

public abstract class GroupLiveVideoControlsBinding extends ViewDataBinding {
  public final ImageButton captureBtn;

  public final ImageButton fullScreenBtn;

  public final ImageButton actionBtn;

  public final ImageButton lightBtn;

  public final ImageButton lightModeBtn;

  public final ImageButton recordBtn;

  public final ImageButton soundBtn;

  public GroupLiveVideoActivity1 mActivity;

  /**
   * The buttons are taken by position, so swapping two arguments would bind a field to the wrong
   * button.
   */
  public GroupLiveVideoControlsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton captureBtn, ImageButton fullScreenBtn,
      ImageButton actionBtn, ImageButton lightBtn, ImageButton lightModeBtn,
      ImageButton recordBtn, ImageButton soundBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captureBtn = captureBtn;
    this.fullScreenBtn = fullScreenBtn;
    this.actionBtn = actionBtn;
    this.lightBtn = lightBtn;
    this.lightModeBtn = lightModeBtn;
    this.recordBtn = recordBtn;
    this.soundBtn = soundBtn;
  }

  public abstract void setActivity(GroupLiveVideoActivity1 activity);
}
