/*
 * Declares the data-binding base for a fragment layout made of header, title and subtitle texts,
 * four more text views, an icon, a content container, an action button and two ConstraintLayout
 * Group helpers. The class declares no variables and no abstract setters, so a subclass only has
 * to supply the views through the constructor. Each Group field lets callers show or hide the
 * views it references together, by setting the visibility on the group alone.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final Group firstGroup;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final AppCompatTextView fourthText;
    @NonNull
    public final AppCompatTextView headerText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final Group secondGroup;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Both Group arguments share one type, as do the four AppCompatTextView arguments, so only
     * their positions in this list decide which field receives which view; a swapped call compiles
     * without error.
     */
    public FragmentLayoutBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            @NonNull AppCompatTextView headerText,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText,
            @NonNull AppCompatTextView fourthText,
            @NonNull ImageView iconImage,
            @NonNull LinearLayout contentLayout,
            @NonNull AppCompatButton actionButton,
            @NonNull Group firstGroup,
            @NonNull Group secondGroup
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
    }
}
