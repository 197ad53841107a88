package com.evlevio.smarthome.viewer.api.ui;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import java.io.File;

/** Plays a video file saved on the phone (a local recording), with play/pause/seek controls. */
public class LocalFilePlayView extends FrameLayout {
    private final VideoView videoView;

    public LocalFilePlayView(Context context) {
        this(context, null);
    }

    public LocalFilePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        MediaController controller = new MediaController(context);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
    }

    /** Starts the file at path; a missing path or file plays nothing. */
    public void startPlay(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return;
        }
        videoView.setVideoURI(Uri.fromFile(new File(path)));
        videoView.start();
    }

    public void destroy() {
        videoView.stopPlayback();
    }
}
