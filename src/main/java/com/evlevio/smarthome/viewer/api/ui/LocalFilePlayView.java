package com.evlevio.smarthome.viewer.api.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import java.io.File;

/**
 * Plays a video file saved on the phone (a local recording) through the SDK's render view and its
 * local-file stream: the bar follows the played second and seeks when dragged; a tap on the picture
 * pauses or resumes it.
 */
public class LocalFilePlayView extends FrameLayout {
    private final ZJMediaRenderView renderView;
    private final SeekBar seekBar;
    private boolean paused;

    public LocalFilePlayView(Context context) {
        this(context, null);
    }

    public LocalFilePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderView = new ZJMediaRenderView(context);
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int second, boolean fromUser) {
                if (fromUser) {
                    renderView.seekLocalFileStream(second);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        renderView.setOnVideoClickListener(() -> {
            paused = !paused;
            if (paused) {
                renderView.pauseRecordStream();
            } else {
                renderView.resumeRecordStream();
            }
        });
    }

    /** Starts the file at path; a missing path or file plays nothing. */
    public void startPlay(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return;
        }
        seekBar.setMax(renderView.getLocalFileParam(path).getDuration());
        // The render view's (path, camera tag) form prepares a local-file stream.
        renderView.initStream(path, 0, null, null);
        renderView.startLocalFileStream(timeStamp -> post(() -> seekBar.setProgress((int) (timeStamp / 1000))));
    }

    public void destroy() {
        renderView.stopStream();
        renderView.destroy();
    }
}
