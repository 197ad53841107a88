/*
 * Declares the operations of a video player view: setting up a stream from a device or a local
 * file, playing and controlling live, record, cloud and local-file streams, and handling zoom,
 * PTZ, VR and 3D modes. It also covers talk and mute, frame capture and MP4 recording, plus
 * Android view, surface and gesture wiring. Callbacks use types nested in ZJPlayerView and are
 * passed to initStream, to the start methods, or through setters.
 */
package com.evlevio.smarthome.viewer.api.player;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import com.evlevio.smarthome.viewer.bean.config.LocalFileParam;
import com.evlevio.smarthome.viewer.callback.Callback;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.IRecordMP4Listener;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IResultValueCallback;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;
import java.util.List;

public interface IPlayerView {
    /**
     * The device overload takes a VR mode and a stream channel callback, which the local file
     * overload below lacks. Both take a camera id tag, a first frame callback and a play callback.
     */
    void initStream(String mDeviceId, int openLiveCamIdTag, VRMode vrMode, ZJPlayerView.StreamChannelCreatedCallback streamChannelCreatedCallback, ZJPlayerView.FirstVideoFrameShowCallback firstVideoFrameShowCallback, ZJPlayerView.PlayCallback playCallback);

    void initStream(String mLocalFilePath, int openLiveCamIdTag, ZJPlayerView.FirstVideoFrameShowCallback firstVideoFrameShowCallback, ZJPlayerView.PlayCallback playCallback);

    void onRecordResult(int streamId, String filePath);

    /**
     * Overloaded: this form also takes whether GL rendering is used.
     */
    void orientationChanged(int orientation, boolean useGlRender);

    void orientationChanged(int orientation);

    void enableAutoCruise(boolean action);

    void videoMove(PTZCtrlTypeEnum direction, int distance);

    void setAutoVideoMove(boolean horizontal, boolean perpendicle);

    void startStreamPlayScale(int scaleX, int scaleY);

    void switchShot(int shotType);

    /**
     * The live start takes a stream index and a talk volume callback, while the record and cloud
     * starts take a start time string and a timestamp callback.
     */
    void startRealTimeStream(int streamIndex, ZJPlayerView.TalkVolumeCallback talkVolumeCallback);

    void startRecordStream(String startTime, ZJPlayerView.TimeStampChangedCallback timeStampCallback);

    void startCloudStream(String startTime, ZJPlayerView.TimeStampChangedCallback timeStampCallback);

    void pauseRecordStream();

    void resumeRecordStream();

    void setTimeLIneMode(int mode);

    /**
     * The record and cloud seek takes a time string and returns nothing; the local file seek takes
     * an int position and returns a boolean.
     */
    void seekStream(String seekTime);

    boolean seekLocalFileStream(int position);

    void set3DPositionSwitch(boolean is3DOpen, boolean isTempIsGsture);

    /**
     * Overload without the temporary gesture flag.
     */
    void set3DPositionSwitch(boolean is3DOpen);

    void setLenFocalLenth(String deviceId, int camid, int lenid, int mode, double speed, IResultCallback callback);

    /**
     * Takes ZJPlayerView's VideoRenderType, not the enum of the same name nested in
     * MultiScreenGLRenderer.
     */
    void setVideoRenderType(ZJPlayerView.VideoRenderType type);

    void stopDecoderCatch();

    void setReadFrameVideo(boolean isReadFrame);

    void setSmoothMode(boolean isSmoothMode);

    void setPlaySpeed(boolean isSeek, int speed);

    void setSoundType(int soundType);

    /**
     * Recording to a file reports through the IRecordMP4Listener given at start; the stop call
     * takes no arguments.
     */
    void startLocalRecord(String recordFileName, IRecordMP4Listener recordMP4Listener);

    void stopLocalRecord();

    int getCurrentStreamId();

    GLSurfaceView getGlSurfaceView();

    LocalFileParam getLocalFileParam(String recordFileName);

    void switchStream(int streamIndex);

    void switchVRMode(VRMode vrMode);

    void startMute();

    void stopMute();

    void activateVoice();

    void stopStream();

    void startTalk();

    void stopTalk();

    void clearDataAndCallback();

    void destroy();

    double getElectronicZoom();

    Bitmap captureVideoImage();

    /**
     * The single capture returns one Bitmap, while this form returns a list and takes a flag for
     * the second screen.
     */
    List<Bitmap> captureVideoImages(boolean secondScreenCaptureFlag);

    void setZoomActionType(int actionType);

    void setSecondScreenGLRenderer(GLSurfaceView.Renderer renderer);

    void setZoomScale(double zoomDiffValue, boolean isSeek);

    void setNotFrameCountCallback(Callback streamEndCallback);

    void setElectronicZoom(double zoomValue);

    void setPositionXY(float x, float y);

    VideoEncTypeEnum getMediaVideoEncType();

    void setVisibility(int visibility);

    void setBackgroundResource(int backgroundResource);

    void setVisibleState();

    void changeTimeOSDSize(float scaleSize);

    void setLayoutParams(ViewGroup.LayoutParams layoutParams);

    void setSurfaceCallback(SurfaceHolder.Callback callback);

    void setDoubleScreenSurfaceView(GLSurfaceView doubleScreenSurfaceView);

    void runPtzFlagChange();

    /**
     * Two setters share this name and differ only by callback type: the double flow callback here
     * and the plain TimeStampChangedCallback further down.
     */
    void setTimeStampChangedCallback(ZJPlayerView.DoubleFlowTimeStampChangedCallback timeStampChangedCallback);

    void simulatorVirtualJoysticControl(VRVirtualJoysticDirection vrVirtualJoysticDirection);

    void setDeviceZoomCallback(IResultValueCallback<Float> callback);

    void userHardDecoder(boolean useHardDecoder);

    void setTimeStampChangedCallback(ZJPlayerView.TimeStampChangedCallback timeStampChangedCallback);

    void setFailureLisener(IFailureLisener cruiseLisener);

    void enableGestureZoom(boolean enableGestureZoom);

    void enableGesturePtz(boolean enableGesturePtz);

    void setGestureDetector(GestureDetector gestureDetector);

    void setGestureUseBottomGLRenderer(boolean isGestureUseBottomGLRenderer);

    boolean handleTouch(MotionEvent event);

    void setSupportGestureDetector(boolean isGestureDetector);

    void setZoomValue(float zoomValue, boolean isStart);

    /**
     * The local file start takes only a timestamp callback and no start time, unlike the record
     * and cloud starts.
     */
    void startLocalFileStream(ZJPlayerView.TimeStampChangedCallback timeStampCallback);
}
