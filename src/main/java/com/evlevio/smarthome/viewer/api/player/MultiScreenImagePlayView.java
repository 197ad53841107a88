/*
 * A View for the multi-screen player that records whatever callers set on it: the callbacks, the
 * render type, the stream description, the time zone, the OSD size, the orientation and which
 * stream was started. Setters that change appearance and requestRender only schedule a redraw
 * through postInvalidate. The start methods raise the playing flag, and stop lowers it. destroy
 * also drops both callbacks, so the view holds no listener after teardown.
 */
package com.evlevio.smarthome.viewer.api.player;

// Plain stand-in for the SDK's JPEG frame player view of the multi-screen player: a real View that keeps what callers set
// and draws nothing.

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.evlevio.smarthome.viewer.bean.config.StreamDescBean;

public class MultiScreenImagePlayView extends View {
    private ZJPlayerView.TimeStampChangedCallback timeStampChangedCallback;
    private ZJPlayerView.FirstVideoFrameShowCallback firstVideoFrameShowCallback;
    private ZJPlayerView.VideoRenderType renderType = ZJPlayerView.VideoRenderType.FIT_CENTER;
    private StreamDescBean streamDesc;
    private String deviceId, recordStartTime, timeZoneId, timeZoneName;
    private int streamId, orientation;
    private float timeOSDSize;
    private boolean playing;

    public MultiScreenImagePlayView(Context context) {
        super(context);
    }

    public void setTimeStampChangedCallback(ZJPlayerView.TimeStampChangedCallback callback) {
        this.timeStampChangedCallback = callback;
    }

    public void setFirstVideoFrameShowCallback(ZJPlayerView.FirstVideoFrameShowCallback callback) {
        this.firstVideoFrameShowCallback = callback;
    }

    public void setRenderType(ZJPlayerView.VideoRenderType renderType) {
        this.renderType = renderType;
        // postInvalidate rather than invalidate, so this may be called from a thread other than
        // the UI thread.
        postInvalidate();
    }

    public void setMediaDescribe(int streamId, StreamDescBean streamDesc) {
        this.streamId = streamId;
        this.streamDesc = streamDesc;
    }

    public void setTimeZone(String zoneId, String zoneName) {
        this.timeZoneId = zoneId;
        this.timeZoneName = zoneName;
    }

    public void changeTimeOSDSize(float size) {
        this.timeOSDSize = size;
        postInvalidate();
    }

    public void orientationChanged(int orientation) {
        this.orientation = orientation;
    }

    public void startRealTimeStream(String deviceId) {
        this.deviceId = deviceId;
        // A null record start time marks a live stream, which is how this start differs from
        // startRecordStream.
        this.recordStartTime = null;
        this.playing = true;
    }

    public void startRecordStream(String deviceId, String startTime) {
        this.deviceId = deviceId;
        this.recordStartTime = startTime;
        this.playing = true;
    }

    /** Called from the render thread. */
    public void requestRender() {
        // invalidate may only run on the UI thread, so from the render thread the redraw has to be
        // posted.
        postInvalidate();
    }

    public void stop() {
        playing = false;
    }

    public void destroy() {
        // The flag is lowered first, so the view reads as stopped before its listeners are
        // released.
        stop();
        timeStampChangedCallback = null;
        firstVideoFrameShowCallback = null;
    }

    /** Nothing is drawn, so the snapshot is the blank view (null before the view has a size). */
    public Bitmap captureVideoImage() {
        // Bitmap.createBitmap throws on a zero width or height, so a view not yet laid out returns
        // null instead of failing.
        return getWidth() > 0 && getHeight() > 0 ? Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888) : null;
    }
}
