/*
 * Declares the data-binding base for a banner layout made of a TKBanner with a CuteIndicator,
 * three RecyclerViews, a rounded avatar image, several text views, a header, a button row and a
 * footer. Subclasses supply the inflated views through the constructor and implement setViewModel
 * for the EventImageViewModel the binding works with.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.observable.EventImageViewModel;

import com.torrelia.hubiotmodule.view.banner.TKBanner;
import com.torrelia.hubiotmodule.view.banner.indicator.CuteIndicator;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class BannerLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TKBanner banner;
    @NonNull
    public final LinearLayoutCompat buttonLayout;
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final LinearLayoutCompat footerLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RecyclerView firstList;
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final CuteIndicator pageIndicator;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final RecyclerView secondList;
    @NonNull
    public final RecyclerView thumbList;
    /**
     * Nullable and not final, so it starts out null and can be replaced at any time; code that
     * reads it must handle null.
     */
    @Nullable
    public EventImageViewModel viewModel;

    /**
     * The parameters come in a different order from the field declarations and each one is
     * assigned by name below, so swapping two arguments of the same type at a call site compiles
     * and silently exchanges views, such as the three RecyclerViews or the several
     * AppCompatTextViews.
     */
    public BannerLayoutBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            @NonNull TKBanner banner,
            @NonNull RelativeLayout headerLayout,
            @NonNull RecyclerView firstList,
            @NonNull RecyclerView secondList,
            @NonNull LinearLayoutCompat buttonLayout,
            @NonNull AppCompatTextView countText,
            @NonNull AppCompatTextView nameText,
            @NonNull AppCompatTextView statusText,
            @NonNull RecyclerView thumbList,
            @NonNull CuteIndicator pageIndicator,
            @NonNull LinearLayoutCompat footerLayout,
            @NonNull AppCompatTextView subtitleText,
            @NonNull RoundedImageView avatarImage,
            @NonNull AppCompatTextView titleText
    ) {
        // _localFieldCount sizes the set of observable slots that ViewDataBinding tracks for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.buttonLayout = buttonLayout;
        this.countText = countText;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.firstList = firstList;
        this.avatarImage = avatarImage;
        this.pageIndicator = pageIndicator;
        this.nameText = nameText;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.secondList = secondList;
        this.thumbList = thumbList;
    }

    public abstract void setViewModel(@Nullable EventImageViewModel viewModel);
}
