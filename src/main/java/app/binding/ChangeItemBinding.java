/*
 * Binds a list row with a change button, a selection mark, a top label and a bottom label inside a
 * ConstraintLayout root. Only bind is offered, so callers inflate the row themselves and pass its
 * root in. bind resolves each child and throws on the first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class ChangeItemBinding implements ViewBinding {
    public final TextView changeBtn;
    public final ImageView checkoutFilterIvSingleChoice;
    /** The selection mark (checkoutFilterIvSingleChoice) under the name PirOptionAdapter uses. */
    public final ImageView filterIv;
    public final TextView checkoutTopTv;
    /**
     * Same object as rootLayout: bind passes the root twice, so the two fields can be used
     * interchangeably.
     */
    public final ConstraintLayout containerLayout;
    public final TextView leftBottomTv;
    public final ConstraintLayout rootLayout;

    /**
     * checkoutFilterIvSingleChoice and filterIv both receive imageView, so either name refers to
     * the one view.
     */
    public ChangeItemBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, TextView textView2, ConstraintLayout constraintLayout2, TextView textView3) {
        this.rootLayout = constraintLayout;
        this.changeBtn = textView;
        this.checkoutFilterIvSingleChoice = imageView;
        this.filterIv = imageView;
        this.checkoutTopTv = textView2;
        this.containerLayout = constraintLayout2;
        this.leftBottomTv = textView3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static ChangeItemBinding bind(View view) {
        int i = R.id.changeBtn;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.checkout_filter_iv_single_choice;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                // The view with id checkout_left_top_tv becomes checkoutTopTv.
                i = R.id.checkout_left_top_tv;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = R.id.left_bottom_tv;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        return new ChangeItemBinding(constraintLayout, textView, imageView, textView2, constraintLayout, textView3);
                    }
                }
            }
        }
        // Reports the resource name of the first id whose lookup returned null, checking in order
        // the change button, the choice mark, the top text and the bottom text.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
