/*
 * Binds an empty-state layout with a title, a description and an icon. bind checks the three
 * children in the order description, icon, title, then casts the given root to ConstraintLayout
 * and builds the binding. The first missing id is named in the thrown NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class DailyEmptyBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final TextView dailyEmptyDescTv;
    public final ImageView dailyEmptyIconIv;
    public final TextView dailyEmptyTitleTv;

    public DailyEmptyBinding(ConstraintLayout rootView, TextView dailyEmptyDescTv, ImageView dailyEmptyIconIv, TextView dailyEmptyTitleTv) {
        this.rootView = rootView;
        this.dailyEmptyDescTv = dailyEmptyDescTv;
        this.dailyEmptyIconIv = dailyEmptyIconIv;
        this.dailyEmptyTitleTv = dailyEmptyTitleTv;
    }

    @NonNull
    public static DailyEmptyBinding bind(@NonNull View rootView) {
        int id = R.id.dailyEmptyDescTv;
        TextView dailyEmptyDescTv = ViewBindings.findChildViewById(rootView, R.id.dailyEmptyDescTv);
        if (dailyEmptyDescTv != null) {
            id = R.id.dailyEmptyIconIv;
            ImageView dailyEmptyIconIv = ViewBindings.findChildViewById(rootView, R.id.dailyEmptyIconIv);
            if (dailyEmptyIconIv != null) {
                id = R.id.dailyEmptyTitleTv;
                TextView dailyEmptyTitleTv = ViewBindings.findChildViewById(rootView, R.id.dailyEmptyTitleTv);
                if (dailyEmptyTitleTv != null) {
                    // The cast comes only after all three lookups pass, so a wrong root type
                    // surfaces as ClassCastException, not as a missing-view error.
                    ConstraintLayout dailyEmptyRoot = (ConstraintLayout) rootView;
                    return new DailyEmptyBinding(dailyEmptyRoot,
                            dailyEmptyDescTv,
                            dailyEmptyIconIv,
                            dailyEmptyTitleTv);
                }
            }
        }
        // Example: if only the icon is missing, the description lookup succeeded, id was moved to
        // R.id.dailyEmptyIconIv, and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
