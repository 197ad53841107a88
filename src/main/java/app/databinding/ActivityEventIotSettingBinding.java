/*
 * Holds direct references to the views of the activity_event_iot_setting layout: a ScrollView
 * root, a tips text, an event-type row with a name and a switch, and a time-period row with an
 * arrow and a text. Callers can inflate the layout through either inflate method or pass an
 * already inflated root to bind. Both paths end in bind, which looks up every child by ID and
 * builds the binding only when all seven children are found. All fields are final, so a binding
 * stays tied to the one view tree it was created from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.torrelia.hubiotmodule.R;

import viewbinding.ViewBinding;
import viewbinding.ViewLookup;

public final class ActivityEventIotSettingBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final AppCompatTextView eventTips;

    @NonNull
    public final RelativeLayout eventTypeLayout;

    @NonNull
    public final AppCompatTextView eventTypeName;

    @NonNull
    public final SwitchCompat eventTypeSwitch;

    @NonNull
    public final AppCompatImageView timePeriodArrow;

    @NonNull
    public final RelativeLayout timePeriodLayout;

    @NonNull
    public final AppCompatTextView timePeriodTv;

    /**
     * Stores the given views as they are; bind, the only caller shown, reaches this only after
     * every lookup returned a non-null view.
     */
    public ActivityEventIotSettingBinding(@NonNull ScrollView rootView, @NonNull AppCompatTextView eventTips,
            @NonNull RelativeLayout eventTypeLayout, @NonNull AppCompatTextView eventTypeName,
            @NonNull SwitchCompat eventTypeSwitch, @NonNull AppCompatImageView timePeriodArrow,
            @NonNull RelativeLayout timePeriodLayout, @NonNull AppCompatTextView timePeriodTv) {
        this.rootView = rootView;
        this.eventTips = eventTips;
        this.eventTypeLayout = eventTypeLayout;
        this.eventTypeName = eventTypeName;
        this.eventTypeSwitch = eventTypeSwitch;
        this.timePeriodArrow = timePeriodArrow;
        this.timePeriodLayout = timePeriodLayout;
        this.timePeriodTv = timePeriodTv;
    }

    /**
     * Returns the root that bind cast to ScrollView, so callers can place the whole inflated tree
     * through one reference.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static ActivityEventIotSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEventIotSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the root afterwards, so the view is
        // attached at most once; when attachToParent is true, parent must be non-null or addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_event_iot_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEventIotSettingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before the null check, so a break leaves the labeled
        // block carrying the ID of the first view that was not found; lookups run in a fixed order
        // and stop at the first miss.
        missingId: {
            id = R.id.event_tips;
            AppCompatTextView eventTips = (AppCompatTextView) ViewLookup.findChildViewById(rootView, id);
            if (eventTips == null) {
                break missingId;
            }

            id = R.id.event_type_layout;
            RelativeLayout eventTypeLayout = (RelativeLayout) ViewLookup.findChildViewById(rootView, id);
            if (eventTypeLayout == null) {
                break missingId;
            }

            id = R.id.event_type_name;
            AppCompatTextView eventTypeName = (AppCompatTextView) ViewLookup.findChildViewById(rootView, id);
            if (eventTypeName == null) {
                break missingId;
            }

            id = R.id.event_type_switch;
            SwitchCompat eventTypeSwitch = (SwitchCompat) ViewLookup.findChildViewById(rootView, id);
            if (eventTypeSwitch == null) {
                break missingId;
            }

            id = R.id.time_period_arrow;
            AppCompatImageView timePeriodArrow = (AppCompatImageView) ViewLookup.findChildViewById(rootView, id);
            if (timePeriodArrow == null) {
                break missingId;
            }

            id = R.id.time_period_layout;
            RelativeLayout timePeriodLayout = (RelativeLayout) ViewLookup.findChildViewById(rootView, id);
            if (timePeriodLayout == null) {
                break missingId;
            }

            id = R.id.time_period_tv;
            AppCompatTextView timePeriodTv = (AppCompatTextView) ViewLookup.findChildViewById(rootView, id);
            if (timePeriodTv == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast requires the root itself to
            // be a ScrollView, and any other root type throws ClassCastException instead of the
            // missing-view error.
            return new ActivityEventIotSettingBinding((ScrollView) rootView, eventTips, eventTypeLayout,
                    eventTypeName, eventTypeSwitch, timePeriodArrow, timePeriodLayout, timePeriodTv);
        }
        // Turns the numeric ID into its full resource name for the message, so a missing
        // time_period_tv is reported by its package-qualified id/time_period_tv name rather than a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
