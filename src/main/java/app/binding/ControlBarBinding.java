/*
 * Holds the seven image buttons of a control bar as final fields on a data-binding base class. The
 * class is abstract: a concrete subclass finds the buttons and passes them in, while the binding
 * component, root and local field count go straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ControlBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton captureBtn;

  @NonNull
  public final ImageButton playBtn;

  @NonNull
  public final ImageButton recordBtn;

  @NonNull
  public final ImageButton soundBtn;

  @NonNull
  public final ImageButton stopBtn;

  @NonNull
  public final ImageButton talkBtn;

  @NonNull
  public final ImageButton zoomBtn;

  public ControlBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton captureBtn, ImageButton playBtn, ImageButton recordBtn, ImageButton soundBtn,
      ImageButton stopBtn, ImageButton talkBtn, ImageButton zoomBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captureBtn = captureBtn;
    this.playBtn = playBtn;
    this.recordBtn = recordBtn;
    this.soundBtn = soundBtn;
    this.stopBtn = stopBtn;
    this.talkBtn = talkBtn;
    this.zoomBtn = zoomBtn;
  }
}
