/*
 * Gives direct typed access to the child views of one list row whose root is a LinearLayout. bind
 * casts the root, then looks up fifteen children by resource id in a fixed order; the first one
 * not found stops the lookups and raises a NullPointerException naming its resource, and only when
 * all are found is the holder built. The holder keeps the root twice, as rootView and rootView2,
 * and getRoot returns the first.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.view.RoundImageView;

public final class AlleDorVideoItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same LinearLayout for this and for rootView2.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootView2;

  @NonNull
  public final AppCompatImageView videoImg;

  @NonNull
  public final AppCompatImageView videoStopImg;

  @NonNull
  public final TextView videoTimeTxt;

  @NonNull
  public final TextView dayTxt;

  @NonNull
  public final ConstraintLayout hSplitLayout;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final TextView monthTxt;

  @NonNull
  public final LinearLayout picLayout;

  @NonNull
  public final RoundImageView picMoreImg;

  @NonNull
  public final AppCompatImageView picMoreNextImg;

  @NonNull
  public final RoundImageView picOneImg;

  @NonNull
  public final RoundImageView picTwoImg;

  @NonNull
  public final View splitLineView;

  @NonNull
  public final View splitTagView;

  @NonNull
  public final RelativeLayout videoLayout;

  /**
   * Stores the references without checking them, so any caller other than bind must pass views
   * that exist.
   */
  public AlleDorVideoItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootView2,
      @NonNull AppCompatImageView videoImg, @NonNull AppCompatImageView videoStopImg,
      @NonNull TextView videoTimeTxt, @NonNull TextView dayTxt,
      @NonNull ConstraintLayout hSplitLayout, @NonNull ConstraintLayout leftLayout,
      @NonNull TextView monthTxt, @NonNull LinearLayout picLayout, @NonNull RoundImageView picMoreImg,
      @NonNull AppCompatImageView picMoreNextImg, @NonNull RoundImageView picOneImg,
      @NonNull RoundImageView picTwoImg, @NonNull View splitLineView, @NonNull View splitTagView,
      @NonNull RelativeLayout videoLayout) {
    this.rootView = rootView;
    this.rootView2 = rootView2;
    this.videoImg = videoImg;
    this.videoStopImg = videoStopImg;
    this.videoTimeTxt = videoTimeTxt;
    this.dayTxt = dayTxt;
    this.hSplitLayout = hSplitLayout;
    this.leftLayout = leftLayout;
    this.monthTxt = monthTxt;
    this.picLayout = picLayout;
    this.picMoreImg = picMoreImg;
    this.picMoreNextImg = picMoreNextImg;
    this.picOneImg = picOneImg;
    this.picTwoImg = picTwoImg;
    this.splitLineView = splitLineView;
    this.splitTagView = splitTagView;
    this.videoLayout = videoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlleDorVideoItemBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException rather than the missing-view error.
    LinearLayout rootView2 = (LinearLayout) rootView;
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Every failed lookup breaks out of this labelled block to the error path below; reaching the
    // return means all fifteen views were found.
    missingId: {
      id = R.id.ai_album_video_img;
      // findChildViewById searches the children of rootView and their descendants, and returns
      // null when the id is absent.
      AppCompatImageView videoImg = ViewBindings.findChildViewById(rootView, id);
      if (videoImg == null) {
        break missingId;
      }
      id = R.id.ai_album_video_stop_img;
      AppCompatImageView videoStopImg = ViewBindings.findChildViewById(rootView, id);
      if (videoStopImg == null) {
        break missingId;
      }
      id = R.id.ai_album_video_time_txt;
      TextView videoTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (videoTimeTxt == null) {
        break missingId;
      }
      id = R.id.ia_day_tv;
      TextView dayTxt = ViewBindings.findChildViewById(rootView, id);
      if (dayTxt == null) {
        break missingId;
      }
      id = R.id.ia_h_split_cl;
      ConstraintLayout hSplitLayout = ViewBindings.findChildViewById(rootView, id);
      if (hSplitLayout == null) {
        break missingId;
      }
      id = R.id.ia_left_cl;
      ConstraintLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }
      id = R.id.ia_month_tv;
      TextView monthTxt = ViewBindings.findChildViewById(rootView, id);
      if (monthTxt == null) {
        break missingId;
      }
      id = R.id.ia_pic_cl;
      LinearLayout picLayout = ViewBindings.findChildViewById(rootView, id);
      if (picLayout == null) {
        break missingId;
      }
      // The picture views from here on are just as required as the video views above; a missing
      // one fails the whole bind.
      id = R.id.ia_pic_more_iv;
      RoundImageView picMoreImg = ViewBindings.findChildViewById(rootView, id);
      if (picMoreImg == null) {
        break missingId;
      }
      id = R.id.ia_pic_more_next_iv;
      AppCompatImageView picMoreNextImg = ViewBindings.findChildViewById(rootView, id);
      if (picMoreNextImg == null) {
        break missingId;
      }
      id = R.id.ia_pic_one_iv;
      RoundImageView picOneImg = ViewBindings.findChildViewById(rootView, id);
      if (picOneImg == null) {
        break missingId;
      }
      id = R.id.ia_pic_two_iv;
      RoundImageView picTwoImg = ViewBindings.findChildViewById(rootView, id);
      if (picTwoImg == null) {
        break missingId;
      }
      id = R.id.ia_split_line_v;
      View splitLineView = ViewBindings.findChildViewById(rootView, id);
      if (splitLineView == null) {
        break missingId;
      }
      id = R.id.ia_split_tag_v;
      View splitTagView = ViewBindings.findChildViewById(rootView, id);
      if (splitTagView == null) {
        break missingId;
      }
      id = R.id.ia_video_cl;
      RelativeLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }
      // rootView2 fills both root parameters, so the two root fields refer to one object.
      return new AlleDorVideoItemBinding(rootView2, rootView2, videoImg, videoStopImg, videoTimeTxt,
          dayTxt, hSplitLayout, leftLayout, monthTxt, picLayout, picMoreImg, picMoreNextImg,
          picOneImg, picTwoImg, splitLineView, splitTagView, videoLayout);
    }
    // getResourceName turns the numeric id into its full resource name; for example, if the
    // ia_pic_one_iv view is absent, lookups stop there and the message names that id, even when
    // later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers get either a complete holder or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
