/*
 * Declares the operations of a media render view. These cover setting up a device or local-file
 * stream; live, record, cloud, cloud-or-card and local-file playback; talk and mute; recording to
 * a file; snapshots; zoom; moves by PTZCtrlTypeEnum direction; VR modes; gestures; and View-like
 * layout and lifecycle calls. Only signatures are fixed here, and call order and threading are
 * left to implementations.
 */
package com.evlevio.smarthome.viewer.business.impl;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.LocalFileParam;
import com.evlevio.smarthome.viewer.callback.Callback;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.IRecordMP4Listener;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IResultValueCallback;
import com.evlevio.smarthome.viewer.constant.AudioEncTypeEnum;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;
import java.util.List;

public interface IMediaRenderView {
    void runPtzFlagChange();

    /**
     * The device overload carries a VR mode and a stream-channel-created callback, which the
     * local-file initStream overload lacks.
     */
    void initStream(String deviceId, int openLiveCamIdTag, VRMode vrMode, boolean isStream16_18, ZJMediaRenderView.StreamChannelCreatedCallback openStreamChannelBack, ZJMediaRenderView.FirstVideoFrameShowCallback videoFrameShowFlagCallback, ZJMediaRenderView.PlayCallback playCallback);

    double getElectronicZoom();

    /**
     * Electronic zoom is set here as an absolute double, while setAppElectronicZoom takes a float
     * difference.
     */
    void setElectronicZoom(double zoomRate);

    void setAppElectronicZoom(float zoomDiffValue);

    VideoEncTypeEnum getMediaVideoEncType();

    void setDoubleScreenSurfaceView(GLSurfaceView glSurfaceView);

    void startRealTimeStream(int streamIndex, ZJMediaRenderView.TalkVolumeCallback talkVolumeCallback);

    void initStream(String localFilePath, int openLiveCamIdTag, ZJMediaRenderView.FirstVideoFrameShowCallback videoFrameShowFlagCallback, ZJMediaRenderView.PlayCallback playCallback);

    /**
     * Start and end times are Strings, and their format is not fixed by this interface.
     */
    void startRecordStream(String recordStartTime, String recordEndTime, ZJMediaRenderView.TimeStampChangedCallback recordTimeStampCallback);

    void startCloudOrCardStream(String startTime, String endTime, ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback);

    void startCloudStream(String startTime, String endTime, ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback);

    void startLocalFileStream(ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback);

    LocalFileParam getLocalFileParam(String filePath);

    void setVisibleState();

    void startLocalRecord(String filePath, IRecordMP4Listener recordMP4Listener);

    void onRecordResult(int errorCode, String filePath);

    GLSurfaceView getGlSurfaceView();

    /**
     * The two overloads differ only in callback type, so passing null needs a cast to pick one.
     */
    void setTimeStampChangedCallback(ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback);

    void setTimeStampChangedCallback(ZJMediaRenderView.DoubleFlowTimeStampChangedCallback timeStampChangedCallback);

    /**
     * Also overloaded with a one-boolean form, set3DPositionSwitch(boolean).
     */
    void set3DPositionSwitch(boolean is3DOpen, boolean isGesetureDetector);

    void activateVoice();

    void stopLocalRecord();

    Bitmap captureVideoImage();

    /**
     * Returns a list of bitmaps, where captureVideoImage returns a single one.
     */
    List<Bitmap> captureVideoImages();

    List<Bitmap> captureVideoImages(boolean isTempIsGsture);

    void pauseRecordStream();

    void resumeRecordStream();

    /**
     * Only the local-file seek reports success as a boolean; seekStream returns nothing and takes
     * the time as a String.
     */
    boolean seekLocalFileStream(int position);

    void seekStream(String timeStamp);

    void startStreamPlayScale(int playScale, int playMode);

    int getCurrentStreamId();

    void startMute();

    void stopMute();

    void startTalk();

    void stopTalk();

    void stopStream();

    void stopDecoderCatch();

    void setSoundType(int changeType);

    void videoMove(PTZCtrlTypeEnum direction, int leng);

    void setSmoothMode(boolean isSmoothMode);

    void setZoomScale(double scale, boolean isBaseCamera);

    /**
     * The flag is named positive here, while GLRenderer.setPlaySpeed names its flag isSeek.
     */
    void setPlaySpeed(boolean positive,int playSpeed);

    void setReadFrameVideo(boolean isReadFrame);

    void setTimeLIneMode(int timeLineMode);

    void clearDataAndCallback();

    void setNotFrameCountCallback(Callback cb);

    void setAutoVideoMove(boolean needautomove, boolean isHorizontal);

    void userHardDecoder(boolean isHard);

    void orientationChanged(int orientation);

    void orientationChanged(int orientation, boolean isUserGLRendererForTemp);

    void changeTimeOSDSize(float size);

    /**
     * Takes ZJMediaRenderView.VideoRenderType, a different enum from GLRenderer.VideoRenderType,
     * so values cannot be passed across directly.
     */
    void setVideoRenderType(ZJMediaRenderView.VideoRenderType videoRenderType);

    void switchShot(int groupId);

    void switchStream(int streamIndex);

    void switchVRMode(VRMode vrMode);

    void enableAutoCruise(boolean enable);

    void enableGestureZoom(boolean isEnable);

    void enableGesturePtz(boolean enablePtz);

    void simulatorVirtualJoysticControl(VRVirtualJoysticDirection direction);

    void forceRevAudioEncType(AudioEncTypeEnum revAudioEncType);

    void setPositionXY(float x, float y);

    void setGestureUseBottomGLRenderer(boolean isGestureUseMixVideo);

    /**
     * Takes any GLSurfaceView.Renderer, so GLRenderer, BottomGLRenderer and GLRendererVR all fit.
     */
    void setSecondScreenGLRenderer(GLSurfaceView.Renderer renderer);

    void setSurfaceCallback(SurfaceHolder.Callback callback);

    boolean handleTouch(MotionEvent event);

    void setGestureDetector(GestureDetector detector);

    void setFailureLisener(IFailureLisener lisener);

    void setLayoutParams(ViewGroup.LayoutParams mediaViewParams);

    void setVisibility(int visibility);

    void setBackgroundResource(int resId);

    void destroy();

    void setSupportGestureDetector(boolean isGestureDetector);

    void set3DPositionSwitch(boolean is3DPosition);

    void setZoomActionType(int actionType);

    void setZoomScreen(int screen);

    /**
     * Results arrive as a Float through IResultValueCallback.
     */
    void setDeviceZoomCallback(IResultValueCallback<Float> callback);

    /**
     * Takes the device and camera explicitly, along with the lens id, control type and focal
     * length, and reports through IResultCallback.
     */
    void setLenFocalLenth(String deviceId, int camId, int lensId, int ctrlType, double focalLength, IResultCallback callback);

    void setZoomValue(float zoomValue, boolean isStart);

    void setPtzScreen(int screen);
}
