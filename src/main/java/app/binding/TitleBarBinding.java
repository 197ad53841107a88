/*
 * Binds an included title bar. It looks up the back button, settings icon, settings text and title
 * under a given view, in that order, and also exposes them through alias fields. There is no
 * inflate method, so bind needs a view that already contains these IDs and is itself a
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrelia.care.viewer.R;

public final class TitleBarBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton backwardButton;
    public final ImageView setIcon;
    public final TextView setTitle;
    public final TextView titleText;
    /** Other names screens use for the back button and the title. */
    public final ImageButton backButton;
    public final ImageButton backBtn;
    public final TextView titleTv;

    /**
     * The aliases are assigned from the same arguments, so backwardButton, backButton and backBtn
     * are one ImageButton, and titleText and titleTv are one TextView.
     */
    public TitleBarBinding(ConstraintLayout root, ImageButton backwardButton, ImageView setIcon
            , TextView setTitle, TextView titleText) {
        this.root = root;
        this.backwardButton = backwardButton;
        this.setIcon = setIcon;
        this.setTitle = setTitle;
        this.titleText = titleText;
        this.backButton = backwardButton;
        this.backBtn = backwardButton;
        this.titleTv = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View view) {
        // id is updated before each lookup, so the throw names the first missing view. The lookups
        // pass the same constants directly, so the two stay in step only while each pair matches.
        int id = R.id.button_backward;
        ImageButton backwardButton2 = (ImageButton) ViewBindings.findChildViewById(view, R.id.button_backward);
        if (backwardButton2 != null) {
            id = R.id.set_iv;
            ImageView setIcon2 = (ImageView) ViewBindings.findChildViewById(view, R.id.set_iv);
            if (setIcon2 != null) {
                id = R.id.set_tv;
                TextView setTitle2 = (TextView) ViewBindings.findChildViewById(view, R.id.set_tv);
                if (setTitle2 != null) {
                    id = R.id.text_title;
                    TextView titleText2 = (TextView) ViewBindings.findChildViewById(view, R.id.text_title);
                    if (titleText2 != null) {
                        // The passed view becomes root and must be a ConstraintLayout; otherwise
                        // this cast throws ClassCastException.
                        return new TitleBarBinding((ConstraintLayout) view, backwardButton2, setIcon2
                                , setTitle2, titleText2);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a missing settings text reports
        // R.id.set_tv's resource name.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
