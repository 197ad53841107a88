/*
 * Declares the data-binding base for a media cell made of two halves. Each half has a layout, an
 * icon, a text, a progress bar, an overlay icon and a container, and the second half also has an
 * inner layout. The constructor stores those fourteen views, then assigns nine more fields to some
 * of the same objects, so each of those fields and its original always refer to one view.
 * Subclasses implement setters for the two @Bindable variables.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import state.ModeSettingsState;
import app.livevideo.BaseCameraLiveView;

public abstract class MediaItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final ProgressBar firstProgress;

    @NonNull
    public final ImageView firstOverlayIcon;

    @NonNull
    public final RelativeLayout firstContainer;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final RelativeLayout secondInnerLayout;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final ProgressBar secondProgress;

    @NonNull
    public final ImageView secondOverlayIcon;

    @NonNull
    public final RelativeLayout secondContainer;

    /** The names GroupLiveVideoPresenter uses for views of this cell (same views as above). */
    public final RelativeLayout playLayout;
    public final LinearLayout contentLayout;
    public final ProgressBar statusBar;
    public final ImageView lockIcon;
    public final ImageView thumbIcon;
    public final RelativeLayout lockLayout;
    public final TextView sizeText;
    public final TextView videoDuration;
    public final RelativeLayout deviceInfo;

    @Bindable
    public ModeSettingsState mChannelInfo;

    @Bindable
    public BaseCameraLiveView mFileInfo;

    public MediaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout rootLayout, LinearLayout firstLayout, ImageView firstIcon, TextView firstText,
        ProgressBar firstProgress, ImageView firstOverlayIcon, RelativeLayout firstContainer,
        LinearLayout secondLayout, ImageView secondIcon, RelativeLayout secondInnerLayout, TextView secondText,
        ProgressBar secondProgress, ImageView secondOverlayIcon, RelativeLayout secondContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstLayout = firstLayout;
        this.firstIcon = firstIcon;
        this.firstText = firstText;
        this.firstProgress = firstProgress;
        this.firstOverlayIcon = firstOverlayIcon;
        this.firstContainer = firstContainer;
        this.secondLayout = secondLayout;
        this.secondIcon = secondIcon;
        this.secondInnerLayout = secondInnerLayout;
        this.secondText = secondText;
        this.secondProgress = secondProgress;
        this.secondOverlayIcon = secondOverlayIcon;
        this.secondContainer = secondContainer;
        // Five of these fields take second-half views (playLayout, contentLayout, lockIcon,
        // lockLayout, videoDuration), and four take first-half views (statusBar, thumbIcon,
        // sizeText, deviceInfo). Changing a pairing here changes which view every user of that
        // field touches.
        this.playLayout = secondContainer;
        this.contentLayout = secondLayout;
        this.statusBar = firstProgress;
        this.lockIcon = secondOverlayIcon;
        this.thumbIcon = firstOverlayIcon;
        this.lockLayout = secondInnerLayout;
        this.sizeText = firstText;
        this.videoDuration = secondText;
        this.deviceInfo = firstContainer;
    }

    /**
     * Takes the same type as mChannelInfo, the only ModeSettingsState field in this class.
     */
    public abstract void setVideoInfo(@Nullable ModeSettingsState channelInfo);

    public abstract void setFileInfo(@Nullable BaseCameraLiveView fileInfo);
}
