/*
 * Abstract data-binding holder for a live video control overlay. It keeps zoom, focus, iris, talk,
 * snapshot, record and mute controls, status and name texts, two groups, a rocker control and a
 * root layout. Every view field is marked @Nullable, so callers are expected to check each one
 * before using it. A subclass supplies the views and implements setViewModel for the
 * LiveVideoViewModel held in mViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.torrelia.hubiotmodule.view.RockerView;

import state.LiveVideoViewModel;

public abstract class LiveControlBaseBinding extends ViewDataBinding {
    @Nullable
    public final TextView topText;
    @Nullable
    public final View overlayView;
    @Nullable
    public final ImageView zoomInImage;
    @Nullable
    public final ImageView zoomOutImage;
    @Nullable
    public final ImageView focusNearImage;
    @Nullable
    public final ImageView focusFarImage;
    @Nullable
    public final ImageView irisImage;
    @Nullable
    public final ImageButton talkButton;
    @Nullable
    public final ImageButton snapshotButton;
    @Nullable
    public final Group controlGroup;
    @Nullable
    public final AppCompatTextView timeText;
    @Nullable
    public final Group recordGroup;
    @Nullable
    public final ImageView recordImage;
    @Nullable
    public final TextView statusText;
    @Nullable
    public final TextView deviceNameText;
    @Nullable
    public final ImageView muteImage;
    @Nullable
    public final ConstraintLayout rootLayout;
    @Nullable
    public final RockerView rockerView;
    /**
     * Mutable and unannotated, unlike the view fields; it holds whatever model the subclass's
     * setViewModel last stored.
     */
    public LiveVideoViewModel mViewModel;

    /**
     * o is the binding component, view is the root and i is the local field count, all passed to
     * ViewDataBinding. Many arguments share a type, such as the five ImageViews and the two
     * Groups, so a reordering in the subclass call would compile but swap views.
     */
    public LiveControlBaseBinding(Object o, View view, int i, TextView topText, View overlayView
            , ImageView zoomInImage, ImageView zoomOutImage, ImageView focusNearImage, ImageView focusFarImage
            , ImageView irisImage, ImageButton talkButton, ImageButton snapshotButton, Group controlGroup
            , AppCompatTextView timeText, Group recordGroup, ImageView recordImage, TextView statusText
            , TextView deviceNameText, ImageView muteImage, ConstraintLayout rootLayout, RockerView rockerView) {
        super(o, view, i);
        this.topText = topText;
        this.overlayView = overlayView;
        this.zoomInImage = zoomInImage;
        this.zoomOutImage = zoomOutImage;
        this.focusNearImage = focusNearImage;
        this.focusFarImage = focusFarImage;
        this.irisImage = irisImage;
        this.talkButton = talkButton;
        this.snapshotButton = snapshotButton;
        this.controlGroup = controlGroup;
        this.timeText = timeText;
        this.recordGroup = recordGroup;
        this.recordImage = recordImage;
        this.statusText = statusText;
        this.deviceNameText = deviceNameText;
        this.muteImage = muteImage;
        this.rootLayout = rootLayout;
        this.rockerView = rockerView;
    }

    /**
     * Abstract, so each subclass decides how the model is stored and which rebind it requests.
     */
    public abstract void setViewModel(@Nullable LiveVideoViewModel viewModel);
}
