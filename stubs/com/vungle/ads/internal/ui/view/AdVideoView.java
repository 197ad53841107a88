// Stand-in for the Vungle SDK's video ad view (ad service, not served): it holds the player state
// the progress ticker reads; with no ad loaded there is no player.
package com.vungle.ads.internal.ui.view;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdVideoView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AtomicBoolean playbackStarted = new AtomicBoolean(false);
    private MediaPlayer mediaPlayer;
    private boolean paused;

    public Handler getHandler() { return handler; }
    public AtomicBoolean getPlaybackStarted() { return playbackStarted; }
    public MediaPlayer getMediaPlayer() { return mediaPlayer; }
    public boolean getPaused() { return paused; }

    public void updateProgress() {
    }
}
