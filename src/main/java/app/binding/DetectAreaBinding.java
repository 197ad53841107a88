/*
 * Binds the detection-area screen: a default image, a tips text and an edit button on a
 * ConstraintLayout root. inflate builds the layout and passes the root to bind. bind finds the
 * three children in order and either returns the binding or throws, naming the first absent child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class DetectAreaBinding implements ViewBinding {
    public final ImageView detectAreaDefaultIv;
    public final TextView detectAreaTipsTv;
    public final TextView editDetectAreaBtn;
    public final ConstraintLayout rootLayout;

    /**
     * Stores the views without checks; bind is the path that verifies each one exists.
     */
    public DetectAreaBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.rootLayout = constraintLayout;
        this.detectAreaDefaultIv = imageView;
        this.detectAreaTipsTv = textView;
        this.editDetectAreaBtn = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    public static DetectAreaBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, leaving the root unattached and without layout params from a
        // parent.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public static DetectAreaBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false and then adds the view by hand, so bind always receives
        // the layout's own root. When attachToParent is true, viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.activity_detect_area, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static DetectAreaBinding bind(View view) {
        // i tracks the id being searched, so the thrown message names the view whose lookup
        // failed.
        int i = R.id.detectAreaDefaultIv;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.detectAreaTipsTv;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.editDetectAreaBtn;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    // Casting the root throws ClassCastException if the layout root is not a
                    // ConstraintLayout.
                    return new DetectAreaBinding((ConstraintLayout) view, imageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
