/*
 * Declares the recording screen's fifteen mapped views and exposes six of them again under the
 * names RecordingFragment uses. The constructor assigns those six from the same arguments. The
 * handler field is filled by setHandler in the implementation and is read when the record layout
 * is clicked.
 */
package pribevex.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.torrelia.calrevel.MyProgressBar;

import app.alarm.ui.RecordingFragment;

public abstract class RecordingBaseBinding extends ViewDataBinding {
  public final LinearLayout recordLayout;

  public final TextView delText;

  public final ImageView deleteIcon;

  public final LinearLayout deleteRecoding;

  public final ImageView doneIcon;

  public final ImageView playIcon;

  public final TextView playText;

  public final MyProgressBar progressBar;

  public final ImageView recoding;

  public final LinearLayout recodingDone;

  public final LinearLayout recodingPlay;

  public final TextView recodingPrompt;

  public final RelativeLayout timeLayout;

  public final TextView timeTv;

  public final TextView whiteText;

  /**
   * Null until setHandler runs; a click made while it is null is ignored.
   */
  public RecordingFragment mHandler;

  public RecordingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout recordLayout, TextView delText, ImageView deleteIcon, LinearLayout deleteRecoding,
      ImageView doneIcon, ImageView playIcon, TextView playText, MyProgressBar progressBar,
      ImageView recoding, LinearLayout recodingDone, LinearLayout recodingPlay,
      TextView recodingPrompt, RelativeLayout timeLayout, TextView timeTv, TextView whiteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordLayout = recordLayout;
    this.delText = delText;
    this.deleteIcon = deleteIcon;
    this.deleteRecoding = deleteRecoding;
    this.doneIcon = doneIcon;
    this.playIcon = playIcon;
    this.playText = playText;
    this.progressBar = progressBar;
    this.recoding = recoding;
    this.recodingDone = recodingDone;
    this.recodingPlay = recodingPlay;
    this.recodingPrompt = recodingPrompt;
    this.timeLayout = timeLayout;
    this.timeTv = timeTv;
    this.whiteText = whiteText;
    // Each alias refers to the same view object as its source field: recordIcon is recoding,
    // deleteLayout is deleteRecoding, playLayout is recodingPlay, deleteText is timeTv, timeText
    // is playText and titleText is delText.
    this.recordIcon = recoding;
    this.deleteLayout = deleteRecoding;
    this.playLayout = recodingPlay;
    this.deleteText = timeTv;
    this.timeText = playText;
    this.titleText = delText;
  }

  /**
   * The names RecordingFragment uses: the record button (recoding), the delete and play buttons,
   * the recorded seconds (time_tv) and the play and delete labels.
   */
  public final ImageView recordIcon;
  /**
   * Because these aliases are final, each must be assigned exactly once in the constructor, which
   * is why they are set there together with the source fields.
   */
  public final LinearLayout deleteLayout;
  public final LinearLayout playLayout;
  public final TextView deleteText;
  public final TextView timeText;
  public final TextView titleText;

  public abstract void setHandler(RecordingFragment handler);
}
