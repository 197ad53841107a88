/*
 * Holds typed references to a switch row's root, description text, switch and title text, found by
 * ID in a view that is already inflated. bind does the lookups and builds the instance. No inflate
 * method is offered here, so the caller inflates the layout and passes its root in.
 */
package app.binding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

/**
 * <p>ViewBinding class</p>
 */
public final class SmartPushBinding implements ViewBinding {

    /**
     * Root view
     */
    public final ConstraintLayout root;

    /**
     * ID: {@code R.id.smartPushDescTv} <br>
     */
    public final TextView descTv;

    /**
     * ID: {@code R.id.smartPushSwitch} <br>
     */
    public final Switch pushSwitch;

    /**
     * ID: {@code R.id.smartPushTitleTv} <br>
     */
    public final TextView titleTv;

    public SmartPushBinding(
            ConstraintLayout rootView,
            TextView descTv,
            Switch pushSwitch,
            TextView titleTv
    ) {
        this.root = rootView;
        this.descTv = descTv;
        this.pushSwitch = pushSwitch;
        this.titleTv = titleTv;
    }

    /**
     * Bind the resource to the views
     *
     * @param view view to bind
     * @return ViewBinding's object
     */
    public static SmartPushBinding bind(View view) {
        // id keeps the last ID tried, so on failure it names the first view not found, checked in
        // the order description, switch, title.
        int id;

        id = R.id.smartPushDescTv;
        TextView descTv = ViewBindings.findChildViewById(view, id);
        if (descTv != null) {

            id = R.id.smartPushSwitch;
            Switch pushSwitch = ViewBindings.findChildViewById(view, id);
            if (pushSwitch != null) {

                id = R.id.smartPushTitleTv;
                TextView titleTv = ViewBindings.findChildViewById(view, id);
                if (titleTv != null) {

                    // The root is cast to ConstraintLayout without a check, so a root of any other
                    // type throws ClassCastException here.
                    return new SmartPushBinding(
                            (ConstraintLayout) view,
                            descTv,
                            pushSwitch,
                            titleTv
                    );
                }
            }
        }

        // Turns the numeric ID into its resource name so the exception names the absent view; if
        // only the switch is missing, the message ends in id/smartPushSwitch.
        String resourceNotFound = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceNotFound));

    }

    /**
     * @return Root view
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
