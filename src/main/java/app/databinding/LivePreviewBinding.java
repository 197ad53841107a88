/*
 * Holds final references to the views of a preview layout: an image with a mask and text, battery
 * and status views, top and bottom bars, a thumbnail, loading and error overlays, a render view
 * and a hint text. It declares no bindable variables and no abstract setters, so any change to
 * what is shown has to go through these view fields. The Group fields reference sets of views
 * whose visibility can be toggled as one unit.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LivePreviewBinding extends ViewDataBinding {

    // bindings
    @NonNull
    public final com.torrelia.framwork.view.RoundRectLayout previewLayout;
    @NonNull
    public final android.widget.ImageView previewImage;
    @NonNull
    public final android.view.View previewMask;
    @NonNull
    public final android.widget.TextView previewText;
    @NonNull
    public final com.torrelia.framwork.view.BatteryView batteryView;
    @NonNull
    public final android.widget.ImageView batteryIcon;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView statusText;
    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group statusGroup;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout controlLayout;
    @NonNull
    public final android.widget.RelativeLayout topLayout;
    /**
     * The only nullable field, since the included sub-layout binding may be absent; check it for
     * null before use.
     */
    @Nullable
    public final SubLayoutBinding subLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat bottomLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView timeText;
    @NonNull
    public final com.torrelia.framwork.widget.RCImageView thumbnail;
    /**
     * A Group for the loading overlay views, so they can be shown or hidden together.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group loadingGroup;
    @NonNull
    public final android.view.View loadingMask;
    @NonNull
    public final android.widget.ImageView loadingIcon;
    @NonNull
    public final android.widget.TextView loadingText;
    @NonNull
    public final android.widget.TextView errorText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout errorLayout;
    /**
     * A Group for the error views, toggled as one unit like loadingGroup.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group errorGroup;
    @NonNull
    public final com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView renderView;
    @NonNull
    public final android.widget.TextView hintText;

    /**
     * Parameters come in the same order as the fields, and a subclass must pass them in that
     * order; every argument except subLayout is expected to be non-null.
     */
    public LivePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.torrelia.framwork.view.RoundRectLayout previewLayout
        , android.widget.ImageView previewImage
        , android.view.View previewMask
        , android.widget.TextView previewText
        , com.torrelia.framwork.view.BatteryView batteryView
        , android.widget.ImageView batteryIcon
        , android.view.View divider
        , android.widget.TextView statusText
        , androidx.constraintlayout.widget.Group statusGroup
        , androidx.constraintlayout.widget.ConstraintLayout controlLayout
        , android.widget.RelativeLayout topLayout
        , SubLayoutBinding subLayout
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.LinearLayoutCompat bottomLayout
        , androidx.appcompat.widget.AppCompatTextView timeText
        , com.torrelia.framwork.widget.RCImageView thumbnail
        , androidx.constraintlayout.widget.Group loadingGroup
        , android.view.View loadingMask
        , android.widget.ImageView loadingIcon
        , android.widget.TextView loadingText
        , android.widget.TextView errorText
        , androidx.constraintlayout.widget.ConstraintLayout errorLayout
        , androidx.constraintlayout.widget.Group errorGroup
        , com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView renderView
        , android.widget.TextView hintText
        ) {
        // The parent constructor runs first, then each field is assigned exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.previewLayout = previewLayout;
        this.previewImage = previewImage;
        this.previewMask = previewMask;
        this.previewText = previewText;
        this.batteryView = batteryView;
        this.batteryIcon = batteryIcon;
        this.divider = divider;
        this.statusText = statusText;
        this.statusGroup = statusGroup;
        this.controlLayout = controlLayout;
        this.topLayout = topLayout;
        this.subLayout = subLayout;
        this.titleText = titleText;
        this.bottomLayout = bottomLayout;
        this.timeText = timeText;
        this.thumbnail = thumbnail;
        this.loadingGroup = loadingGroup;
        this.loadingMask = loadingMask;
        this.loadingIcon = loadingIcon;
        this.loadingText = loadingText;
        this.errorText = errorText;
        this.errorLayout = errorLayout;
        this.errorGroup = errorGroup;
        this.renderView = renderView;
        this.hintText = hintText;
    }
}
