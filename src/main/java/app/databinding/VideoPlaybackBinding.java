/*
 * Declares typed references for a video screen: title controls, a channel indicator, speaker,
 * landscape, speed, calendar and delete buttons, a time view with a progress bar, a sub-device
 * panel and a ViewPager2. Two fields are nested bindings for included layouts, and a mutable
 * Context field is the only state not fixed at construction.
 */
package app.databinding;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.torrelia.framwork.view.WelnoToTimeView;
import com.torrelia.hubiotmodule.view.ChannelSelectIndicator;

public abstract class VideoPlaybackBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final ChannelSelectIndicator channelIndicator;
    @NonNull
    public final AppCompatTextView tvDeviceName;
    @NonNull
    public final AppCompatImageView ivGesture;
    @NonNull
    public final AppCompatImageButton btnSpeaker;
    /**
     * includedControl and timeBinding are nested binding objects for included layouts, not views,
     * so their own views are reached through them.
     */
    @NonNull
    public final DeviceCardBindingBase includedControl;
    @NonNull
    public final AppCompatImageView ivTitleLayout;
    @NonNull
    public final AppCompatImageButton btnLandscape;
    @NonNull
    public final WelnoToTimeView timeView;
    @NonNull
    public final ContextLayoutBindingBase timeBinding;
    @NonNull
    public final AppCompatImageButton btnSpeed;
    @NonNull
    public final AppCompatImageButton btnCalendar;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatImageButton btnDelete;
    @NonNull
    public final AppCompatTextView tvSubDevice;
    @NonNull
    public final RelativeLayout rlNotSubDevice;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Not final and not assigned anywhere in this class, so it stays null until a subclass or
     * caller sets it.
     */
    public Context context;

    public VideoPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView ivBack, ChannelSelectIndicator channelIndicator,
        AppCompatTextView tvDeviceName, AppCompatImageView ivGesture,
        AppCompatImageButton btnSpeaker, DeviceCardBindingBase includedControl,
        AppCompatImageView ivTitleLayout, AppCompatImageButton btnLandscape,
        WelnoToTimeView timeView, ContextLayoutBindingBase timeBinding,
        AppCompatImageButton btnSpeed, AppCompatImageButton btnCalendar, ProgressBar progressBar,
        AppCompatImageButton btnDelete, AppCompatTextView tvSubDevice, RelativeLayout rlNotSubDevice,
        ViewPager2 viewPager) {
        // Passes the observed-field count to ViewDataBinding; the seventeen view and binding
        // references are stored once and cannot be reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.channelIndicator = channelIndicator;
        this.tvDeviceName = tvDeviceName;
        this.ivGesture = ivGesture;
        this.btnSpeaker = btnSpeaker;
        this.includedControl = includedControl;
        this.ivTitleLayout = ivTitleLayout;
        this.btnLandscape = btnLandscape;
        this.timeView = timeView;
        this.timeBinding = timeBinding;
        this.btnSpeed = btnSpeed;
        this.btnCalendar = btnCalendar;
        this.progressBar = progressBar;
        this.btnDelete = btnDelete;
        this.tvSubDevice = tvSubDevice;
        this.rlNotSubDevice = rlNotSubDevice;
        this.viewPager = viewPager;
    }
}
