/*
 * Keeps typed references to the views of the message-choosing screen, so callers avoid repeated id
 * lookups. inflate builds the layout and hands its root to bind. bind finds fifteen required
 * children by id, casts each one to its expected type and passes them, with the root, to the
 * constructor. The constructor only stores them. Once built, an instance holds fixed references,
 * and getRoot returns the root that the caller places on screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.hm.base.R;

public final class ChooseMessageBinding implements androidx.viewbinding.ViewBinding {

  public final ConstraintLayout rootView;

  public final ImageView backBtn;

  public final View bottomControlRoot;

  public final TextView deleteBtn;

  public final TextView eventCountTv;

  public final RecyclerView eventMsgRv;

  public final ConstraintLayout msgDateRoot;

  public final TextView msgDateTv;

  public final Group noMessageGroup;

  public final ImageView noMessageIv;

  public final View noMessageRoot;

  public final TextView noMessageTv;

  public final TextView oneClickReadBtn;

  public final TextView selectAllBtn;

  public final View titleRoot;

  public final TextView titleTv;

  /**
   * Stores the given references without checking them. Only bind guarantees that none is null, so
   * building an instance directly drops that guarantee.
   */
  public ChooseMessageBinding(ConstraintLayout rootView, ImageView backBtn,
      View bottomControlRoot, TextView deleteBtn, TextView eventCountTv, RecyclerView eventMsgRv,
      ConstraintLayout msgDateRoot, TextView msgDateTv, Group noMessageGroup, ImageView noMessageIv,
      View noMessageRoot, TextView noMessageTv, TextView oneClickReadBtn, TextView selectAllBtn,
      View titleRoot, TextView titleTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bottomControlRoot = bottomControlRoot;
    this.deleteBtn = deleteBtn;
    this.eventCountTv = eventCountTv;
    this.eventMsgRv = eventMsgRv;
    this.msgDateRoot = msgDateRoot;
    this.msgDateTv = msgDateTv;
    this.noMessageGroup = noMessageGroup;
    this.noMessageIv = noMessageIv;
    this.noMessageRoot = noMessageRoot;
    this.noMessageTv = noMessageTv;
    this.oneClickReadBtn = oneClickReadBtn;
    this.selectAllBtn = selectAllBtn;
    this.titleRoot = titleRoot;
    this.titleTv = titleTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Tries each id in turn and stops at the first one that findChildViewById cannot find under
   * rootView. A view that exists but has another type fails its cast with ClassCastException
   * instead of reaching the error below.
   */
  public static ChooseMessageBinding bind(View rootView) {
    int id;
    // Breaking out of this labeled block skips the return and falls through to one shared throw.
    // Because id always holds the last id tried, that throw names exactly the view that was
    // missing.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }
      // These ids come from more than one R class. findChildViewById only compares the integer
      // value with the ids in the inflated tree.
      id = com.torrelia.care.viewer.R.id.bottomControlRoot;
      View bottomControlRoot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomControlRoot == null) {
        break missingId;
      }
      id = com.torrelia.pay.R.id.deleteBtn;
      TextView deleteBtn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }
      id = com.torrelia.care.viewer.R.id.eventCountTv;
      TextView eventCountTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (eventCountTv == null) {
        break missingId;
      }
      id = com.torrelia.care.viewer.R.id.eventMsgRv;
      RecyclerView eventMsgRv = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (eventMsgRv == null) {
        break missingId;
      }
      id = com.torrelia.care.viewer.R.id.msgDateRoot;
      ConstraintLayout msgDateRoot = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (msgDateRoot == null) {
        break missingId;
      }
      id = com.torrelia.care.viewer.R.id.msgDateTv;
      TextView msgDateTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (msgDateTv == null) {
        break missingId;
      }
      id = com.torrelia.care.viewer.R.id.noMessageGroup;
      Group noMessageGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noMessageGroup == null) {
        break missingId;
      }
      // The id names here end in IV and TV while the fields end in Iv and Tv, so searching the
      // layout for the field name will not find them.
      id = com.torrelia.care.viewer.R.id.noMessageIV;
      ImageView noMessageIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noMessageIv == null) {
        break missingId;
      }
      id = com.torrelia.care.viewer.R.id.noMessageRoot;
      View noMessageRoot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noMessageRoot == null) {
        break missingId;
      }
      id = com.torrelia.care.viewer.R.id.noMessageTV;
      TextView noMessageTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noMessageTv == null) {
        break missingId;
      }
      id = com.torrelia.care.viewer.R.id.oneClickReadBtn;
      TextView oneClickReadBtn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (oneClickReadBtn == null) {
        break missingId;
      }
      id = com.torrelia.care.viewer.R.id.selectAllBtn;
      TextView selectAllBtn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectAllBtn == null) {
        break missingId;
      }
      id = com.torrelia.care.viewer.R.id.titleRoot;
      View titleRoot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleRoot == null) {
        break missingId;
      }
      id = com.torrelia.care.viewer.R.id.titleTv;
      TextView titleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast here, after all lookups succeed, so a layout whose root is not a
      // ConstraintLayout fails with ClassCastException only at this point.
      return new ChooseMessageBinding((ConstraintLayout) rootView, backBtn, bottomControlRoot,
          deleteBtn, eventCountTv, eventMsgRv, msgDateRoot, msgDateTv, noMessageGroup, noMessageIv,
          noMessageRoot, noMessageTv, oneClickReadBtn, selectAllBtn, titleRoot, titleTv);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, for
    // example one ending in id/titleTv. It throws Resources.NotFoundException if the id is not a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates without a parent, so the root's layout attributes have nothing to be resolved
   * against, and the caller must attach getRoot itself.
   */
  public static ChooseMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChooseMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false even when attaching. Passing the parent still gives
    // matching layout params, and inflate then returns the new root rather than the parent, which
    // is the view bind needs. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(com.torrelia.care.viewer.R.layout.activity_choose_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
