/*
 * Inflates and binds the message detail layout. Its views include an ad Banner, an event
 * RecyclerView, a MessageDetailVideoView, and several ConstraintLayout containers with their text
 * and image children. bind checks each child in a fixed order beneath the root and constructs the
 * binding only when all are present; otherwise it throws a NullPointerException naming the first
 * absent id. Most ids come from com.torrelia.care.viewer.R, but eventRv and eventTimeTv come from
 * com.hm.base.R.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.msg.view.MessageDetailVideoView;
import com.torrelia.hubiotmodule.view.newBanner.Banner;

/**
 * Every field is final and non-null, because bind throws before calling the constructor if any
 * lookup returns null.
 */
public final class MessageDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Banner is a view class from the hubiotmodule package, so the view at adBanner must be that
   * class or a subclass of it.
   */
  @NonNull
  public final Banner adBanner;

  @NonNull
  public final TextView eventCountTv;

  /**
   * Only the reference is held here; the binding itself does nothing else with this RecyclerView.
   */
  @NonNull
  public final RecyclerView eventRv;

  @NonNull
  public final TextView eventTimeTv;

  @NonNull
  public final ImageView eventTypeIcon;

  @NonNull
  public final TextView eventTypeName;

  @NonNull
  public final ConstraintLayout goCardVideoCl;

  /**
   * This field is declared as AppCompatImageView, which is narrower than ImageView, so a plain
   * ImageView at go_card_video_im fails the cast in bind.
   */
  @NonNull
  public final AppCompatImageView goCardVideoIm;

  @NonNull
  public final TextView goCardVideoTv;

  @NonNull
  public final ConstraintLayout messageVipTipCl;

  @NonNull
  public final ConstraintLayout msgDateRoot;

  @NonNull
  public final TextView msgDateTv;

  @NonNull
  public final TextView otherTip;

  @NonNull
  public final ConstraintLayout selectEventCl;

  @NonNull
  public final ConstraintLayout selectEventInfoCl;

  @NonNull
  public final ConstraintLayout titleCl;

  /**
   * Despite its name, videoRoot is a child found by id, not the binding's root; getRoot returns
   * rootView.
   */
  @NonNull
  public final MessageDetailVideoView videoRoot;

  /**
   * This field is declared as a TextView, so the view at vip_desc_iv must be a TextView or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final TextView vipDescIv;

  @NonNull
  public final ImageView vipGoOpenIv;

  @NonNull
  public final ImageView vipTagIv;

  /**
   * The arguments are positional, and several share a type (TextView, ConstraintLayout,
   * ImageView), so two swapped arguments of the same type still compile but bind the wrong views.
   */
  public MessageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner adBanner,
      @NonNull TextView eventCountTv,
      @NonNull RecyclerView eventRv,
      @NonNull TextView eventTimeTv,
      @NonNull ImageView eventTypeIcon,
      @NonNull TextView eventTypeName,
      @NonNull ConstraintLayout goCardVideoCl,
      @NonNull AppCompatImageView goCardVideoIm,
      @NonNull TextView goCardVideoTv,
      @NonNull ConstraintLayout messageVipTipCl,
      @NonNull ConstraintLayout msgDateRoot,
      @NonNull TextView msgDateTv,
      @NonNull TextView otherTip,
      @NonNull ConstraintLayout selectEventCl,
      @NonNull ConstraintLayout selectEventInfoCl,
      @NonNull ConstraintLayout titleCl,
      @NonNull MessageDetailVideoView videoRoot,
      @NonNull TextView vipDescIv,
      @NonNull ImageView vipGoOpenIv,
      @NonNull ImageView vipTagIv) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.eventCountTv = eventCountTv;
    this.eventRv = eventRv;
    this.eventTimeTv = eventTimeTv;
    this.eventTypeIcon = eventTypeIcon;
    this.eventTypeName = eventTypeName;
    this.goCardVideoCl = goCardVideoCl;
    this.goCardVideoIm = goCardVideoIm;
    this.goCardVideoTv = goCardVideoTv;
    this.messageVipTipCl = messageVipTipCl;
    this.msgDateRoot = msgDateRoot;
    this.msgDateTv = msgDateTv;
    this.otherTip = otherTip;
    this.selectEventCl = selectEventCl;
    this.selectEventInfoCl = selectEventInfoCl;
    this.titleCl = titleCl;
    this.videoRoot = videoRoot;
    this.vipDescIv = vipDescIv;
    this.vipGoOpenIv = vipGoOpenIv;
    this.vipTagIv = vipTagIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with a null parent and attachToParent set to false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates activity_message_detail_v3 detached, so layout params from parent are applied while
    // the root is attached at most once, by addView.
    View root = inflater.inflate(R.layout.activity_message_detail_v3, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.adBanner;
      // The search runs beneath rootView. Null means the id is absent, and a view of another class
      // fails the cast at this assignment.
      Banner adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.eventCountTv;
      TextView eventCountTv = ViewBindings.findChildViewById(rootView, id);
      if (eventCountTv == null) {
        break missingId;
      }

      // This id and eventTimeTv's come from com.hm.base.R, so the layout's views must use those
      // module ids, not ids from com.torrelia.care.viewer.R.
      id = com.hm.base.R.id.eventRv;
      RecyclerView eventRv = ViewBindings.findChildViewById(rootView, id);
      if (eventRv == null) {
        break missingId;
      }

      id = com.hm.base.R.id.eventTimeTv;
      TextView eventTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (eventTimeTv == null) {
        break missingId;
      }

      id = R.id.eventTypeIcon;
      ImageView eventTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeIcon == null) {
        break missingId;
      }

      id = R.id.eventTypeName;
      TextView eventTypeName = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeName == null) {
        break missingId;
      }

      id = R.id.go_card_video_cl;
      ConstraintLayout goCardVideoCl = ViewBindings.findChildViewById(rootView, id);
      if (goCardVideoCl == null) {
        break missingId;
      }

      id = R.id.go_card_video_im;
      AppCompatImageView goCardVideoIm = ViewBindings.findChildViewById(rootView, id);
      if (goCardVideoIm == null) {
        break missingId;
      }

      id = R.id.go_card_video_tv;
      TextView goCardVideoTv = ViewBindings.findChildViewById(rootView, id);
      if (goCardVideoTv == null) {
        break missingId;
      }

      id = R.id.message_vip_tip_cl;
      ConstraintLayout messageVipTipCl = ViewBindings.findChildViewById(rootView, id);
      if (messageVipTipCl == null) {
        break missingId;
      }

      id = R.id.msgDateRoot;
      ConstraintLayout msgDateRoot = ViewBindings.findChildViewById(rootView, id);
      if (msgDateRoot == null) {
        break missingId;
      }

      id = R.id.msgDateTv;
      TextView msgDateTv = ViewBindings.findChildViewById(rootView, id);
      if (msgDateTv == null) {
        break missingId;
      }

      id = R.id.otherTip;
      TextView otherTip = ViewBindings.findChildViewById(rootView, id);
      if (otherTip == null) {
        break missingId;
      }

      id = R.id.select_event_cl;
      ConstraintLayout selectEventCl = ViewBindings.findChildViewById(rootView, id);
      if (selectEventCl == null) {
        break missingId;
      }

      id = R.id.select_event_info_cl;
      ConstraintLayout selectEventInfoCl = ViewBindings.findChildViewById(rootView, id);
      if (selectEventInfoCl == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.videoRoot;
      MessageDetailVideoView videoRoot = ViewBindings.findChildViewById(rootView, id);
      if (videoRoot == null) {
        break missingId;
      }

      id = R.id.vip_desc_iv;
      TextView vipDescIv = ViewBindings.findChildViewById(rootView, id);
      if (vipDescIv == null) {
        break missingId;
      }

      id = R.id.vip_go_open_iv;
      ImageView vipGoOpenIv = ViewBindings.findChildViewById(rootView, id);
      if (vipGoOpenIv == null) {
        break missingId;
      }

      id = R.id.vip_tag_iv;
      ImageView vipTagIv = ViewBindings.findChildViewById(rootView, id);
      if (vipTagIv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // child lookup has already succeeded.
      return new MessageDetailBinding((ConstraintLayout) rootView, adBanner, eventCountTv, eventRv,
          eventTimeTv, eventTypeIcon, eventTypeName, goCardVideoCl, goCardVideoIm, goCardVideoTv,
          messageVipTipCl, msgDateRoot, msgDateTv, otherTip, selectEventCl, selectEventInfoCl,
          titleCl, videoRoot, vipDescIv, vipGoOpenIv, vipTagIv);
    }
    // id holds the first id whose lookup failed. For example, if msgDateRoot is absent, the ten
    // lookups before it succeeded, the later ones never ran, and only msgDateRoot's resource name
    // is reported, even if other views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
