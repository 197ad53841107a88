/*
 * Declares the data-binding base for a small layout with top and bottom LinearLayouts, an icon and
 * two texts; it declares no variables, so subclasses only pass the views in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SubLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final LinearLayout topLayout;

    /**
     * bottomLayout comes before topLayout and both share one type, so swapping them at a call site
     * compiles and silently exchanges the two fields.
     */
    public SubLayoutBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            @NonNull LinearLayout bottomLayout,
            @NonNull LinearLayout topLayout,
            @NonNull ImageView iconImage,
            @NonNull TextView firstText,
            @NonNull TextView secondText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.iconImage = iconImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.topLayout = topLayout;
    }
}
