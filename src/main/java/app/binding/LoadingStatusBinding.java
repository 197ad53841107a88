/*
 * Declares typed view fields for a layout with a content area, a loading area and a bottom bar,
 * each with its own icons, text and progress views. It also declares two bindable variables, a
 * mode-settings state and a camera live view, which a concrete subclass receives through setStatus
 * and setSettings. The constructor only stores the views it is given.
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

import app.livevideo.BaseCameraLiveView;
import state.ModeSettingsState;

public abstract class LoadingStatusBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final ImageView iconIv;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ImageView arrowIv;

    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final ImageView rightIv;
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final TextView bottomTv;
    @NonNull
    public final ProgressBar bottomProgressBar;
    @NonNull
    public final ImageView bottomIv;

    @Bindable
    public ModeSettingsState mStatus;
    @Bindable
    public BaseCameraLiveView mSettings;
    /**
     * Declared after the bindable variables but passed to the constructor as its last argument.
     */
    @NonNull
    public final RelativeLayout bottomRootLayout;

    /**
     * View arguments are positional: bottomLayout and bottomRootLayout are both RelativeLayout,
     * and four arguments are ImageView, so a subclass that swaps same-typed ones still compiles
     * but binds the wrong views.
     */
    public LoadingStatusBinding(Object _bindingComponent, View _root,
                                int _localFieldCount,LinearLayout contentLayout,LinearLayout loadingLayout,
                                ImageView iconIv,TextView titleTv,ProgressBar progressBar,ImageView arrowIv,
                                LinearLayout leftLayout,LinearLayout rightLayout,ImageView rightIv,RelativeLayout bottomLayout,
                                TextView bottomTv,ProgressBar bottomProgressBar,ImageView bottomIv,RelativeLayout bottomRootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout=contentLayout;
        this.loadingLayout=loadingLayout;
        this.iconIv=iconIv;
        this.titleTv=titleTv;
        this.progressBar=progressBar;
        this.arrowIv=arrowIv;
        this.leftLayout=leftLayout;
        this.rightLayout=rightLayout;
        this.rightIv=rightIv;
        this.bottomLayout=bottomLayout;
        this.bottomTv=bottomTv;
        this.bottomProgressBar=bottomProgressBar;
        this.bottomIv=bottomIv;
        this.bottomRootLayout=bottomRootLayout;
    }

    public abstract void setStatus(@Nullable ModeSettingsState status);

    public abstract void setSettings(@Nullable BaseCameraLiveView settings);
}
