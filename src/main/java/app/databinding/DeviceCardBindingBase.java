/*
 * Holds typed references to the views of a card layout, including one nested SettingItemBinding,
 * for subclasses that bind them. The constructor stores each reference as given and passes
 * bindingComponent, the root and the observed-field count on to ViewDataBinding. context is the
 * only mutable member, and the abstract setContext is the declared way to supply it.
 */
package app.databinding;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceCardBindingBase extends ViewDataBinding {
    public final AppCompatImageView arrowImage;
    public final CheckBox checkBox;
    /**
     * Unlike the view fields, it is not final and not set by the constructor, so it is null until
     * assigned.
     */
    public Context context;
    public final View divider;
    public final View dividerBottom;
    public final RelativeLayout footerLayout;
    public final AppCompatImageView iconImage;
    public final ImageView imageView;
    public final TextView infoTv;
    /**
     * A binding for an included layout rather than a view; the included layout's views are reached
     * through it.
     */
    public final SettingItemBinding innerBinding;
    public final LinearLayout linearContainer;
    public final RelativeLayout layoutTop;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView statusImage;
    public final TextView subtitleTv;
    public final AppCompatTextView titleTv;

    /**
     * Parameters come in a different order from the field declarations, for example imageView
     * directly after localFieldCount. Callers must follow this order, because several parameters
     * share a type and a swap would still compile.
     */
    public DeviceCardBindingBase(Object bindingComponent, View view, int localFieldCount, ImageView imageView, RelativeLayout layoutTop, View divider, AppCompatTextView titleTv, TextView subtitleTv, View dividerBottom, LinearLayout linearContainer, TextView infoTv, ConstraintLayout rootLayout, AppCompatImageView arrowImage, AppCompatImageView iconImage, CheckBox checkBox, AppCompatImageView statusImage, RelativeLayout footerLayout, SettingItemBinding innerBinding) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.layoutTop = layoutTop;
        this.divider = divider;
        this.titleTv = titleTv;
        this.subtitleTv = subtitleTv;
        this.dividerBottom = dividerBottom;
        this.linearContainer = linearContainer;
        this.infoTv = infoTv;
        this.rootLayout = rootLayout;
        this.arrowImage = arrowImage;
        this.iconImage = iconImage;
        this.checkBox = checkBox;
        this.statusImage = statusImage;
        this.footerLayout = footerLayout;
        this.innerBinding = innerBinding;
    }

    public abstract void setContext(Context context);
}
