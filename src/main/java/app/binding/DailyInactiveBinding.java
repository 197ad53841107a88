/*
 * Gives typed access to four child views of a layout whose root is a ConstraintLayout. bind looks
 * each view up by ID below the given root and, when all four are present, returns a holder whose
 * getRoot returns that root. If any view is missing it throws, naming the first one not found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class DailyInactiveBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView descTv;

    public final ImageView iconIv;

    public final TextView openBtn;

    public final TextView titleTv;

    public DailyInactiveBinding(ConstraintLayout rootView, TextView descTv,
            ImageView iconIv, TextView openBtn, TextView titleTv) {
        this.rootView = rootView;
        this.descTv = descTv;
        this.iconIv = iconIv;
        this.openBtn = openBtn;
        this.titleTv = titleTv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in the order dailyInactiveDescTv, dailyInactiveIconIv, dailyInactiveOpenBtn,
     * dailyInactiveTitleTv and stop at the first null. For example, with the icon missing, id ends
     * as R.id.dailyInactiveIconIv and the title is never searched.
     */
    public static DailyInactiveBinding bind(View rootView) {
        // id tracks the last looked-up view so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.dailyInactiveDescTv;
            TextView descTv = ViewBindings.findChildViewById(rootView, R.id.dailyInactiveDescTv);
            if (descTv != null) {
                id = R.id.dailyInactiveIconIv;
                ImageView iconIv = ViewBindings.findChildViewById(rootView, R.id.dailyInactiveIconIv);
                if (iconIv != null) {
                    id = R.id.dailyInactiveOpenBtn;
                    TextView openBtn = ViewBindings.findChildViewById(rootView, R.id.dailyInactiveOpenBtn);
                    if (openBtn != null) {
                        id = R.id.dailyInactiveTitleTv;
                        TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.dailyInactiveTitleTv);
                        if (titleTv != null) {
                            // The cast assumes the caller passed the layout's own root view; a
                            // root of any other type throws ClassCastException here, even though
                            // all four lookups succeeded.
                            return new DailyInactiveBinding((ConstraintLayout) rootView, descTv,
                                    iconIv, openBtn, titleTv);
                        }
                    }
                }
            }
            // Reached only when a lookup returned null, since the success path returns from inside
            // the block.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
