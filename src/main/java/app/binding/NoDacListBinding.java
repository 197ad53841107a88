/*
 * Wraps a RelativeLayout root holding a nested RelativeLayout and a RecyclerView found by id. bind
 * looks up each child in turn and throws with the missing view's resource name if either lookup
 * comes back empty.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.care.viewer.R;

public final class NoDacListBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout noDacLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public NoDacListBinding(@NonNull RelativeLayout rootView,
                             @NonNull RelativeLayout noDacLayout,
                             @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.noDacLayout = noDacLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoDacListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.no_dac_view;
            RelativeLayout noDacLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (noDacLayout == null) {
                break missingId;
            }

            // The RecyclerView's id comes from a different package's R class than the first
            // lookup, so it must resolve to a view inside this same root.
            id = com.hm.adforeign.R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new NoDacListBinding((RelativeLayout) rootView, noDacLayout, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
