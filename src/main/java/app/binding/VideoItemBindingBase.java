/*
 * Abstract binding base for one cell of the group live grid, keeping its views as public final
 * fields plus two bindable values: the device state and the presenter. A subclass passes in the
 * views found in the layout and implements setDevice and setPresenter. setFileInfo and
 * setVideoInfo only forward to those two, so either pair of names updates the same value. A second
 * set of field names aliases views already held, so code using either naming reaches the same
 * objects.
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

/** Base binding of one_video_layout: one live cell of the group live grid (play, record, status views). */
public abstract class VideoItemBindingBase extends ViewDataBinding {
    public final LinearLayout batteryLayout;
    public final LinearLayout playLayout;
    public final ImageView signalIcon;
    public final TextView nameText;
    public final ProgressBar statusBar;
    public final ImageView statusText;
    public final RelativeLayout recordLayout;
    public final LinearLayout liveLayout;
    public final ImageView deviceIdText;
    public final RelativeLayout alarmLayout;
    public final TextView timeText;
    public final ProgressBar loadingBar;
    public final ImageView lockIcon;
    public final RelativeLayout rootLayout;
    /** The names GroupLiveVideoSimplePresenter uses for views of this cell (same views as above). */
    public final LinearLayout contentLayout;
    public final RelativeLayout lockLayout;
    public final ImageView thumbIcon;
    public final TextView sizeText;
    public final TextView videoDuration;
    public final RelativeLayout deviceInfo;
    @Nullable
    public ModeSettingsState device;
    @Nullable
    public BaseCameraLiveView presenter;

    /**
     * Each parameter maps to the field of the same name; the alias fields take no parameters of
     * their own.
     */
    protected VideoItemBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout batteryLayout,
            LinearLayout playLayout, ImageView signalIcon, TextView nameText, ProgressBar statusBar, ImageView statusText,
            RelativeLayout recordLayout, LinearLayout liveLayout, ImageView deviceIdText, RelativeLayout alarmLayout,
            TextView timeText, ProgressBar loadingBar, ImageView lockIcon, RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.batteryLayout = batteryLayout;
        this.playLayout = playLayout;
        this.signalIcon = signalIcon;
        this.nameText = nameText;
        this.statusBar = statusBar;
        this.statusText = statusText;
        this.recordLayout = recordLayout;
        this.liveLayout = liveLayout;
        this.deviceIdText = deviceIdText;
        this.alarmLayout = alarmLayout;
        this.timeText = timeText;
        this.loadingBar = loadingBar;
        this.lockIcon = lockIcon;
        this.rootLayout = rootLayout;
        // The aliases are the same objects, not copies: contentLayout is liveLayout, and thumbIcon
        // is the ImageView passed as statusText, so a change through one name shows through the
        // other.
        this.contentLayout = liveLayout;
        this.lockLayout = alarmLayout;
        this.thumbIcon = statusText;
        this.sizeText = nameText;
        this.videoDuration = timeText;
        this.deviceInfo = recordLayout;
    }

    public abstract void setDevice(@Nullable ModeSettingsState device);

    public abstract void setPresenter(@Nullable BaseCameraLiveView presenter);

    /**
     * Forwards to setPresenter, so it replaces the same presenter value.
     */
    public void setFileInfo(@Nullable BaseCameraLiveView presenter) {
        setPresenter(presenter);
    }

    /**
     * Forwards to setDevice, so setting the device through either method changes one value.
     */
    public void setVideoInfo(@Nullable ModeSettingsState device) {
        setDevice(device);
    }
}
