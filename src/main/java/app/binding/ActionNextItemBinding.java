/*
 * Holds typed references to the views of item_action_next_layout, a ConstraintLayout with an arrow
 * icon and title, subtitle and value texts. Callers either inflate the layout through inflate or
 * wrap an existing view through bind. Both paths end in bind, which looks up each required child
 * by id and builds the instance, so every view field is non-null once it exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

/** View binding of item_action_next_layout: the views its users look up. */
public final class ActionNextItemBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView arrowIcon;
    @NonNull
    public final android.widget.TextView subTitleTv;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final android.widget.TextView valueTv;

    private ActionNextItemBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.ImageView arrowIcon, android.widget.TextView subTitleTv, android.widget.TextView titleTv, android.widget.TextView valueTv) {
        this.rootView = rootView;
        // rootLayout is the same object as rootView, exposed publicly under another name.
        this.rootLayout = rootView;
        this.arrowIcon = arrowIcon;
        this.subTitleTv = subTitleTv;
        this.titleTv = titleTv;
        this.valueTv = valueTv;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionNextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated without attaching, so the returned view is the layout's
        // own root rather than the parent, which is what bind needs; attaching is then done by
        // hand.
        View root = inflater.inflate(R.layout.item_action_next_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActionNextItemBinding bind(@NonNull View rootView) {
        // Children are checked in this order, and the first missing one throws with its resource
        // name.
        android.widget.ImageView arrowIcon = ViewBindings.findChildViewById(rootView, R.id.arrow_icon);
        if (arrowIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.arrow_icon));
        }
        android.widget.TextView subTitleTv = ViewBindings.findChildViewById(rootView, R.id.sub_title_tv);
        if (subTitleTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sub_title_tv));
        }
        android.widget.TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.title_tv);
        if (titleTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_tv));
        }
        android.widget.TextView valueTv = ViewBindings.findChildViewById(rootView, R.id.value_tv);
        if (valueTv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.value_tv));
        }
        // The root must itself be a ConstraintLayout; any other view makes this cast throw
        // ClassCastException.
        return new ActionNextItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, arrowIcon, subTitleTv, titleTv, valueTv);
    }
}
