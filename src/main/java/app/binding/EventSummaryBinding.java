/*
 * Holds typed references to an event summary section whose root is a NestedScrollView holding two
 * cards: one with content text, icon, title and toggle text, the other with icon, title and a
 * RecyclerView. Only bind exists here, so the caller inflates the layout elsewhere and passes its
 * root in. bind finds the nine children in a fixed order, stops at the first one absent, and
 * reports it by resource name through a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.torrelia.care.viewer.R;

public final class EventSummaryBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The scroll view itself; getRoot returns it, and the cards are its descendants rather than
     * its direct children.
     */
    public final NestedScrollView rootView;

    public final ConstraintLayout aiSummaryCard;

    public final TextView aiSummaryContentTv;

    public final ImageView aiSummaryIconIv;

    public final TextView aiSummaryTitleTv;

    public final TextView aiSummaryToggleTv;

    public final ConstraintLayout eventSummaryCard;

    public final ImageView eventSummaryIconIv;

    public final RecyclerView eventSummaryRv;

    public final TextView eventSummaryTitleTv;

    /**
     * Assigns the references without checks; bind calls it only once all nine lookups are
     * non-null.
     */
    public EventSummaryBinding(NestedScrollView rootView,
            ConstraintLayout aiSummaryCard, TextView aiSummaryContentTv,
            ImageView aiSummaryIconIv, TextView aiSummaryTitleTv,
            TextView aiSummaryToggleTv, ConstraintLayout eventSummaryCard,
            ImageView eventSummaryIconIv, RecyclerView eventSummaryRv,
            TextView eventSummaryTitleTv) {
        this.rootView = rootView;
        this.aiSummaryCard = aiSummaryCard;
        this.aiSummaryContentTv = aiSummaryContentTv;
        this.aiSummaryIconIv = aiSummaryIconIv;
        this.aiSummaryTitleTv = aiSummaryTitleTv;
        this.aiSummaryToggleTv = aiSummaryToggleTv;
        this.eventSummaryCard = eventSummaryCard;
        this.eventSummaryIconIv = eventSummaryIconIv;
        this.eventSummaryRv = eventSummaryRv;
        this.eventSummaryTitleTv = eventSummaryTitleTv;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Works through the children from the first card down; for example, if eventSummaryRv is
     * missing, the seven lookups before it succeed, id stays at R.id.eventSummaryRv, and the
     * thrown message names that id.
     */
    public static EventSummaryBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.aiSummaryCard;
            // Searches only below rootView; if rootView is not a ViewGroup this lookup already
            // yields null and the error names aiSummaryCard.
            ConstraintLayout aiSummaryCard = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (aiSummaryCard == null) {
                break missingId;
            }

            id = R.id.aiSummaryContentTv;
            TextView aiSummaryContentTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (aiSummaryContentTv == null) {
                break missingId;
            }

            id = R.id.aiSummaryIconIv;
            ImageView aiSummaryIconIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (aiSummaryIconIv == null) {
                break missingId;
            }

            id = R.id.aiSummaryTitleTv;
            TextView aiSummaryTitleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (aiSummaryTitleTv == null) {
                break missingId;
            }

            id = R.id.aiSummaryToggleTv;
            TextView aiSummaryToggleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (aiSummaryToggleTv == null) {
                break missingId;
            }

            id = R.id.eventSummaryCard;
            ConstraintLayout eventSummaryCard = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (eventSummaryCard == null) {
                break missingId;
            }

            id = R.id.eventSummaryIconIv;
            ImageView eventSummaryIconIv = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (eventSummaryIconIv == null) {
                break missingId;
            }

            id = R.id.eventSummaryRv;
            RecyclerView eventSummaryRv = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (eventSummaryRv == null) {
                break missingId;
            }

            id = R.id.eventSummaryTitleTv;
            TextView eventSummaryTitleTv = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (eventSummaryTitleTv == null) {
                break missingId;
            }

            // The root cast comes last, so a root of another type passes all nine lookups and then
            // fails with ClassCastException.
            return new EventSummaryBinding((NestedScrollView) rootView, aiSummaryCard,
                    aiSummaryContentTv, aiSummaryIconIv, aiSummaryTitleTv, aiSummaryToggleTv,
                    eventSummaryCard, eventSummaryIconIv, eventSummaryRv, eventSummaryTitleTv);
        }
        // The name comes from the id left by the failed lookup, in the package:type/entry form
        // that getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
