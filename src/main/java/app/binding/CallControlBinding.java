/*
 * Wraps the call-control panel's views in one object: bind looks up each required child of an
 * already inflated root by ID and builds the binding, and getRoot returns that root. The panel
 * exposes a timer text, five MicCallTabView buttons and two ConstraintLayout Groups, whose
 * visibility switches many views at once. There is no inflate method here, so a caller inflates
 * the layout itself and passes the result to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.torrelia.care.view.MicCallTabView;
import com.torrelia.care.viewer.R;

public final class CallControlBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView callTimerTv;

  @NonNull
  public final MicCallTabView cameraSwitchBtn;

  @NonNull
  public final MicCallTabView hangUpBtn;

  @NonNull
  public final MicCallTabView micSwitchBtn;

  @NonNull
  public final Group notOpenCallGroup;

  @NonNull
  public final Group openCallGroup;

  @NonNull
  public final MicCallTabView videoCallBtn;

  @NonNull
  public final MicCallTabView voiceCallBtn;

  /**
   * Only stores views that are already resolved and does no lookups or checks, so bind is the path
   * that guarantees none is missing.
   */
  public CallControlBinding(@NonNull ConstraintLayout rootView, @NonNull TextView callTimerTv,
      @NonNull MicCallTabView cameraSwitchBtn, @NonNull MicCallTabView hangUpBtn,
      @NonNull MicCallTabView micSwitchBtn, @NonNull Group notOpenCallGroup,
      @NonNull Group openCallGroup, @NonNull MicCallTabView videoCallBtn,
      @NonNull MicCallTabView voiceCallBtn) {
    this.rootView = rootView;
    this.callTimerTv = callTimerTv;
    this.cameraSwitchBtn = cameraSwitchBtn;
    this.hangUpBtn = hangUpBtn;
    this.micSwitchBtn = micSwitchBtn;
    this.notOpenCallGroup = notOpenCallGroup;
    this.openCallGroup = openCallGroup;
    this.videoCallBtn = videoCallBtn;
    this.voiceCallBtn = voiceCallBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallControlBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being searched for, so after a break it names the view that
    // was not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with a single
    // break; reaching the return means all eight views exist.
    missingId: {
      id = R.id.callTimerTv;
      TextView callTimerTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (callTimerTv == null) {
        break missingId;
      }

      id = R.id.cameraSwitchBtn;
      MicCallTabView cameraSwitchBtn = (MicCallTabView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitchBtn == null) {
        break missingId;
      }

      id = R.id.hangUpBtn;
      MicCallTabView hangUpBtn = (MicCallTabView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hangUpBtn == null) {
        break missingId;
      }

      id = R.id.micSwitchBtn;
      MicCallTabView micSwitchBtn = (MicCallTabView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (micSwitchBtn == null) {
        break missingId;
      }

      id = R.id.notOpenCallGroup;
      Group notOpenCallGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (notOpenCallGroup == null) {
        break missingId;
      }

      id = R.id.openCallGroup;
      Group openCallGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (openCallGroup == null) {
        break missingId;
      }

      id = R.id.videoCallBtn;
      MicCallTabView videoCallBtn = (MicCallTabView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoCallBtn == null) {
        break missingId;
      }

      id = R.id.voiceCallBtn;
      MicCallTabView voiceCallBtn = (MicCallTabView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (voiceCallBtn == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if the root is another
      // type, and it runs only after all eight lookups have succeeded.
      return new CallControlBinding((ConstraintLayout) rootView, callTimerTv, cameraSwitchBtn,
          hangUpBtn, micSwitchBtn, notOpenCallGroup, openCallGroup, videoCallBtn, voiceCallBtn);
    }
    // Turns the numeric ID into its resource name, for example the full name of callTimerTv, so
    // the NullPointerException message says which view the layout lacks; lookups stop at the first
    // missing one, so only that one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
