/*
 * Provides the view handles for the video recording settings screen, tied to the layout
 * activity_record_video_setting. inflate builds the view tree from that layout and passes it to
 * bind, which finds nine children by ID and returns a binding whose getRoot is the inflated root.
 * Callers either use inflate or, if they already hold the inflated root, call bind directly. The
 * screen pairs a MagicIndicator tab strip with a ViewPager2 alongside several text and image
 * views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.torrelia.care.viewer.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class RecordVideoSettingBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View indicatorLine;

  @NonNull
  public final ImageView videoTimeArrow;

  @NonNull
  public final MagicIndicator videoTimeIndicator;

  @NonNull
  public final View videoTimeIndicatorRoot;

  @NonNull
  public final ImageView videoTimeIv;

  @NonNull
  public final View videoTimeRoot;

  @NonNull
  public final TextView videoTimeSwitchTv;

  @NonNull
  public final TextView videoTimeTv;

  @NonNull
  public final ViewPager2 videoTimeVp;

  public RecordVideoSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View indicatorLine, @NonNull ImageView videoTimeArrow,
      @NonNull MagicIndicator videoTimeIndicator, @NonNull View videoTimeIndicatorRoot,
      @NonNull ImageView videoTimeIv, @NonNull View videoTimeRoot,
      @NonNull TextView videoTimeSwitchTv, @NonNull TextView videoTimeTv,
      @NonNull ViewPager2 videoTimeVp) {
    this.rootView = rootView;
    this.indicatorLine = indicatorLine;
    this.videoTimeArrow = videoTimeArrow;
    this.videoTimeIndicator = videoTimeIndicator;
    this.videoTimeIndicatorRoot = videoTimeIndicatorRoot;
    this.videoTimeIv = videoTimeIv;
    this.videoTimeRoot = videoTimeRoot;
    this.videoTimeSwitchTv = videoTimeSwitchTv;
    this.videoTimeTv = videoTimeTv;
    this.videoTimeVp = videoTimeVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent and the caller is responsible for adding it to the hierarchy.
   */
  @NonNull
  public static RecordVideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build matching layout parameters; attachToRoot is
    // fixed at false so the returned view is the inflated root rather than the parent, and
    // attaching is done separately with addView when requested.
    View root = inflater.inflate(R.layout.activity_record_video_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordVideoSettingBinding bind(@NonNull View rootView) {
    // Lookups run in field order, and id keeps the ID currently being searched so the error path
    // can name it after a break.
    int id;
    missingId: {
      id = R.id.indicatorLine;
      // indicatorLine, videoTimeIndicatorRoot and videoTimeRoot are kept as plain View with no
      // cast, so any view type carrying those IDs satisfies the lookup.
      View indicatorLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (indicatorLine == null) {
        break missingId;
      }

      id = R.id.videoTimeArrow;
      ImageView videoTimeArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoTimeArrow == null) {
        break missingId;
      }

      id = R.id.videoTimeIndicator;
      MagicIndicator videoTimeIndicator = (MagicIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoTimeIndicator == null) {
        break missingId;
      }

      id = R.id.videoTimeIndicatorRoot;
      View videoTimeIndicatorRoot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoTimeIndicatorRoot == null) {
        break missingId;
      }

      id = R.id.videoTimeIv;
      ImageView videoTimeIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoTimeIv == null) {
        break missingId;
      }

      id = R.id.videoTimeRoot;
      View videoTimeRoot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoTimeRoot == null) {
        break missingId;
      }

      id = R.id.videoTimeSwitchTv;
      TextView videoTimeSwitchTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoTimeSwitchTv == null) {
        break missingId;
      }

      id = R.id.videoTimeTv;
      TextView videoTimeTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoTimeTv == null) {
        break missingId;
      }

      // The layout ID is videoTimeVP with a capital P, while the field is videoTimeVp.
      id = R.id.videoTimeVP;
      ViewPager2 videoTimeVp = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoTimeVp == null) {
        break missingId;
      }

      return new RecordVideoSettingBinding((ConstraintLayout) rootView, indicatorLine, videoTimeArrow, videoTimeIndicator, videoTimeIndicatorRoot, videoTimeIv, videoTimeRoot, videoTimeSwitchTv, videoTimeTv, videoTimeVp);
    }
    // Any missing view ends here; the message carries the full resource name of the first absent
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
