/*
 * Builds the immersion overlay in code. A black frame holds a full-size video container, text
 * views pinned for the name, recording time and zoom, and a centred status; a light icon, sound
 * bar and quality row sit along the bottom. The live screen moves its render view in through
 * bindRenderView and its quality views through addQualityLayout. Each of these is first taken from
 * its current parent, since a view can have only one parent. Most setters skip their work when the
 * overlay views don't exist yet. Tapping the video opens VideoPlayModeSelector for the bound
 * device and passes the chosen mode to the listener.
 */
package com.torrelia.care.viewer.main.videoFun;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;

import java.util.Locale;
import java.util.function.Consumer;

/**
 * The immersion play mode of the live screen: the video fills the fragment and the device name,
 * recording time, zoom, light, sound level and quality buttons float over it. The screen moves
 * its render view and quality buttons in here while the mode is on.
 */
public class ImmersionModeFragment extends Fragment {
    /**
     * Created in onCreateView. Every overlay view is added to it there.
     */
    private FrameLayout root;
    private FrameLayout videoContainer;
    private LinearLayout qualityContainer;
    private TextView nameText;
    private TextView recordTimeText;
    private TextView zoomText;
    private TextView statusText;
    private ImageView lightIcon;
    private ProgressBar soundProgress;
    private ZJMediaRenderView renderView;
    private VideoCallViewModel callViewModel;
    private Consumer<Integer> playModeChangeListener;
    /**
     * Set by bindRenderView. showPlayModes does nothing while it is null.
     */
    private String deviceId;
    /**
     * Starts true, and setDeviceOpen updates it even before the views exist.
     */
    private boolean deviceOpen = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        videoContainer = new FrameLayout(inflater.getContext());
        // Added first so that the overlays added later draw above the video, because a FrameLayout
        // draws its children in order.
        root.addView(videoContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // addText reads its context from root, so root must be assigned before this call.
        nameText = addText(Gravity.TOP | Gravity.START);
        recordTimeText = addText(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        recordTimeText.setTextColor(Color.RED);
        // Stays hidden until updateRecordingTime shows it.
        recordTimeText.setVisibility(View.GONE);
        zoomText = addText(Gravity.TOP | Gravity.END);
        statusText = addText(Gravity.CENTER);
        // Shown by a closed device, a connect failure, or bindRenderView with play set to false.
        statusText.setVisibility(View.GONE);
        lightIcon = new ImageView(inflater.getContext());
        lightIcon.setVisibility(View.GONE);
        root.addView(lightIcon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        // The horizontal style draws setProgress values as a bar level.
        soundProgress = new ProgressBar(inflater.getContext(), null, android.R.attr.progressBarStyleHorizontal);
        soundProgress.setVisibility(View.GONE);
        root.addView(soundProgress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        qualityContainer = new LinearLayout(inflater.getContext());
        root.addView(qualityContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        // Tapping the video offers the play modes; a new choice goes to the screen.
        videoContainer.setOnClickListener(v -> showPlayModes());
        return root;
    }

    private TextView addText(int gravity) {
        TextView text = new TextView(root.getContext());
        text.setTextColor(Color.WHITE);
        // 12dp in pixels, used as padding on all four sides.
        int pad = (int) (12 * root.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        root.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return text;
    }

    public void setOnPlayModeChangeListener(Consumer<Integer> listener) {
        this.playModeChangeListener = listener;
    }

    private void showPlayModes() {
        // With no bound device, or once detached from the activity, no selector opens.
        if (deviceId == null || getActivity() == null) {
            return;
        }
        VideoPlayModeSelector selector = new VideoPlayModeSelector();
        selector.setModeCallback(mode -> {
            if (playModeChangeListener != null) {
                playModeChangeListener.accept(mode);
            }
        });
        selector.show(getActivity(), deviceId, true);
    }

    public void setCallViewModel(VideoCallViewModel callViewModel) {
        this.callViewModel = callViewModel;
    }

    /** Moves the screen's render view into this fragment; it plays when play is true. */
    public void bindRenderView(String deviceId, ZJMediaRenderView renderView, boolean play, boolean hasMultipleCamera) {
        this.deviceId = deviceId;
        this.renderView = renderView;
        // If the views don't exist yet, the id and render view are stored but not attached.
        if (videoContainer == null || renderView == null) {
            return;
        }
        // The render view is detached only from a different parent. If it already sits in this
        // container, it stays.
        if (renderView.getParent() instanceof ViewGroup && renderView.getParent() != videoContainer) {
            ((ViewGroup) renderView.getParent()).removeView(renderView);
        }
        // Attaches the view when it has no parent, either after that removal or because it never
        // had one.
        if (renderView.getParent() == null) {
            videoContainer.addView(renderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The status shows while the video is not playing.
        statusText.setVisibility(play ? View.GONE : View.VISIBLE);
    }

    /** The video area on screen. */
    public Rect getContentRect() {
        // Returns an empty rect when there is no container. Otherwise it holds the visible part of
        // the video area in screen coordinates.
        Rect rect = new Rect();
        if (videoContainer != null) {
            videoContainer.getGlobalVisibleRect(rect);
        }
        return rect;
    }

    public void addQualityView(View qualityView) {
        addQualityLayout(qualityView);
    }

    public void addQualityLayout(View qualityView) {
        if (qualityContainer == null || qualityView == null) {
            return;
        }
        // The view must leave its old parent first, because addView throws IllegalStateException
        // for a view that already has a parent.
        if (qualityView.getParent() instanceof ViewGroup) {
            ((ViewGroup) qualityView.getParent()).removeView(qualityView);
        }
        // Each view added is appended after the existing ones in the row.
        qualityContainer.addView(qualityView);
    }

    public void setDeviceName(String name) {
        if (nameText != null) {
            nameText.setText(name);
        }
    }

    public void setDeviceOpen(boolean open) {
        deviceOpen = open;
        if (statusText != null) {
            statusText.setVisibility(open ? View.GONE : View.VISIBLE);
        }
    }

    public void onCameraOpened() {
        setDeviceOpen(true);
    }

    public void onFirstFrameShown() {
        if (statusText != null) {
            // The first frame hides the status whatever deviceOpen says.
            statusText.setVisibility(View.GONE);
        }
    }

    public void showConnectFail() {
        if (statusText != null) {
            statusText.setVisibility(View.VISIBLE);
        }
    }

    public void setLightIcon(int resId) {
        if (lightIcon != null) {
            lightIcon.setImageResource(resId);
            // Once set, the icon stays visible; nothing in this class hides it again.
            lightIcon.setVisibility(View.VISIBLE);
        }
    }

    public void updateRecordingTime(String time) {
        if (recordTimeText != null) {
            recordTimeText.setText(time);
            recordTimeText.setVisibility(View.VISIBLE);
        }
    }

    public void onRecordFinished() {
        if (recordTimeText != null) {
            recordTimeText.setVisibility(View.GONE);
        }
    }

    public void showCapturePrompt() {
        if (getContext() != null) {
            // Shows the platform's "OK" string as a short toast.
            Toast.makeText(getContext(), android.R.string.ok, Toast.LENGTH_SHORT).show();
        }
    }

    public TextView getZoomTextView() {
        return zoomText;
    }

    /**
     * setZoomScale and updateZoomScale both go through onZoomScaleChanged.
     */
    public void setZoomScale(double scale) {
        onZoomScaleChanged(scale);
    }

    public void updateZoomScale(double scale) {
        onZoomScaleChanged(scale);
    }

    public void onZoomScaleChanged(double scale) {
        if (zoomText != null) {
            // Locale.US keeps the dot as the decimal separator on every device; for example, 2.0
            // becomes "2.0x".
            zoomText.setText(String.format(Locale.US, "%.1fx", scale));
        }
    }

    /** -2 hides the level, 0 leaves it, anything else shows it. */
    public void setSoundProgress(int progress) {
        // A value of 0 leaves the bar untouched.
        if (soundProgress == null || progress == 0) {
            return;
        }
        // For example, -2 hides the bar, 40 shows it at level 40, and -1 shows it at its previous
        // level.
        soundProgress.setVisibility(progress == -2 ? View.GONE : View.VISIBLE);
        if (progress > 0) {
            soundProgress.setProgress(progress);
        }
    }

    public void refreshSoundState() {
        if (soundProgress != null) {
            // Hides the sound bar without changing its level.
            soundProgress.setVisibility(View.GONE);
        }
    }

    public void updateTalkState() {
        // Does the same as refreshSoundState.
        refreshSoundState();
    }
}
