/*
 * Holds typed references to the children of an inflated status layout and builds them from its
 * root view. bind looks up 31 child ids under rootView in a fixed order and stops at the first one
 * that is not found. The id tried last is then turned into its resource name for the thrown
 * NullPointerException. When every lookup succeeds, bind casts rootView to ConstraintLayout and
 * hands it, with the found views, to the constructor, which only stores them. getRoot later
 * returns that same root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import binding.ViewBinding;
import binding.ViewBindings;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.view.BatteryView;

/**
 * Every field is final and set once by the constructor. Pointing at a different view tree
 * therefore means building a new instance through bind rather than updating this one.
 */
public final class CameraStatusBinding implements ViewBinding {

    /**
     * The container the children were searched in, not one of the children; getRoot returns it.
     */
    public final ConstraintLayout rootLayout;

    public final ImageView aiIcon;

    public final TextView aiText;

    public final ImageView batteryChargingIcon;

    /**
     * Custom view type. The lookup in bind must find this exact class under the id, or the
     * assignment there fails.
     */
    public final BatteryView batteryView;

    public final ImageView cloudIcon;

    public final TextView cloudTagText;

    public final TextView cloudText;

    public final ImageView controlIcon;

    public final TextView controlText;

    public final ImageView dataTrafficIcon;

    public final TextView dataTrafficText;

    public final TextView deviceNameText;

    /**
     * A ConstraintLayout Group draws nothing itself. Setting its visibility applies to the views
     * it references in the layout.
     */
    public final Group feedControlGroup;

    public final ImageView feedControlIcon;

    public final TextView feedControlText;

    public final ImageView liveIcon;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    public final View liveMaskView;

    public final ImageView messageIcon;

    /**
     * Also a plain View, found the same way as the typed children.
     */
    public final View messageRedPoint;

    public final TextView messageText;

    public final TextView offlineButton;

    public final TextView offlineTimeText;

    public final TextView offlineText;

    public final ImageView playIcon;

    public final ImageView ruleIcon;

    public final TextView ruleText;

    public final ImageView settingIcon;

    public final TextView settingText;

    public final TextView shareButton;

    public final TextView shareText;

    public final ImageView sleepIcon;

    /**
     * Stores the arguments without any null checks. bind calls it only after all 31 lookups
     * returned non-null, but a direct caller's nulls would be kept as they are.
     */
    public CameraStatusBinding(ConstraintLayout rootLayout, ImageView aiIcon, TextView aiText,
            ImageView batteryChargingIcon, BatteryView batteryView, ImageView cloudIcon,
            TextView cloudTagText, TextView cloudText, ImageView controlIcon, TextView controlText,
            ImageView dataTrafficIcon, TextView dataTrafficText, TextView deviceNameText,
            Group feedControlGroup, ImageView feedControlIcon, TextView feedControlText,
            ImageView liveIcon, View liveMaskView, ImageView messageIcon, View messageRedPoint,
            TextView messageText, TextView offlineButton, TextView offlineTimeText,
            TextView offlineText, ImageView playIcon, ImageView ruleIcon, TextView ruleText,
            ImageView settingIcon, TextView settingText, TextView shareButton, TextView shareText,
            ImageView sleepIcon) {
        this.rootLayout = rootLayout;
        this.aiIcon = aiIcon;
        this.aiText = aiText;
        this.batteryChargingIcon = batteryChargingIcon;
        this.batteryView = batteryView;
        this.cloudIcon = cloudIcon;
        this.cloudTagText = cloudTagText;
        this.cloudText = cloudText;
        this.controlIcon = controlIcon;
        this.controlText = controlText;
        this.dataTrafficIcon = dataTrafficIcon;
        this.dataTrafficText = dataTrafficText;
        this.deviceNameText = deviceNameText;
        this.feedControlGroup = feedControlGroup;
        this.feedControlIcon = feedControlIcon;
        this.feedControlText = feedControlText;
        this.liveIcon = liveIcon;
        this.liveMaskView = liveMaskView;
        this.messageIcon = messageIcon;
        this.messageRedPoint = messageRedPoint;
        this.messageText = messageText;
        this.offlineButton = offlineButton;
        this.offlineTimeText = offlineTimeText;
        this.offlineText = offlineText;
        this.playIcon = playIcon;
        this.ruleIcon = ruleIcon;
        this.ruleText = ruleText;
        this.settingIcon = settingIcon;
        this.settingText = settingText;
        this.shareButton = shareButton;
        this.shareText = shareText;
        this.sleepIcon = sleepIcon;
    }

    /**
     * Returns the ConstraintLayout type rather than View, so callers can use layout-specific
     * methods without casting.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Requires rootView to contain every listed id. A missing child ends in a NullPointerException
     * naming that id, and a root that is not a ConstraintLayout fails with ClassCastException at
     * the constructor call.
     */
    public static CameraStatusBinding bind(View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed. The error message depends on each step assigning id before it searches.
        int id;
        // Each break jumps straight to the error path after the block. The only normal way out of
        // the block is the return at its end.
        missingId: {
            id = R.id.aiIv;
            // The lookup's result type is taken from the variable it is assigned to. Returning
            // null is the only signal of a missing view.
            ImageView aiIcon = ViewBindings.findChildViewById(rootView, id);
            if (aiIcon == null) {
                break missingId;
            }

            id = R.id.aiTv;
            TextView aiText = ViewBindings.findChildViewById(rootView, id);
            if (aiText == null) {
                break missingId;
            }

            // The resource name here is spelled differently from the field name; it must match the
            // layout id exactly as written.
            id = R.id.batteryCharingIv;
            ImageView batteryChargingIcon = ViewBindings.findChildViewById(rootView, id);
            if (batteryChargingIcon == null) {
                break missingId;
            }

            id = R.id.batteryView;
            // If a view with this id exists but is not a BatteryView, the assignment throws
            // ClassCastException rather than taking the null path.
            BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
            if (batteryView == null) {
                break missingId;
            }

            id = R.id.cloudIv;
            ImageView cloudIcon = ViewBindings.findChildViewById(rootView, id);
            if (cloudIcon == null) {
                break missingId;
            }

            id = R.id.cloudTagTv;
            TextView cloudTagText = ViewBindings.findChildViewById(rootView, id);
            if (cloudTagText == null) {
                break missingId;
            }

            id = R.id.cloudTv;
            TextView cloudText = ViewBindings.findChildViewById(rootView, id);
            if (cloudText == null) {
                break missingId;
            }

            id = R.id.controlIv;
            ImageView controlIcon = ViewBindings.findChildViewById(rootView, id);
            if (controlIcon == null) {
                break missingId;
            }

            id = R.id.controlTv;
            TextView controlText = ViewBindings.findChildViewById(rootView, id);
            if (controlText == null) {
                break missingId;
            }

            id = R.id.dataTrafficIv;
            ImageView dataTrafficIcon = ViewBindings.findChildViewById(rootView, id);
            if (dataTrafficIcon == null) {
                break missingId;
            }

            id = R.id.dataTrafficTv;
            TextView dataTrafficText = ViewBindings.findChildViewById(rootView, id);
            if (dataTrafficText == null) {
                break missingId;
            }

            id = R.id.deviceNameTv;
            TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
            if (deviceNameText == null) {
                break missingId;
            }

            // Found like the views, although a Group only references other children rather than
            // holding them.
            id = R.id.feedControlGp;
            Group feedControlGroup = ViewBindings.findChildViewById(rootView, id);
            if (feedControlGroup == null) {
                break missingId;
            }

            id = R.id.feedControlIv;
            ImageView feedControlIcon = ViewBindings.findChildViewById(rootView, id);
            if (feedControlIcon == null) {
                break missingId;
            }

            id = R.id.feedControlTv;
            TextView feedControlText = ViewBindings.findChildViewById(rootView, id);
            if (feedControlText == null) {
                break missingId;
            }

            id = R.id.liveIv;
            ImageView liveIcon = ViewBindings.findChildViewById(rootView, id);
            if (liveIcon == null) {
                break missingId;
            }

            id = R.id.liveMaskView;
            View liveMaskView = ViewBindings.findChildViewById(rootView, id);
            if (liveMaskView == null) {
                break missingId;
            }

            id = R.id.msgIv;
            ImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
            if (messageIcon == null) {
                break missingId;
            }

            id = R.id.msgRedPoint;
            View messageRedPoint = ViewBindings.findChildViewById(rootView, id);
            if (messageRedPoint == null) {
                break missingId;
            }

            id = R.id.msgTv;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.offlineBtn;
            TextView offlineButton = ViewBindings.findChildViewById(rootView, id);
            if (offlineButton == null) {
                break missingId;
            }

            id = R.id.offlineTimeTv;
            TextView offlineTimeText = ViewBindings.findChildViewById(rootView, id);
            if (offlineTimeText == null) {
                break missingId;
            }

            id = R.id.offlineTv;
            TextView offlineText = ViewBindings.findChildViewById(rootView, id);
            if (offlineText == null) {
                break missingId;
            }

            // This id is taken from a different R class than the others. That class's resources
            // must define playBtn, and the layout must use that same id.
            id = com.hm.base.R.id.playBtn;
            ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            id = R.id.ruleIv;
            ImageView ruleIcon = ViewBindings.findChildViewById(rootView, id);
            if (ruleIcon == null) {
                break missingId;
            }

            id = R.id.ruleTv;
            TextView ruleText = ViewBindings.findChildViewById(rootView, id);
            if (ruleText == null) {
                break missingId;
            }

            id = R.id.settingIv;
            ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
            if (settingIcon == null) {
                break missingId;
            }

            id = R.id.settingTv;
            TextView settingText = ViewBindings.findChildViewById(rootView, id);
            if (settingText == null) {
                break missingId;
            }

            id = R.id.shareBtn;
            TextView shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.shareTv;
            TextView shareText = ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            id = R.id.sleepIv;
            ImageView sleepIcon = ViewBindings.findChildViewById(rootView, id);
            if (sleepIcon == null) {
                break missingId;
            }

            // Reached only when all 31 lookups succeeded. The cast assumes the layout's root
            // element is a ConstraintLayout.
            return new CameraStatusBinding((ConstraintLayout) rootView, aiIcon, aiText,
                    batteryChargingIcon, batteryView, cloudIcon, cloudTagText, cloudText, controlIcon,
                    controlText, dataTrafficIcon, dataTrafficText, deviceNameText, feedControlGroup,
                    feedControlIcon, feedControlText, liveIcon, liveMaskView, messageIcon,
                    messageRedPoint, messageText, offlineButton, offlineTimeText, offlineText,
                    playIcon, ruleIcon, ruleText, settingIcon, settingText, shareButton, shareText,
                    sleepIcon);
        }
        // getResourceName turns the numeric id into its package:type/entry form. For example, a
        // missing ruleTv yields a name ending in id/ruleTv, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here, instead of returning null, makes a layout that lacks any listed child fail
        // at bind time rather than at first use of that view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
