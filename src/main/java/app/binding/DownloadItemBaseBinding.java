/*
 * Abstract data-binding holder for a list cell with a cover, a name, progress bars, status and
 * retry images, and state and done layouts. Each view is stored under a primary name. Ten of them
 * are also stored under a second alias field that points to the same view object, so code using
 * either set of names sees identical views. The two variables, mLiveView and mModeSettings, are
 * set through abstract setters that subclasses implement; setStatus and setSettings forward to
 * those setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.livevideo.BaseCameraLiveView;
import state.ModeSettingsState;

public abstract class DownloadItemBaseBinding extends ViewDataBinding {
    public final LinearLayout itemLayout;
    public final RelativeLayout coverLayout;
    public final ImageView coverImage;
    public final TextView nameText;
    public final ProgressBar progressBar;
    public final ImageView statusImage;
    public final RelativeLayout actionLayout;
    public final LinearLayout infoLayout;
    public final ImageView iconImage;
    public final RelativeLayout stateLayout;
    public final TextView sizeText;
    public final ProgressBar loadingBar;
    public final ImageView retryImage;
    /**
     * Unlike the view fields, these two are mutable; they hold the current variable values for the
     * subclass's setters and bindings.
     */
    public BaseCameraLiveView mLiveView;
    public ModeSettingsState mModeSettings;
    public final RelativeLayout doneLayout;
    /** The names GroupLiveCameraLegacyPresenter uses for views of this cell (same views as above). */
    public final RelativeLayout bottomRootLayout;
    public final LinearLayout loadingLayout;
    public final RelativeLayout leftLayout;
    public final RelativeLayout contentLayout;
    public final ImageView iconIv;
    public final ImageView arrowIv;
    public final TextView titleTv;
    public final ProgressBar bottomProgressBar;
    public final TextView bottomTv;
    public final RelativeLayout bottomLayout;
    public DownloadItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout itemLayout, RelativeLayout coverLayout, ImageView coverImage
            , TextView nameText, ProgressBar progressBar, ImageView statusImage
            , RelativeLayout actionLayout, LinearLayout infoLayout, ImageView iconImage
            , RelativeLayout stateLayout, TextView sizeText, ProgressBar loadingBar
            , ImageView retryImage, RelativeLayout doneLayout) {
        // localFieldCount is the number of observable fields the subclass tracks, and it goes
        // straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
        this.coverLayout = coverLayout;
        this.coverImage = coverImage;
        this.nameText = nameText;
        this.progressBar = progressBar;
        this.statusImage = statusImage;
        this.actionLayout = actionLayout;
        this.infoLayout = infoLayout;
        this.iconImage = iconImage;
        this.stateLayout = stateLayout;
        this.sizeText = sizeText;
        this.loadingBar = loadingBar;
        this.retryImage = retryImage;
        this.doneLayout = doneLayout;
        // The aliases are assigned from the same arguments rather than looked up again. For
        // example, titleTv and nameText are one TextView, so text set through either field shows
        // in the same view.
        this.bottomRootLayout = doneLayout;
        this.loadingLayout = infoLayout;
        this.leftLayout = stateLayout;
        this.contentLayout = coverLayout;
        this.iconIv = statusImage;
        this.arrowIv = retryImage;
        this.titleTv = nameText;
        this.bottomProgressBar = progressBar;
        this.bottomTv = sizeText;
        this.bottomLayout = actionLayout;
    }

    /**
     * Forwards to setModeSettings, so passing a ModeSettingsState here has the same effect as
     * setting modeSettings directly, including any rebind the subclass triggers.
     */
    public void setStatus(@Nullable ModeSettingsState status) {
        setModeSettings(status);
    }

    /**
     * Forwards to setLiveView; the BaseCameraLiveView argument ends up as the liveView variable.
     */
    public void setSettings(@Nullable BaseCameraLiveView settings) {
        setLiveView(settings);
    }

    public abstract void setLiveView(@Nullable BaseCameraLiveView liveView);

    public abstract void setModeSettings(@Nullable ModeSettingsState modeSettings);
}
