/*
 * Holds typed references to a feed schedule settings form made of three RelativeLayout rows, five
 * TextViews and three ImageViews under a LinearLayout root. inflate loads the form's layout and
 * passes its root to bind, and bind can also be called on a root that already exists. bind
 * resolves the eleven children in a fixed order and the first missing one aborts with a
 * NullPointerException naming it, so any binding that bind returns has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrelia.care.viewer.R;

public final class FeedScheduleSettingBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Returned by getRoot; bind casts the given root to LinearLayout only after all child lookups
     * have succeeded.
     */
    public final LinearLayout rootView;

    public final ImageView arrow1;

    public final ImageView arrow2;

    public final ImageView dateArrow1;

    public final TextView endTimeTitleTv;

    public final RelativeLayout feedStartTimeRl;

    public final TextView feedStartTimeTv;

    public final RelativeLayout feedVolumeLayout;

    public final TextView feedVolumeValueTv;

    public final RelativeLayout feedWeekRl;

    public final TextView feedWeekTv;

    public final TextView startTimeTitleTv;

    /**
     * Stores the references without checks; only bind guarantees they are non-null.
     */
    public FeedScheduleSettingBinding(LinearLayout rootView, ImageView arrow1,
            ImageView arrow2, ImageView dateArrow1,
            TextView endTimeTitleTv, RelativeLayout feedStartTimeRl,
            TextView feedStartTimeTv, RelativeLayout feedVolumeLayout,
            TextView feedVolumeValueTv, RelativeLayout feedWeekRl,
            TextView feedWeekTv, TextView startTimeTitleTv) {
        this.rootView = rootView;
        this.arrow1 = arrow1;
        this.arrow2 = arrow2;
        this.dateArrow1 = dateArrow1;
        this.endTimeTitleTv = endTimeTitleTv;
        this.feedStartTimeRl = feedStartTimeRl;
        this.feedStartTimeTv = feedStartTimeTv;
        this.feedVolumeLayout = feedVolumeLayout;
        this.feedVolumeValueTv = feedVolumeValueTv;
        this.feedWeekRl = feedWeekRl;
        this.feedWeekTv = feedWeekTv;
        this.startTimeTitleTv = startTimeTitleTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes from the XML get no params until
     * something later adds the view to a container.
     */
    public static FeedScheduleSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is then called on it.
     */
    public static FeedScheduleSettingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root; with true the inflater would return
        // the parent, and bind would search and cast that instead.
        View root = inflater.inflate(R.layout.feed_schedule_setting_layout, parent, false);
        if (attachToParent) {
            // Appends the inflated root as the parent's last child.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * For example, if feedWeekRl is missing, the eight lookups before it succeed and the exception
     * names feedWeekRl; a rootView that is not a ViewGroup fails at arrow1.
     */
    public static FeedScheduleSettingBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.arrow1;
            ImageView arrow1 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (arrow1 == null) {
                break missingId;
            }

            id = R.id.arrow2;
            ImageView arrow2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (arrow2 == null) {
                break missingId;
            }

            // The resource id is date_arrow_1 while the field is dateArrow1, so a missing view is
            // reported under the underscored resource name.
            id = R.id.date_arrow_1;
            ImageView dateArrow1 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dateArrow1 == null) {
                break missingId;
            }

            id = R.id.endTimeTitleTv;
            TextView endTimeTitleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (endTimeTitleTv == null) {
                break missingId;
            }

            id = R.id.feedStartTimeRl;
            RelativeLayout feedStartTimeRl = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (feedStartTimeRl == null) {
                break missingId;
            }

            id = R.id.feedStartTimeTv;
            TextView feedStartTimeTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (feedStartTimeTv == null) {
                break missingId;
            }

            id = R.id.feedVolumeLayout;
            RelativeLayout feedVolumeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (feedVolumeLayout == null) {
                break missingId;
            }

            id = R.id.feedVolumeValueTv;
            TextView feedVolumeValueTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (feedVolumeValueTv == null) {
                break missingId;
            }

            id = R.id.feedWeekRl;
            RelativeLayout feedWeekRl = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (feedWeekRl == null) {
                break missingId;
            }

            id = R.id.feedWeekTv;
            TextView feedWeekTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (feedWeekTv == null) {
                break missingId;
            }

            id = R.id.startTimeTitleTv;
            TextView startTimeTitleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (startTimeTitleTv == null) {
                break missingId;
            }

            // The root cast comes after all eleven lookups, so a root of another type fails only
            // here, with ClassCastException.
            return new FeedScheduleSettingBinding((LinearLayout) rootView, arrow1, arrow2,
                    dateArrow1, endTimeTitleTv, feedStartTimeRl, feedStartTimeTv, feedVolumeLayout,
                    feedVolumeValueTv, feedWeekRl, feedWeekTv, startTimeTitleTv);
        }
        // getResourceName converts the id left by the failed lookup into its package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
