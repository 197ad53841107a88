/*
 * Holds the views of the AI alarm service screen layout: a list, a back button and its image, and
 * a title area, so callers can reach them without repeated lookups. The inflate overloads build
 * the layout and hand its root to bind. bind resolves every child by id and either returns a
 * filled binding or throws if any child is absent. bind can also be called directly on a root that
 * is already inflated, as long as that root is a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class AiAlarmServiceBinding implements ViewBinding {
    public final View backBtn;
    public final ImageView backImg;
    public final RecyclerView aiAlarmRv;
    public final ConstraintLayout rootLayout;
    public final View titleRoot;
    public final TextView titleTv;

    /**
     * Only stores the views. bind is where their presence is checked, so building this directly
     * skips that check.
     */
    public AiAlarmServiceBinding(ConstraintLayout constraintLayout, RecyclerView recycleView, View view, ImageView imageView, View view2, TextView textView) {
        this.rootLayout = constraintLayout;
        this.aiAlarmRv = recycleView;
        this.backBtn = view;
        this.backImg = imageView;
        this.titleRoot = view2;
        this.titleTv = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static AiAlarmServiceBinding inflate(LayoutInflater layoutInflater) {
        // Creates a detached hierarchy: with no parent, the root gets no layout params derived
        // from a parent.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static AiAlarmServiceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that bind gets the inflated root itself. When attachToParent is
        // true, the view is added afterwards and viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.ai_alarm_service_activity, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static AiAlarmServiceBinding bind(View view) {
        // i always holds the id of the lookup in progress, so when a lookup returns null the
        // exception below names exactly that view. The two back views are looked up under the
        // other R class's ids.
        int i = R.id.aiAlarmRv;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
        if (recyclerView != null) {
            i = com.torrelia.pay.R.id.back_btn;
            View backBtn = ViewBindings.findChildViewById(view, i);
            if (backBtn != null) {
                i = com.torrelia.pay.R.id.back_img;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.titleRoot;
                    View titleRoot = ViewBindings.findChildViewById(view, i);
                    if (titleRoot != null) {
                        i = R.id.titleTv;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            // Casting the root throws ClassCastException if the layout root is not
                            // a ConstraintLayout.
                            return new AiAlarmServiceBinding((ConstraintLayout) view, recyclerView, backBtn, imageView, titleRoot, textView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
