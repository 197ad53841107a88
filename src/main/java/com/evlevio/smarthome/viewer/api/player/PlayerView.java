/*
 * Plays one device's video, or a local file, inside the host ZJPlayerView. The encoding picks the
 * render surface: a MultiScreenImagePlayView for JPEG, or a GLSurfaceView driven by
 * MultiScreenGLRenderer, with an optional BottomGLRenderer for a second camera. Live, recorder,
 * cloud and local-file streams are opened through the stream instance, and each is registered with
 * a BaseTask so its state events reach mediaStreamStateCallback; a CREATE event leads to
 * creatHartDecode, which hands video and audio parameters to the renderers and audio device. A
 * RenderCtrlThread then requests redraws at a fixed pace, and handleTouch turns touches into pinch
 * zoom, two-finger drag, picture panning, 3D positioning taps and swipe PTZ commands. mStreamId,
 * streamType and videoEncType are shared by nearly every method, and stopStream resets mStreamId
 * to 0 so the next start opens a new stream.
 */
package com.evlevio.smarthome.viewer.api.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.amoment.audio.JNISoundTouch;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerStream;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.bean.config.AppSettingBean;
import com.evlevio.smarthome.viewer.bean.config.AudioParamBean;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.LocalFileParam;
import com.evlevio.smarthome.viewer.bean.config.StreamBean;
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean;
import com.evlevio.smarthome.viewer.bean.config.VideoCircleBean;
import com.evlevio.smarthome.viewer.bean.config.VideoParamBean;
import com.evlevio.smarthome.viewer.business.impl.AudioDevice;
import com.evlevio.smarthome.viewer.business.impl.BottomGLRenderer;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.business.impl.NativeMedia;
import com.evlevio.smarthome.viewer.business.impl.QueueHandler;
import com.evlevio.smarthome.viewer.business.impl.frame.VideoFrameControl;
import com.evlevio.smarthome.viewer.callback.Callback;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.IGetTimeZoneCallback;
import com.evlevio.smarthome.viewer.callback.IMediaStreamStateCallback;
import com.evlevio.smarthome.viewer.callback.IMediaStreamStateListener;
import com.evlevio.smarthome.viewer.callback.IRecordMP4Listener;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IResultValueCallback;
import com.evlevio.smarthome.viewer.constant.AudioEncTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.FunctionFailureEnum;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.evlevio.smarthome.viewer.constant.VideoEncTypeEnum;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import scheduler2.MainThreadSchedulers;
import schedulers.WorkSchedulers;

/**
 * 实现MediaRender接口的RenderView,基于SurfaceView实现
 */
public final class PlayerView implements IPlayerView, IRecordMP4Listener {
    /**
     * Static, so it is shared by every PlayerView; mediaStreamStateCallback compares each reported
     * stream id with it and calls setPlayState only when the id differs from the last one recorded
     * by any instance.
     */
    private static int currenStreamID;
    private final String TAG = "MediaRenderViewImpl";
    /**
     * The four values stored in streamType: the start methods set them, and pause, resume, local
     * recording, switchStream, the status listener and the teardown restart all read them.
     */
    private final int STREAM_TYPE_REALTIME = 0;
    private final int STREAM_TYPE_RECORD = 1;
    private final int STREAM_TYPE_CLOUD = 2;
    private final int STREAM_TYPE_LOCAL = 3;
    /**
     * Id of the open stream, 0 when none is open; stopStream returns early for values <= 0, and -1
     * is the value treated as a failed open after openLiveStreamEx. initRenderView(int, ...) opens
     * a new live stream only while this is <= 0.
     */
    private int mStreamId = 0;
    /**
     * Passed unchanged as the audio argument of openLiveStreamEx; nothing in this class changes it
     * from 1.
     */
    private int audioFlag = 1;//是否接收声音
    private int streamType = STREAM_TYPE_REALTIME;
    /**
     * The touch code treats 1 as portrait, where the lower picture is chosen by the touch-down Y;
     * any other value chooses it by comparing the host's current main camera id with the secondary
     * camera id.
     */
    private int orientation = 1;
    /**
     * Gate pinch zoom and swipe PTZ respectively; enableGestureZoom and enableGesturePtz set them
     * from outside.
     */
    private boolean enableGestureZoom = true;
    private boolean enableGesturePtz = true;
    /**
     * Forwarded as the last argument of setVideoParam to both renderers when a stream description
     * arrives, so a change through userHardDecoder only affects streams created afterwards.
     */
    private boolean useHardDecoder = true;
    private String mDeviceId; //当前视频画面的设备ID
    private String mLocalFilePath; //当前视频画面的本地文件地址
    /**
     * Set when a swipe has sent startCtrlPtz; ACTION_UP then sends stopCtrlPtz, provided scale is
     * exactly 1, and clears it.
     */
    private boolean isMovePtz;
    /**
     * Surface events of the GL view are forwarded to this; the forwarding code reads the field on
     * every event, so it may be set before or after the view is built.
     */
    private SurfaceHolder.Callback callback;
    private VRMode vrMode = VRMode.None;
    /**
     * Created in initRenderView only for a non-JPEG encoding with vrMode None, so it stays null
     * for JPEG and VR playback.
     */
    private MultiScreenGLRenderer hmGLRenderer;
    /**
     * Supplied from outside through setSecondScreenGLRenderer; it shares the current stream id
     * only when hasMultipleStreams is true, and takes zoom, offset and position input when
     * bottom-gesture routing is on.
     */
    private BottomGLRenderer secondScreenGLRenderer;//副摄像头
    private MultiScreenImagePlayView imagePlayView;
    private Context mContext;
    private MultiScreenGLRenderer renderer;
    private Handler handler;
    private GLSurfaceView glSurfaceView;//多媒体视频渲染View
    /**
     * Also redrawn by RenderCtrlThread alongside glSurfaceView when it is set.
     */
    private GLSurfaceView doubleScreenSurfaceView;//双屏播放多媒体视频渲染View
    private ZJPlayerView zjMediaRenderView;
    /**
     * UNKNOWN until resolved from the local file, the native stream description or the device's
     * first stream; getEncType stops querying once it is known. Nearly every method branches on
     * whether this is JPEG.
     */
    private VideoEncTypeEnum videoEncType = VideoEncTypeEnum.UNKNOWN;
    /**
     * Last requested stream index; kept for restarts by the status listener and teardown handler,
     * and checkBitmapAppSetting resamples captures only when it is 0.
     */
    private int streamIndex;
    private ZJPlayerView.TalkVolumeCallback talkVolumeCallback;//语音播放录制音频每帧数据时对应的声音大小回调监听器
    private RenderCtrlThread renderCtrlThread;//视频画面渲染控制
    private ZJPlayerView.StreamChannelCreatedCallback streamChannelCreatedCallback;
    private ZJPlayerView.FirstVideoFrameShowCallback firstVideoFrameShowCallback;
    private ZJPlayerView.PlayCallback playCallback;
    /**
     * Task of the current live stream; setLiveStream removes its audio stream id and cancels it
     * before registering a task for the new mStreamId.
     */
    private BaseTask liveStreamTask;
    private QueueHandler queueHandler;
    private IMediaStreamStateListener mediaStreamStateListener;
    /**
     * Camera tag passed to every open*Stream call; the value 65535 makes hasMultipleStreams true.
     */
    private int openLiveCamIdTag;
    /**
     * Kept with recordTimeStampCallback so deviceStatusListener can reopen recorder playback with
     * the same start time and callback.
     */
    private String recordStartTime;//录像回放开始时间
    private ZJPlayerView.TimeStampChangedCallback recordTimeStampCallback;//视频帧时间戳发生变化监听器
    private IRecordMP4Listener recordMP4Listener;
    private IFailureLisener cruiseLisener;
    private IResultValueCallback<Float> zooCallback;
    /**
     * Shared with the renderer and the pacing thread: creatHartDecode resets its timestamps for a
     * new stream, and RenderCtrlThread calls compareTime after each GL redraw request.
     */
    private VideoFrameControl videoFrameControl;
    private IZJViewerDevice viewerDevice;
    private boolean is3DOpen;
    JNISoundTouch soundTouch;
    /**
     * 移动数据
     */
    float x;
    /**
     * Position of the first finger at ACTION_DOWN; videoMove measures its deltas from here, and in
     * portrait the Y decides whether gestures address the lower picture.
     */
    float y;
    /**
     * Carry-over between pan steps: after the first step of a drag these hold the amount for the
     * next step instead of the fresh half-delta; ACTION_UP resets both to 0.
     */
    private float videoMoveX;
    private float videoMoveY;
    /**
     * Pinch scale written by twoFingerDrag, reset to 1 on each first-finger down; swipe PTZ and
     * the ACTION_UP PTZ stop run only while it is exactly 1.
     */
    private float scale = 1.0f;
    private float scalePoint;

    /**
     * Pending reset timer from runPtzFlagChange; disposed before a new one is scheduled and during
     * teardown.
     */
    private Disposable runPtzFlagDisposable;
    private Disposable waitTouchZoomDisposable; //屏蔽滑动镜头再操作变焦
    /**
     * Fetched in the device initStream; setZoomValue takes the camera id and zoom lens id from it.
     */
    private CameraBean cameraBean;
    /**
     * Set through setSupportGestureDetector; makes ACTION_UP send a PTZ stop outside cruise and 3D
     * positioning, and enables the 3D failure alert.
     */
    private boolean isGestureDetector;
    /**
     * When true, zoom, offset and position requests go to the bottom renderer if the gesture lies
     * on the lower picture; videoMove then leaves the main renderer alone.
     */
    private boolean isGestureUseBottomGLRenderer;

    /**
     * gestureListener is a field initializer, so it is already set when the detector is built
     * here. The record MP4 registration lets onRecordResult forward results and is undone in
     * onDestroy.
     */
    public PlayerView(Context mContext, ZJPlayerView zjMediaRenderView, VideoFrameControl videoFrameControl) {
        this.mContext = mContext;
        this.zjMediaRenderView = zjMediaRenderView;
        mGestureDetector = new GestureDetector(mContext, gestureListener);
        NativeInternal.getInstance().addRecordMP4Listener(this);
        this.videoFrameControl = videoFrameControl;
    }

    /**
     * The device object and its camera bean are fetched first because initRenderView and later
     * zoom calls read them; passing a null encoding makes initRenderView resolve it from the
     * device's first stream.
     */
    @Override
    public void initStream(String mDeviceId, int openLiveCamIdTag, VRMode vrMode, ZJPlayerView.StreamChannelCreatedCallback streamChannelCreatedCallback, ZJPlayerView.FirstVideoFrameShowCallback firstVideoFrameShowCallback, ZJPlayerView.PlayCallback playCallback) {
        viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        cameraBean = viewerDevice.getCameraBean(true);
        this.mDeviceId = mDeviceId;
        this.streamChannelCreatedCallback = streamChannelCreatedCallback;
        this.firstVideoFrameShowCallback = firstVideoFrameShowCallback;
        this.playCallback = playCallback;
        this.vrMode = vrMode;
        this.openLiveCamIdTag = openLiveCamIdTag;
        initRenderView(null);
    }

    /**
     * An empty device id is used, so getTimeZone and the empty-id checks in the touch code skip
     * device work for local files.
     */
    @Override
    public void initStream(String mLocalFilePath, int openLiveCamIdTag, ZJPlayerView.FirstVideoFrameShowCallback firstVideoFrameShowCallback, ZJPlayerView.PlayCallback playCallback) {
        String mDeviceId = "";
        this.mDeviceId = mDeviceId;
        viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        this.mLocalFilePath = mLocalFilePath;
        this.firstVideoFrameShowCallback = firstVideoFrameShowCallback;
        this.playCallback = playCallback;
        this.openLiveCamIdTag = openLiveCamIdTag;
        //根据本地文件，内部获取编码格式
        LocalFileParam fileParam = getLocalFileParam(mLocalFilePath);
        ZJLog.i(TAG, "initLocalFileStream filePath = " + mLocalFilePath + ", localFileParam = " + fileParam.toString());
        initRenderView(fileParam.getEncType());
    }

    @Override
    public void onRecordResult(int streamId, String filePath) {
        // Results are forwarded only after startLocalRecord has stored a listener; teardown clears
        // it again.
        if (null == recordMP4Listener) {
            return;
        }
        recordMP4Listener.onRecordResult(streamId, filePath);
    }

    /**
     * 设置屏幕方向
     *
     * @param orientation
     */
    @Override
    public void orientationChanged(int orientation, boolean useGlRender) {
        // Ignored in VR mode. With useGlRender true a JPEG stream is routed to the GL renderers
        // instead of the image view; the single-argument overload has no such override.
        if (vrMode != VRMode.None) {
            return;
        }

        this.orientation = orientation;
        //半球
        if (videoEncType == VideoEncTypeEnum.JPEG && !useGlRender) {
            if (imagePlayView != null) {
                imagePlayView.orientationChanged(orientation);
            }
        } else {
            if (hmGLRenderer != null) {
                hmGLRenderer.orientationChanged(orientation);
            }
            if (secondScreenGLRenderer != null) {
                secondScreenGLRenderer.orientationChanged(orientation);
            }
        }
    }

    /**
     * 设置方向
     *
     * @param orientation 1 竖屏  2  横屏
     */
    @Override
    public void orientationChanged(int orientation) {
        // Same routing as the two-argument overload with useGlRender false: JPEG goes to the image
        // view, anything else to whichever GL renderers exist.
        if (vrMode != VRMode.None) {
            return;
        }

        this.orientation = orientation;
        //半球
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            if (imagePlayView != null) {
                imagePlayView.orientationChanged(orientation);
            }
        } else {
            if (hmGLRenderer != null) {
                hmGLRenderer.orientationChanged(orientation);
            }
            if (secondScreenGLRenderer != null) {
                secondScreenGLRenderer.orientationChanged(orientation);
            }
        }
    }

    /**
     * 开启自动巡航
     *
     * @param action 1-开启自动巡航;0-关闭自动巡航
     */
    @Override
    public void enableAutoCruise(boolean action) {
        if (vrMode != VRMode.None) {
        }
    }

    /**
     * 移动视频画面
     *
     * @param direction 移动方向
     * @param distance  移动距离,3-10
     */
    @Override
    public void videoMove(PTZCtrlTypeEnum direction, int distance) {
        // The bottom renderer takes the offset only when bottom routing is on and the touch-down Y
        // lies in the lower half; the main renderer moves only while routing is off, so with
        // routing on and a touch on the upper half nothing moves.
        if (isGestureUseBottomGLRenderer && secondScreenGLRenderer != null && isDownBottomVideo()) {
            secondScreenGLRenderer.setOffset(direction, distance);
            return;
        }
        if (hmGLRenderer != null && !isGestureUseBottomGLRenderer) {
            hmGLRenderer.setOffset(direction, distance);
        }
    }

    /**
     * 设置视频画面自动移动
     *
     * @param horizontal  水平移动
     * @param perpendicle 垂直移动
     */
    @Override
    public void setAutoVideoMove(boolean horizontal, boolean perpendicle) {
        if (hmGLRenderer != null) {
            hmGLRenderer.setAutoMove(horizontal, perpendicle);
        }
    }

    /**
     * 设置流播放比例
     *
     * @param scaleX X方向缩放值
     * @param scaleY Y方向缩放值
     */
    @Override
    public void startStreamPlayScale(int scaleX, int scaleY) {
        // Applies to the current mStreamId through the stream instance rather than to a renderer.
        ZJViewerSdk.getInstance().getStreamInstance().setStreamPlayScale(mStreamId, scaleX, scaleY);
    }

    /**
     * 切换镜头,对于360摄像机来说只切换主镜头
     *
     * @param shotType 摄像头类型 1-主摄像头;2-副摄像头
     */
    @Override
    public void switchShot(int shotType) {
        if (hmGLRenderer != null) {
            hmGLRenderer.switchShot(shotType);
        }
    }

    /**
     * 启动实时视频播放,默认不开启语音
     *
     * @param streamIndex        码流索引，0-实时高清;1-实时标清
     * @param talkVolumeCallback 语音播放录制音频每帧数据时对应的声音大小回调监听器
     */
    @Override
    public void startRealTimeStream(int streamIndex, ZJPlayerView.TalkVolumeCallback talkVolumeCallback) {
        // reInit true allows one delayed retry in initRenderView(int, ...) if the stream or
        // encoding cannot be resolved yet.
        _startRealTimeStream(streamIndex, talkVolumeCallback, true);
    }

    // 设备状态是否发生过变化
    private boolean statusChanged;
    // 初始化设备状态
    private int initStatus;
    // 设备状态监听器
    IDeviceStatusListener deviceStatusListener = new IDeviceStatusListener() {
        @Override
        public void onDeviceStatusChange(String messageID, String deviceId, DeviceStatusEnum status) {
            // Only events for this view's device count. initStatus is the status sampled at the
            // last start, so a restart happens only for a device that was offline then and now
            // reports online or usable; statusChanged is set for any event of this device.
            if (!TextUtils.isEmpty(deviceId) && deviceId.equals(mDeviceId)) {
                if (initStatus == DeviceStatusEnum.OFFLINE.intValue()) {
                    //初始状态离线,如果收到上线通知,重新startRealTimeStream
                    if (status == DeviceStatusEnum.ONLINE || status == DeviceStatusEnum.CANUSE) {
                        // An open stream is closed first so the restart opens a fresh one; cloud
                        // and local playback are not restarted by this listener.
                        if (mStreamId > 0) {
                            stopStream();
                        }
                        if (streamType == STREAM_TYPE_REALTIME) {
                            startRealTimeStream(streamIndex, talkVolumeCallback);
                        } else if (streamType == STREAM_TYPE_RECORD) {
                            startRecordStream(recordStartTime, recordTimeStampCallback);
                        }
                    }
                }
                statusChanged = true;
            }
        }
    };

    /**
     * 启动云帧实时视频播放,默认不开启语音
     *
     * @param streamIndex
     * @param talkVolumeCallback
     */
    private void _startRealTimeStream(int streamIndex, ZJPlayerView.TalkVolumeCallback talkVolumeCallback, boolean reInit) {
        // Redraw pacing is switched back on before the stream opens; stopStream clears the flag
        // again.
        if (renderCtrlThread != null) {
            renderCtrlThread.isDrawFrame = true;
        }
        this.streamIndex = streamIndex;
        this.talkVolumeCallback = talkVolumeCallback;
        // A non-Integer entry or an exception while reading it counts as online, while a missing
        // map or device entry counts as offline, which defers the open to deviceStatusListener.
        Map<String, Integer> deviceStatusMap = NativeInternal.getInstance().getDeviceStatusMap();
        if (!TextUtils.isEmpty(mDeviceId) && deviceStatusMap != null && deviceStatusMap.containsKey(mDeviceId)) {
            Object deviceStatus = deviceStatusMap.get(mDeviceId);
            try {
                if (deviceStatus instanceof Integer) {
                    initStatus = (Integer) deviceStatus;
                } else {
                    initStatus = DeviceStatusEnum.ONLINE.intValue();
                }
            } catch (Exception e) {
                initStatus = DeviceStatusEnum.ONLINE.intValue();
            }
        } else {
            initStatus = DeviceStatusEnum.OFFLINE.intValue();
        }
        ZJLog.i(TAG, "startRealTimeStream deviceId:" + mDeviceId + ",streamIndex:" + streamIndex + ",initStatus:" + initStatus + "  videoEncType = " + videoEncType);
        // streamType is set before the listener is added, so the listener's restart branch picks
        // the live stream.
        streamType = STREAM_TYPE_REALTIME;
        NativeInternal.getInstance().addDeviceStatusListener(deviceStatusListener);

        // Online, usable and sleeping devices open the stream now; an id containing an underscore
        // opens it whatever its status. Any other device opens nothing here and is restarted by
        // deviceStatusListener once it reports online or usable.
        if (initStatus == DeviceStatusEnum.ONLINE.intValue() || initStatus == DeviceStatusEnum.CANUSE.intValue() || initStatus == DeviceStatusEnum.SLEEP.intValue()) {
            initRenderView(streamIndex, talkVolumeCallback, reInit);
            ZJLog.i(TAG, "startRealTimeStream FLAG3 setLiveStream streamIndex = " + streamIndex);
            setLiveStream(streamIndex);
        } else if (!TextUtils.isEmpty(mDeviceId) && mDeviceId.contains("_")) {
            initRenderView(streamIndex, talkVolumeCallback, reInit);
            ZJLog.i(TAG, "startRealTimeStream FLAG3 setLiveStream streamIndex = " + streamIndex);
            setLiveStream(streamIndex);
        }
    }

    /**
     * 启动录像机录像文件回放
     *
     * @param startTime            启动播放时间，UTC时间，格式yyyyMMddHHmmss,
     *                             或次秒数
     * @param timeStampCallback 视频帧时间戳发生变化回调监听器
     */
    @Override
    public void startRecordStream(String startTime, ZJPlayerView.TimeStampChangedCallback timeStampCallback) {
        // Closes any open stream first, so the recorder stream replaces the live one instead of
        // running beside it.
        stopStream();
        recordStartTime = startTime;
        recordTimeStampCallback = timeStampCallback;

        Map<String, Integer> deviceStatusMap = NativeInternal.getInstance().getDeviceStatusMap();
        String statusDid = "";
        // The status key is the part before the first underscore when there is one: an id "abc_2"
        // is looked up as "abc", while "abc" is looked up as itself.
        if (!TextUtils.isEmpty(mDeviceId)) {
            String[] lenths = mDeviceId.split("_");
            ZJLog.d(TAG, "lenths:" + lenths.length);
            statusDid = lenths.length > 1 ? lenths[0] : mDeviceId;
            ZJLog.d(TAG, "statusDid:" + statusDid);
        }
        if (!TextUtils.isEmpty(statusDid) && deviceStatusMap != null && deviceStatusMap.containsKey(statusDid)) {
            Object deviceStatus = deviceStatusMap.get(statusDid);
            try {
                if (deviceStatus instanceof Integer) {
                    initStatus = (Integer) deviceStatus;
                } else {
                    initStatus = DeviceStatusEnum.ONLINE.intValue();
                }
            } catch (Exception e) {
                initStatus = DeviceStatusEnum.ONLINE.intValue();
            }
        } else {
            initStatus = DeviceStatusEnum.OFFLINE.intValue();
        }

        streamType = STREAM_TYPE_RECORD;
        NativeInternal.getInstance().addDeviceStatusListener(deviceStatusListener);

        // Unlike the live path, only online or usable devices open a recorder stream; sleeping and
        // other states open nothing until the status listener fires.
        if (initStatus == DeviceStatusEnum.CANUSE.intValue() || initStatus == DeviceStatusEnum.ONLINE.intValue()) {
            mStreamId = ZJViewerSdk.getInstance().getStreamInstance().openRecordStream(mDeviceId, openLiveCamIdTag, startTime);

            ZJLog.writeLogToFile(TAG, "startRecordStream deviceId:" + mDeviceId + ",startTime:" + startTime + ",streamId:" + mStreamId + " openLiveCamIdTag = " + openLiveCamIdTag);
            // Routes state events for this stream id to mediaStreamStateCallback, where CREATE
            // triggers decoder setup through setPlayState.
            BaseTask task = new BaseTask(mStreamId, BaseTask.TASK_TYPE_STREAM, mediaStreamStateCallback);
            NativeInternal.getInstance().addCallback(mStreamId, task);

            // The JPEG branch needs imagePlayView and the other branch needs hmGLRenderer outside
            // VR, so initStream must have built the matching view for this encoding first.
            if (videoEncType == VideoEncTypeEnum.JPEG) {
                imagePlayView.startRecordStream(mDeviceId, startTime);
                imagePlayView.setTimeStampChangedCallback(timeStampCallback);
            } else {
                if (vrMode == VRMode.None) {
                    hmGLRenderer.setTimeStampChangedCallback(timeStampCallback);
                    // Passes false where setLiveStream passes true for the same renderer call.
                    hmGLRenderer.setLiveStreamId(mStreamId, false);
                    if (secondScreenGLRenderer != null && hasMultipleStreams()) {
                        secondScreenGLRenderer.setLiveStreamId(mStreamId, false);
                    }
                }
            }
            // Registers the stream with the audio device; stopStream removes it again.
            AudioDevice.getInstance().addStreamId(mStreamId);
        }
    }

    /**
     * 启动云帧录像文件播放（充电电池的录像帧也是在云帧）,
     *
     * @param startTime            启动播放时间，UTC时间，格式yyyyMMddHHmmss,
     * @param timeStampCallback 视频帧时间戳发生变化回调监听器
     */
    @Override
    public void startCloudStream(String startTime, ZJPlayerView.TimeStampChangedCallback timeStampCallback) {
        // Unlike startRecordStream it neither closes an open stream nor checks device status.
        streamType = STREAM_TYPE_CLOUD;
        ZJLog.i(TAG, "startCloudStream deviceId:" + mDeviceId + ",startTime:" + startTime);
        mStreamId = ZJViewerSdk.getInstance().getStreamInstance().openCloudStream(mDeviceId, openLiveCamIdTag, startTime);
        // Resolves the encoding with camera id 0 before choosing between the image view and the GL
        // renderers; an encoding already known is kept.
        getEncType(mStreamId, 0);
        BaseTask task = new BaseTask(mStreamId, BaseTask.TASK_TYPE_STREAM, mediaStreamStateCallback);
        NativeInternal.getInstance().addCallback(mStreamId, task);
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            imagePlayView.startRecordStream(mDeviceId, startTime);
            imagePlayView.setTimeStampChangedCallback(timeStampCallback);
        } else {
            if (vrMode == VRMode.None) {
                hmGLRenderer.setTimeStampChangedCallback(timeStampCallback);
                hmGLRenderer.setLiveStreamId(mStreamId, false);
                if (secondScreenGLRenderer != null && hasMultipleStreams()) {
                    secondScreenGLRenderer.setLiveStreamId(mStreamId, false);
                }
            }
        }
        AudioDevice.getInstance().addStreamId(mStreamId);
    }

    /**
     * 设置流数据监听回调
     */
    public void setMediaStreamStateListener(IMediaStreamStateListener mediaStreamStateListener) {
        this.mediaStreamStateListener = mediaStreamStateListener;
    }

    /**
     * 获取视频编码类型
     */
    private void getVideoEncType() {
        // Reads the encoding of the first stream in the device's camera info; a null or empty
        // list, or a null first entry, leaves videoEncType unchanged and only logs.
        if (viewerDevice == null) {
            viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        }
        List<StreamBean> streamerList = viewerDevice.getCamInfo().getStreamerList();
        if (null == streamerList || streamerList.size() == 0) {
            ZJLog.e(TAG, "getVideoEncType streamList is null");
            return;
        }
        StreamBean streamBean = streamerList.get(0);
        if (streamBean == null) {
            ZJLog.e(TAG, "getVideoEncType stream is null");
            return;
        }
        videoEncType = streamBean.getVideoParam().getEncodeType();
        ZJLog.e(TAG, "getVideoEncType videoEncType:" + videoEncType);
    }

    /**
     * Replaces the previous live task: its audio id is removed and its request cancelled before a
     * task for the current mStreamId is registered.
     */
    private void setLiveStream(int streamIndex) {
        if (liveStreamTask != null) {
            AudioDevice.getInstance().removeStreamId(liveStreamTask.getTaskId());
            liveStreamTask.cancelRequest();
        }
        liveStreamTask = new BaseTask(mStreamId, BaseTask.TASK_TYPE_STREAM, mediaStreamStateCallback);
        NativeInternal.getInstance().addCallback(mStreamId, liveStreamTask);
        // JPEG playback starts the image view's own real-time request by device id; GL playback
        // outside VR gives the renderers the index and the stream id with the live flag set.
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            // 如果是半球,则直接定时回调请求JPEG数据进行展示
            if (imagePlayView != null) {
                imagePlayView.startRealTimeStream(mDeviceId);
            }
        } else {
            if (vrMode == VRMode.None) {
                if (hmGLRenderer != null) {
                    hmGLRenderer.setStreamIndex(streamIndex);
                    hmGLRenderer.setLiveStreamId(mStreamId, true);
                }
                if (secondScreenGLRenderer != null && hasMultipleStreams()) {
                    secondScreenGLRenderer.setLiveStreamId(mStreamId, true);
                }
            }
        }
        AudioDevice.getInstance().addStreamId(mStreamId);
        ZJLog.e(TAG, "startRealTimeStream: mStreamId: " + mStreamId);
    }

    /**
     * 获取输入类型，或用户自定义传入某一类型
     *
     * @return
     */
    public int getDecodeType(int speakTypesSupport) {
        // 优先查找A-law
        int decodeType = AudioEncTypeEnum.PCM16.intValue();
        // Checks support bits in the fixed order G711A, G711U, PCM16, AAC, and a type matches only
        // when all bits of its value are set. With no match the result stays PCM16; a mask holding
        // the AAC and G711U bits yields G711U.
        if ((speakTypesSupport & AudioEncTypeEnum.G711A.intValue()) == AudioEncTypeEnum.G711A.intValue()) {
            decodeType = AudioEncTypeEnum.G711A.intValue();
        } else if ((speakTypesSupport & AudioEncTypeEnum.G711U.intValue()) == AudioEncTypeEnum.G711U.intValue()) {
            decodeType = AudioEncTypeEnum.G711U.intValue();
        } else if ((speakTypesSupport & AudioEncTypeEnum.PCM16.intValue()) == AudioEncTypeEnum.PCM16.intValue()) {
            decodeType = AudioEncTypeEnum.PCM16.intValue();
        } else if ((speakTypesSupport & AudioEncTypeEnum.AAC.intValue()) == AudioEncTypeEnum.AAC.intValue()) {
            decodeType = AudioEncTypeEnum.AAC.intValue();
        }
        return decodeType;
    }

    /**
     * 暂停录像机或者云帧录像文件当前播放,仅支持录像文件播放。实时直播不支持。
     */
    @Override
    public void pauseRecordStream() {
        // Pause and resume apply to recorder, cloud and local streams; with no open stream (id <=
        // 0) nothing is sent.
        if (streamType == STREAM_TYPE_REALTIME) {
            ZJLog.e(TAG, "pauseRecordStream only support record streaming & cloud streaming");
            return;
        }
        ZJLog.i(TAG, "pauseRecordStream mStreamId:" + mStreamId);
        if (mStreamId > 0) {
            ZJViewerSdk.getInstance().getStreamInstance().pauseStream(mStreamId);
        }
    }

    /**
     * 恢复录像机或者云帧录像文件当前播放,仅支持录像文件播放。实时直播不支持。
     */
    @Override
    public void resumeRecordStream() {
        if (streamType == STREAM_TYPE_REALTIME) {
            ZJLog.e(TAG, "resumeRecordStream only support record streaming & cloud streaming");
            return;
        }
        ZJLog.i(TAG, "resumeRecordStream mStreamId:" + mStreamId);
        if (mStreamId > 0) {
            ZJViewerSdk.getInstance().getStreamInstance().resumeStream(mStreamId);
        }
    }

    /**
     * 流轴工作模式，设置值为1、3时，会根据当前时轴位置和录像回放开始位置和结束位置，自动判定播放录像的方向（正向或者逆向）。
     * 若刚开始播放时，当前时轴位置比开始位置靠前，则默认正向播放，否则逆向播播放。0和2模式不判断播放方向。
     *
     * @param mode 0 为正常播放，1 为播放完成后停止，2 为循环播放，3为开启双向判断
     */
    @Override
    public void setTimeLIneMode(int mode) {
        if (hmGLRenderer != null) {
            hmGLRenderer.setTimeLIneMode(mode);
        }
    }

    /**
     * 重新定位当前播发，定位完成会默认恢复录像播放。
     *
     * @param seekTime seek到的时间点，时间格式为yyyyMMddHHmmss
     */
    @Override
    public void seekStream(String seekTime) {
        ZJViewerSdk.getInstance().getStreamInstance().seekStream(mStreamId, seekTime);
    }

    /**
     * 本地素材文件定位
     *
     * @param position 定位到的位置
     */
    @Override
    public boolean seekLocalFileStream(int position) {
        return ZJViewerSdk.getInstance().getStreamInstance().seekLocalFileStream(mStreamId, position);
    }

    /**
     * 前端开启3D定位后，控制端可以通过移动或者点击视频实现对建立3D定位
     * 3D定位功能开启时，不支持视频手势缩放操作
     *
     * @param is3DOpen       true : 开启3D定位
     *                       false: 关闭3D定位
     * @param isTempIsGsture 是否允许手势操作
     */
    @Override
    public void set3DPositionSwitch(boolean is3DOpen, boolean isTempIsGsture) {
        // Turning 3D positioning on restores the renderer's zoom rate; isTempIsGsture gates pinch
        // zoom in handleTouch and optical zoom in setZoomValue.
        this.is3DOpen = is3DOpen;
        this.isTempIsGsture = isTempIsGsture;
        if (hmGLRenderer != null) {
            if (is3DOpen) {
                hmGLRenderer.restoreZoomRate();
            }
        }
    }

    @Override
    public void set3DPositionSwitch(boolean is3DOpen) {
        this.is3DOpen = is3DOpen;
        // This overload derives gesture permission as the opposite of is3DOpen, so turning 3D on
        // also blocks pinch and optical zoom.
        isTempIsGsture = !is3DOpen;
        if (hmGLRenderer != null) {
            if (is3DOpen) {
                hmGLRenderer.restoreZoomRate();
            }
        }
    }

    /**
     * set lenthFocusLenth
     *
     * @param deviceId
     * @param camid
     * @param lenid
     * @param mode     0:缩小视角，1：放大视角
     * @param speed    变倍速度
     * @param callback
     */
    @Override
    public void setLenFocalLenth(String deviceId, int camid, int lenid, int mode, double speed, IResultCallback callback) {
        viewerDevice.setLenFocalLenth(deviceId, camid, lenid, mode, speed, callback);
    }

    /**
     * 设置视频宽高比
     *
     * @param type
     */
    @Override
    public void setVideoRenderType(ZJPlayerView.VideoRenderType type) {
        if (vrMode != VRMode.None) {
            return;
        }

        if (videoEncType == VideoEncTypeEnum.JPEG) {
            if (imagePlayView != null) {
                imagePlayView.setRenderType(type);
            }
        } else {
            // Maps each player render type to the renderer enum value of the same name; any value
            // other than FIT_XY, FIT_XY_WITH_RATIO and CENTER_CROP becomes FIT_CENTER.
            MultiScreenGLRenderer.VideoRenderType VideoRenderType = type == ZJPlayerView.VideoRenderType.FIT_XY ? MultiScreenGLRenderer.VideoRenderType.FIT_XY : type == ZJPlayerView.VideoRenderType.FIT_XY_WITH_RATIO ? MultiScreenGLRenderer.VideoRenderType.FIT_XY_WITH_RATIO : type == ZJPlayerView.VideoRenderType.CENTER_CROP ? MultiScreenGLRenderer.VideoRenderType.CENTER_CROP : MultiScreenGLRenderer.VideoRenderType.FIT_CENTER;
            if (hmGLRenderer != null) {
                hmGLRenderer.setVideoRenderType(VideoRenderType);
            }
        }
    }

    /**
     * 停止当前播放视频的解码
     */
    @Override
    public void stopDecoderCatch() {
        hmGLRenderer.stopDecoderCatch();
    }

    /**
     * 启动显示的画面需要实时的Catch数据
     *
     * @param isReadFrame
     */
    @Override
    public void setReadFrameVideo(boolean isReadFrame) {
        hmGLRenderer.setReadFrameVideo(isReadFrame);
    }

    /**
     * 设置是否开启图像渲染平滑模式。对部分分辨率较小的视频会有平滑锯齿的作用。
     * 建议只在视频大小小于等于640*480时使用。
     *
     * @param isSmoothMode true：开启图像渲染平滑模式；false：关闭图像渲染平滑模式
     */
    @Override
    public void setSmoothMode(boolean isSmoothMode) {
        // No effect in VR mode or for JPEG, the cases in which hmGLRenderer is not built.
        if (vrMode != VRMode.None) {
            return;
        }
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            return;
        }
        hmGLRenderer.setSmoothMode(isSmoothMode);
    }

    @Override
    public void setPlaySpeed(boolean isSeek, int speed) {
        hmGLRenderer.setPlaySpeed(isSeek, speed);
    }

    /**
     * 设置当前视频的声音类型
     *
     * @param soundType 音效模式
     */
    @Override
    public void setSoundType(int soundType) {
        ZJLog.i(TAG, "setSoundType:" + soundType);
    }

    /**
     * 启动本地录像,不支持多码流
     *
     * @param recordFileName
     */
    @Override
    public void startLocalRecord(String recordFileName, IRecordMP4Listener recordMP4Listener) {
        // Local MP4 recording is allowed only for live streams; the listener is stored before
        // recording starts so onRecordResult can forward the finished file path.
        if (streamType != STREAM_TYPE_REALTIME) {
            ZJLog.e(TAG, "startRecord fail streamType:" + streamType);
            return;
        }
        this.recordMP4Listener = recordMP4Listener;
        ZJLog.i(TAG, "startRecord streamId:" + mStreamId + ",filePath:" + recordFileName);
        ZJViewerSdk.getInstance().getStreamInstance().startRecordMP4(mStreamId, recordFileName);
    }

    /**
     * 停止本地录像
     */
    @Override
    public void stopLocalRecord() {
        ZJLog.i(TAG, "stopRecord streamId:" + mStreamId);
        ZJViewerSdk.getInstance().getStreamInstance().stopRecordMP4(mStreamId);
    }

    /**
     * 获取当前播放流ID
     */
    @Override
    public int getCurrentStreamId() {
        return mStreamId;
    }

    /**
     * 获取渲染View,可以面板add到其他控件上
     */
    @Override
    public GLSurfaceView getGlSurfaceView() {
        return glSurfaceView;
    }

    /**
     * 获取素材文件信息，encType 素材文件编码格式
     */
    @Override
    public LocalFileParam getLocalFileParam(String recordFileName) {
        return ZJViewerSdk.getInstance().getStreamInstance().getLocalFileParam(recordFileName);
    }

    /**
     * 是否同时打开多路摄像头码流
     */
    private boolean hasMultipleStreams() {
        // True when the camera tag given at init is 65535; the bottom renderer then shares the
        // stream id and stopStream also closes id mStreamId + 1.
        return openLiveCamIdTag == 65535;
    }

    /**
     * 根据视频编码类型创建渲染View，JPEG使用图片播放View，其它使用GL渲染
     *
     * @param videoEncType 为空或未知时从设备信息中获取
     */
    private void initRenderView(VideoEncTypeEnum videoEncType) {
        // Falls back to the host view's context and does nothing without one, which is the case
        // after onDestroy cleared both.
        if (mContext == null && zjMediaRenderView != null) {
            mContext = zjMediaRenderView.getContext();
        }
        if (mContext == null) {
            return;
        }
        // A known encoding passed in wins; null or UNKNOWN falls back to the device's first
        // stream, and if that leaves it UNKNOWN the GL branch is taken because only JPEG selects
        // the image view.
        if (videoEncType != null && videoEncType != VideoEncTypeEnum.UNKNOWN) {
            this.videoEncType = videoEncType;
        } else {
            getVideoEncType();
        }
        ZJLog.d(TAG, " initRenderView   videoEncType = " + this.videoEncType + "  vrMode = " + vrMode + "   glSurfaceView = " + glSurfaceView);
        //半球
        if (this.videoEncType == VideoEncTypeEnum.JPEG) {
            // The image view is created once; later calls with a JPEG encoding keep the existing
            // view.
            if (imagePlayView == null) {
                imagePlayView = new MultiScreenImagePlayView(mContext);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                imagePlayView.setLayoutParams(params);
                getTimeZone();
                // The host is emptied first so only one render surface sits in it.
                zjMediaRenderView.removeAllViews();
                imagePlayView.setTag("\u4e00");
                zjMediaRenderView.addView(imagePlayView);
                imagePlayView.setFirstVideoFrameShowCallback(firstVideoFrameShowCallback);
                // Clicks on the image view are passed on so the host's click listener fires; on
                // the GL path onSingleTapUp does the same.
                imagePlayView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (zjMediaRenderView != null) {
                            zjMediaRenderView.performClick();
                        }
                    }
                });
            }
        } else if (glSurfaceView == null) {
            // Built once for non-JPEG encodings; later calls reuse the existing surface and
            // renderer.
            glSurfaceView = new GLSurfaceView(mContext);
            glSurfaceView.getHolder().setSizeFromLayout();
            // The anonymous holder callback reads the callback field on each event, so a callback
            // set later through setSurfaceCallback still receives surface events.
            glSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(@NonNull SurfaceHolder holder) {
                    if (callback != null) {
                        callback.surfaceCreated(holder);
                    }
                }

                @Override
                public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
                    if (callback != null) {
                        callback.surfaceChanged(holder, format, width, height);
                    }
                }

                @Override
                public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                    if (callback != null) {
                        callback.surfaceDestroyed(holder);
                    }
                }
            });
            // OpenGL ES 2.0 context with 8 bits per RGBA channel, a 16-bit depth buffer and no
            // stencil buffer.
            glSurfaceView.setEGLContextClientVersion(2);
            glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            if (vrMode == VRMode.None) {
                // Zoom devices give the renderer their primary camera id; other devices use camera
                // 0.
                int camId = viewerDevice.isZoomDevice() ? getCamId(true) : 0;
                ZJLog.d("initRenderView", "set camId deviceId:" + mDeviceId + "  camId:" + camId);
                AppSettingBean peerAppSetting = viewerDevice.getPeerAppSetting();
                hmGLRenderer = new MultiScreenGLRenderer(mContext, glSurfaceView, mDeviceId, camId, videoFrameControl, peerAppSetting.getScreenSplit());
                glSurfaceView.setRenderer(hmGLRenderer);
                hmGLRenderer.setFirstVideoFrameShowCallback(firstVideoFrameShowCallback);
                glSurfaceView.setTag("\u4e00");
            }
            // Frames are drawn only on requestRender, which RenderCtrlThread issues every 25 ms
            // for GL playback.
            glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            glSurfaceView.setZOrderOnTop(false);
            glSurfaceView.setZOrderMediaOverlay(false);
            zjMediaRenderView.removeAllViews();
            zjMediaRenderView.addView(glSurfaceView);
        }
        Log.e(TAG, "initRenderView: renderCtrlThread = " + renderCtrlThread);
        // One pacing thread per view; later calls only update its encoding so it picks the JPEG or
        // GL redraw branch.
        if (renderCtrlThread == null) {
            renderCtrlThread = new RenderCtrlThread(this, videoFrameControl);
            renderCtrlThread.start();
        }
        Log.e(TAG, "initRenderView: renderCtrlThread.setVideoEncType = " + this.videoEncType);
        renderCtrlThread.setVideoEncType(this.videoEncType);
    }

    /**
     * 打开实时流并在拿到编码类型后创建渲染View，拿不到时延迟1秒重试一次
     */
    private void initRenderView(int streamIndex, ZJPlayerView.TalkVolumeCallback talkVolumeCallback, boolean reInit) {
        // Opens a live stream only when none is open, so the delayed retry and repeated starts
        // reuse a stream already opened.
        if (mStreamId <= 0) {
            mStreamId = ZJViewerSdk.getInstance().getStreamInstance().openLiveStreamEx(mDeviceId, audioFlag, openLiveCamIdTag, streamIndex);
        }
        // -1 means the open failed; when the open succeeded and the encoding resolves for the
        // primary camera, the render view is built at once.
        if (mStreamId != -1 && getEncType(mStreamId, viewerDevice.getCameraID(true))) {
            ZJLog.i(TAG, "startRealTimeStream FLAG1 mStreamId = " + mStreamId + " videoEncType = " + videoEncType);
            initRenderView(videoEncType);
            return;
        }
        // Only the first attempt (reInit true) schedules a retry, and the retry passes false, so
        // at most one retry runs per start. An open that returned -1 is attempted again after 1000
        // ms because -1 <= 0, and setLiveStream runs after the retry whatever its outcome.
        if (reInit && (mStreamId == -1 || videoEncType == VideoEncTypeEnum.UNKNOWN)) {
            ZJLog.i(TAG, "startRealTimeStream FLAG2 mStreamId = " + mStreamId + " videoEncType = " + videoEncType);
            if (handler == null) {
                // The retry runs on the main looper, like the view work it does.
                handler = new Handler(Looper.getMainLooper());
            }
            handler.postDelayed(() -> {
                ZJLog.i(TAG, "startRealTimeStream FLAG_RETRY mDeviceId = " + mDeviceId + " mStreamId = " + mStreamId + " streamIndex = " + streamIndex);
                initRenderView(streamIndex, talkVolumeCallback, false);
                setLiveStream(streamIndex);
            }, 1000L);
        }
    }

    /**
     * 根据视频编码信息构建解码
     */
    private void creatHartDecode() {
        // With no current id, the id held by hmGLRenderer is used.
        if (mStreamId == 0 && hmGLRenderer != null) {
            mStreamId = hmGLRenderer.liveStreamId;
        }
        // Runs on stream CREATE: the primary camera's description sets video parameters on the
        // renderer and audio sample rate and channels on the audio device.
        IZJViewerStream streamInstance = ZJViewerSdk.getInstance().getStreamInstance();
        streamInstance.setVideoEncType(videoEncType);
        StreamDescBean streamDesc = streamInstance.getStreamDesc(mStreamId, getCamId(true));
        if (streamDesc != null) {
            setStreamDesc(streamDesc);
            AudioParamBean audioParam = streamDesc.getAudioParam();
            int audioEncType = audioParam.getEncType().intValue();
            // 设置音频采样率和通道
            AudioDevice.getInstance().setAudioParam(audioParam);
            // Starts a pacing thread if none exists, then resets frame timestamps so pacing starts
            // afresh for the new stream.
            if (renderCtrlThread == null) {
                renderCtrlThread = new RenderCtrlThread(this, videoFrameControl);
                renderCtrlThread.setVideoEncType(videoEncType);
                renderCtrlThread.start();
            }
            videoFrameControl.resetTimeStamp();
            renderCtrlThread.isDrawFrame = true;
            // 本地文件播放时，打开声音
            if (streamType == STREAM_TYPE_LOCAL) {
                activateVoice();
            }
        }
        // With multiple streams the secondary camera's description of the same stream id
        // configures the bottom renderer.
        if (hasMultipleStreams()) {
            int camId = getCamId(false);
            StreamDescBean streamDesc2 = streamInstance.getStreamDesc(mStreamId, camId);
            ZJLog.d("MediaRenderViewImpl", "dddddmediaStreamId2222  getStreamDesc mStreamId:" + mStreamId + "   camId:" + camId);
            setSecondStreamDesc(streamDesc2);
        }
    }

    /**
     * Creates the device object on demand and returns 0 if none can be made.
     */
    private int getCamId(boolean isCamPrimary) {
        ZJViewerSdk instance = ZJViewerSdk.getInstance();
        if (viewerDevice == null) {
            viewerDevice = instance.newDeviceInstance(mDeviceId);
        }
        if (viewerDevice == null) {
            return 0;
        }
        return viewerDevice.getCameraID(isCamPrimary);
    }

    /**
     * Queries only while the encoding is UNKNOWN, first from the native stream description for the
     * given camera, then from the device's first stream, and returns whether an encoding is now
     * known. Nothing in this class sets it back to UNKNOWN, so a resolved encoding carries over to
     * later streams.
     */
    private boolean getEncType(int mStreamId, int camId) {
        if (videoEncType == VideoEncTypeEnum.UNKNOWN) {
            StreamDescBean streamDesc = new StreamDescBean();
            NativeMedia.getInstance().getStreamDesc(camId, mStreamId, streamDesc);
            videoEncType = streamDesc.getVideoParam().getEncodeType();
            if (videoEncType == VideoEncTypeEnum.UNKNOWN) {
                getVideoEncType();
            }
            ZJLog.d("mediaRenderViewImpl", "dddddmediaStreamId3333  getEncType2 streamId = " + mStreamId + "  videoEncType = " + videoEncType + " camId:" + camId);
        }
        return videoEncType != VideoEncTypeEnum.UNKNOWN;
    }

    /**
     * Only GL playback outside VR passes width, height, the H.265 flag, frame rate and frame
     * interval to the bottom renderer; a null video parameter is logged and ignored.
     */
    private void setSecondStreamDesc(StreamDescBean streamDesc) {
        VideoParamBean videoParam = streamDesc.getVideoParam();
        if (videoParam == null) {
            ZJLog.e("setStreamDescSecond", "setStreamDesc videoParam null");
            return;
        }
        //半球
        if (videoEncType != VideoEncTypeEnum.JPEG && vrMode == VRMode.None) {
            if (secondScreenGLRenderer != null) {
                ZJLog.e("setStreamDescSecond", "second setVideoParam");
                secondScreenGLRenderer.setVideoParam(videoParam.getVideoWidth(), videoParam.getVideoHeight(), videoParam.getEncodeType() == VideoEncTypeEnum.H265 ? true : false, videoParam.getFrameRate(), videoParam.getFrameInterval(), useHardDecoder);
            }
        }
    }

    /**
     * 设置媒体流视频帧参数
     *
     * @param streamDesc
     */
    private void setStreamDesc(StreamDescBean streamDesc) {
        // A null video parameter stops here before either render path is touched.
        VideoParamBean videoParam = streamDesc.getVideoParam();
        if (videoParam == null) {
            ZJLog.e(TAG, "setStreamDesc videoParam null");
            return;
        }
        //半球
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            imagePlayView.setMediaDescribe(mStreamId, streamDesc);
        } else {
            if (vrMode == VRMode.None) {
                if (hmGLRenderer != null) {
                    hmGLRenderer.setVideoParam(videoParam.getVideoWidth(), videoParam.getVideoHeight(), videoParam.getEncodeType() == VideoEncTypeEnum.H265, videoParam.getFrameRate(), videoParam.getFrameInterval(), useHardDecoder);
                }
            } else {
                //vr模式
                VideoCircleBean videoCircle = streamDesc.getVideoCircle();
                // In VR mode a circle whose C2y exceeds 10000 is overwritten with fixed centre,
                // angle and radius values, written into the description object itself.
                if (videoCircle != null && videoCircle.getC2y() > 10000) {
                    videoCircle.setC1X(896);
                    videoCircle.setC1y(528);
                    videoCircle.setC2x(0);
                    videoCircle.setC2y(0);
                    videoCircle.setAngle(54.07918);
                    videoCircle.setRadius(900);
                }
            }
        }
    }

    /**
     * 释放渲染器相关资源
     *
     * @param renderViewFinalDestroy true:RenderView不再使用,Activity完成前调整
     */
    private void onDestroy(boolean renderViewFinalDestroy) {
        // Unregisters listeners and the stream callback, stops the pacing thread, then frees
        // renderers; an exception is printed and skips the remaining steps.
        try {
            ZJLog.i(TAG, "RenderView destroy enter");
            NativeInternal.getInstance().removeDeviceStatusListener(deviceStatusListener);
            NativeInternal.getInstance().removeRecordMP4Listener(this);
            NativeInternal.getInstance().removeCallback(mStreamId);
            if (runPtzFlagDisposable != null && !runPtzFlagDisposable.isDisposed()) {
                runPtzFlagDisposable.dispose();
            }
            // renderFlag ends the loop, interrupt wakes a sleeping thread, and join waits for it
            // to exit, so the thread has finished before the renderers below are destroyed.
            if (renderCtrlThread != null) {
                renderCtrlThread.renderFlag = false;
                renderCtrlThread.isDrawFrame = false;
                renderCtrlThread.interrupt();
                renderCtrlThread.join();
                renderCtrlThread.destory();
                renderCtrlThread = null;
            }
            //半球
            if (videoEncType == VideoEncTypeEnum.JPEG) {
                if (imagePlayView != null) {
                    imagePlayView.destroy();
                }
            } else {
                if (vrMode == VRMode.None) {
                    if (hmGLRenderer != null) {
                        hmGLRenderer.destroy();
                    }
                }
            }
            if (secondScreenGLRenderer != null) {
                secondScreenGLRenderer.destroy();
            }
            // Views and callbacks are dropped; the stream itself is closed by stopStream, not
            // here.
            runPtzFlagDisposable = null;
            mContext = null;
            glSurfaceView = null;
            soundTouch = null;
            talkVolumeCallback = null;
            recordMP4Listener = null;
            zjMediaRenderView = null;
            ZJLog.i(TAG, "RenderView destroy return");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换码流，仅支持实时直播
     *
     * @param streamIndex 码流索引
     */
    @Override
    public void switchStream(int streamIndex) {
        // Only live streams switch: the current stream is closed, the renderers get the new index
        // and a quality change, then a new live stream opens with the stored volume callback.
        ZJLog.i(TAG, "switchStream streamIndex:" + streamIndex);
        if (streamType != STREAM_TYPE_REALTIME) {
            ZJLog.e(TAG, "switchStream only support realtime streaming");
            return;
        }
        stopStream();
        this.streamIndex = streamIndex;
        if (videoEncType != VideoEncTypeEnum.JPEG && vrMode == VRMode.None) {
            hmGLRenderer.setStreamIndex(streamIndex);
            hmGLRenderer.changeQuality();
            if (hasMultipleStreams() && secondScreenGLRenderer != null) {
                secondScreenGLRenderer.changeQuality();
            }
        }
        startRealTimeStream(streamIndex, talkVolumeCallback);
    }

    /**
     * 切换VR模式会调用该方法
     *
     * @param vrMode
     */
    @Override
    public void switchVRMode(VRMode vrMode) {
        if (this.vrMode == VRMode.None) {
            return;
        }
        this.vrMode = vrMode;
        if (queueHandler != null) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                }
            };
            queueHandler.post(task);
        }
    }

    /**
     * 图片缩放
     *
     * @param bitmap
     * @param value
     * @return
     */
    private Bitmap proportionTensile(Bitmap bitmap, AppSettingBean value) {
        // Scales to the device's resample size with filtering; a 1920x1080 capture with a 1280x720
        // setting gets factors of about 0.667 on both axes. When the two factors differ the aspect
        // ratio changes.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int resamplewidth = value.getResamplewidth();
        int resampleHeight = value.getResampleHeight();

        Matrix matrix = new Matrix();
        float scaleWidth = ((float) resamplewidth / width);
        float scaleHeight = ((float) resampleHeight / height);
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * 开始静音
     */
    @Override
    public void startMute() {
        ZJLog.i(TAG, "startMute");
    }

    /**
     * 停止静音
     */
    @Override
    public void stopMute() {
        ZJLog.i(TAG, "stopMute");
    }

    /**
     * 打开视频关联声音
     */
    @Override
    public void activateVoice() {
        ZJLog.i(TAG, "activateVoice");
    }

    /**
     * 停止当前视频画面流
     */
    @Override
    public void stopStream() {
        // Pacing stops first, then callbacks, the status listener and audio are released before
        // the stream closes.
        if (mStreamId <= 0) {
            return;
        }
        if (renderCtrlThread != null) {
            renderCtrlThread.isDrawFrame = false;
        }
        ZJLog.i(TAG, "RenderView stopStream enter streamId: " + mStreamId);
        NativeInternal.getInstance().removeCallback(mStreamId);
        NativeInternal.getInstance().removeDeviceStatusListener(deviceStatusListener);
        ZJLog.i(TAG, "removeDeviceStatusListener: " + deviceStatusListener);
        AudioDevice.getInstance().removeStreamId(mStreamId);
        AudioDevice.getInstance().releaseAudio();
        // 多码流时同时关闭第二路流
        if (hasMultipleStreams()) {
            // The second stream of a multi-stream open is closed by the id after the primary;
            // primary 12 also closes 13.
            ZJViewerSdk.getInstance().getStreamInstance().closeStream(mStreamId + 1);
        }

        if (imagePlayView != null && videoEncType == VideoEncTypeEnum.JPEG) {
            imagePlayView.stop();
        } else {
            if (vrMode == VRMode.None) {
                if (hmGLRenderer != null) {
                    hmGLRenderer.stop();
                }
            }
        }
        ZJViewerSdk.getInstance().getStreamInstance().closeStream(mStreamId);
        // Zero marks that no stream is open, so the next start opens a new one and a second
        // stopStream returns early.
        mStreamId = 0;
        ZJLog.i(TAG, "RenderView stopStream return");
    }

    /**
     * 开启对讲
     */
    @Override
    public void startTalk() {
        ZJLog.i(TAG, "startTalk");
    }

    /**
     * 关闭对讲
     */
    @Override
    public void stopTalk() {
        ZJLog.i(TAG, "stopTalk");
    }

    public MultiScreenGLRenderer getGLRenderer() {
        return hmGLRenderer;
    }

    public int getStatusBarHeight() {
        // Reads the platform status_bar_height dimension and returns 0 when the resource is
        // absent; it uses mContext, which teardown clears.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }

    @Override
    public void clearDataAndCallback() {
        onDestroy(false);
    }

    @Override
    public void destroy() {
        onDestroy(true);
    }

    @Override
    public double getElectronicZoom() {
        // With bottom routing on and a bottom renderer, its zoom is reported; otherwise the main
        // renderer's, or 1 when there is none.
        if (isGestureUseBottomGLRenderer) {
            if (secondScreenGLRenderer != null) {
                return secondScreenGLRenderer.getZoomRate();
            }
        }
        return hmGLRenderer != null ? hmGLRenderer.getZoomRate() : 1;
    }

    /**
     * 截取当前视频画面
     */
    @Override
    public Bitmap captureVideoImage() {
        // The capture comes from the image view for JPEG or the main renderer outside VR;
        // otherwise null is passed through checkBitmapAppSetting unchanged.
        Bitmap bitmap = null;
        if (videoEncType == VideoEncTypeEnum.JPEG && imagePlayView != null) {
            bitmap = imagePlayView.captureVideoImage();
        } else if (vrMode == VRMode.None && hmGLRenderer != null) {
            bitmap = hmGLRenderer.captureVideoImage();
        }
        return checkBitmapAppSetting(bitmap);
    }

    /**
     * 截取各个画面，多镜头设备同时截取副摄像头画面
     */
    @Override
    public List<Bitmap> captureVideoImages(boolean secondScreenCaptureFlag) {
        // JPEG returns one image. GL outside VR adds the main capture and, for a device with more
        // than one camera and a bottom renderer, a second one; in VR the list is empty.
        List<Bitmap> bitmaps = new ArrayList<>();
        if (videoEncType == VideoEncTypeEnum.JPEG && imagePlayView != null) {
            bitmaps.add(checkBitmapAppSetting(imagePlayView.captureVideoImage()));
            return bitmaps;
        }
        int deviceCamCount = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceCamCount();
        if (vrMode == VRMode.None) {
            if (hmGLRenderer != null) {
                bitmaps.add(checkBitmapAppSetting(hmGLRenderer.captureVideoImage()));
            }
            if (secondScreenGLRenderer != null && deviceCamCount > 1) {
                bitmaps.add(checkBitmapAppSetting(secondScreenGLRenderer.captureVideoImage(secondScreenCaptureFlag)));
            }
        }
        return bitmaps;
    }

    /**
     * 高清码流且设备要求重采样时，按设备配置缩放截图
     */
    private Bitmap checkBitmapAppSetting(Bitmap bitmap) {
        // Index 0 with a resample flag of 1 rescales the image; any other index or flag returns it
        // unchanged.
        if (bitmap != null && streamIndex == 0) {
            AppSettingBean peerAppSetting = viewerDevice.getPeerAppSetting();
            if (peerAppSetting.getJpgReSampleFlag() == 1) {
                bitmap = proportionTensile(bitmap, peerAppSetting);
            }
        }
        return bitmap;
    }

    /**
     * 视频缩放控制 1:400%; 2:200%; 3:150%; 4:100%
     *
     * @param actionType
     */
    @Override
    public void setZoomActionType(int actionType) {
        // Only the bottom renderer reacts. Portrait needs the touch-down Y below mid-height; in a
        // view 1000 high, y 620 qualifies since 620 > 500. Other orientations need the host's main
        // camera to be the secondary camera id.
        if (zjMediaRenderView != null) {
            boolean isDown = false;
            int height = zjMediaRenderView.getHeight();
            int currMainCamId = zjMediaRenderView.getCurrMainCamId();
            isDown = (this.orientation == 1 && y > height / 2.0f) || (orientation != 1 && currMainCamId == getCamId(false));
            if (secondScreenGLRenderer != null && isGestureUseBottomGLRenderer && isDown) {
                secondScreenGLRenderer.setZoomActionType(actionType);
            }
        }
    }

    @Override
    public void setSecondScreenGLRenderer(GLSurfaceView.Renderer renderer) {
        // The renderer must be a BottomGLRenderer, otherwise the cast throws ClassCastException.
        this.secondScreenGLRenderer = (BottomGLRenderer) renderer;
    }

    /**
     * 变压缩比
     *
     * @param zoomDiffValue
     * @param isSeek        是否是拖动的seek操作
     */
    @Override
    public void setZoomScale(double zoomDiffValue, boolean isSeek) {
        if (hmGLRenderer != null) {
            hmGLRenderer.setZoomScale(zoomDiffValue, isSeek);
        }
    }

    /**
     * @param streamEndCallback
     */
    @Override
    public void setNotFrameCountCallback(Callback streamEndCallback) {
        hmGLRenderer.setNotFrameCountCallback(streamEndCallback);
    }

    /**
     * 设置电子放大倍数
     *
     * @param zoomValue
     */
    @Override
    public void setElectronicZoom(double zoomValue) {
        // Same routing as getElectronicZoom: the bottom renderer when routing is on and it exists,
        // else the main renderer.
        if (isGestureUseBottomGLRenderer) {
            if (secondScreenGLRenderer != null) {
                secondScreenGLRenderer.setZoomRate(zoomValue);
                return;
            }
        }
        if (hmGLRenderer != null) {
            hmGLRenderer.setZoomRate(zoomValue);
        }
    }

    @Override
    public void setPositionXY(float x, float y) {
        if (zjMediaRenderView != null) {
            // 按按下时记录的位置判断是否操作下方画面
            boolean isDown = (this.orientation == 1 && this.y > zjMediaRenderView.getHeight() / 2.0f) || (orientation != 1 && zjMediaRenderView.getCurrMainCamId() == getCamId(false));
            if (secondScreenGLRenderer != null && isGestureUseBottomGLRenderer && isDown) {
                secondScreenGLRenderer.setPositionXY(x, y);
            }
        }
    }

    private boolean isDownBottomVideo() {
        // Unlike the other lower-half checks it ignores orientation and uses only the touch-down
        // Y.
        return zjMediaRenderView != null && y > zjMediaRenderView.getHeight() / 2.0f;
    }

    @Override
    public VideoEncTypeEnum getMediaVideoEncType() {
        return videoEncType;
    }

    @Override
    public void setVisibility(int visibility) {
        // Applies to whichever surface the encoding selected; the other one, if built, keeps its
        // state.
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            if (imagePlayView != null) {
                imagePlayView.setVisibility(visibility);
            }
        } else {
            if (glSurfaceView != null) {
                glSurfaceView.setVisibility(visibility);
            }
        }
    }

    @Override
    public void setBackgroundResource(int backgroundResource) {
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            if (imagePlayView != null) {
                imagePlayView.setBackgroundResource(backgroundResource);
            }
        } else {
            if (glSurfaceView != null) {
                glSurfaceView.setBackgroundResource(backgroundResource);
            }
        }
    }

    @Override
    public void setVisibleState() {
        // Refreshes the time zone shown by the image view; GL playback is unaffected.
        if (imagePlayView != null) {
            getTimeZone();
        }
    }

    /**
     * 调用获取时区的API
     */
    private void getTimeZone() {
        // Skipped for local files, whose device id is empty.
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        // On success the zone name and description go to the image view; errors are ignored.
        IGetTimeZoneCallback getTimeZoneCallback = new IGetTimeZoneCallback() {
            @Override
            public void onSuccess(boolean isDst, String timezoneId, int timeGmtPlus, String timeZoneName, String timeZoneDesc) {
                imagePlayView.setTimeZone(timeZoneName, timeZoneDesc);
            }

            @Override
            public void onError(int ret) {
            }
        };
        viewerDevice.getZoneAndTime(getTimeZoneCallback);
    }

    @Override
    public void changeTimeOSDSize(float scaleSize) {
        if (imagePlayView != null) {
            imagePlayView.changeTimeOSDSize(scaleSize);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            if (imagePlayView != null) {
                // Copies only width and height into the view's own params, keeping its other
                // layout fields, then asks the host to lay out again.
                ViewGroup.LayoutParams imgViewParams = imagePlayView.getLayoutParams();
                imgViewParams.width = layoutParams.width;
                imgViewParams.height = layoutParams.height;
                imagePlayView.setLayoutParams(imgViewParams);
            }
        } else {
            if (glSurfaceView != null) {
                ViewGroup.LayoutParams glSurfaceViewParams = glSurfaceView.getLayoutParams();
                glSurfaceViewParams.width = layoutParams.width;
                glSurfaceViewParams.height = layoutParams.height;
                glSurfaceView.setLayoutParams(glSurfaceViewParams);
            }
        }
        zjMediaRenderView.requestLayout();
    }

    @Override
    public void setSurfaceCallback(SurfaceHolder.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setDoubleScreenSurfaceView(GLSurfaceView doubleScreenSurfaceView) {
        this.doubleScreenSurfaceView = doubleScreenSurfaceView;
    }

    /**
     * Pans by half the finger travel from the touch-down point; travel under 10 px on both axes
     * counts as a tap and does nothing.
     */
    private void videoMove(MotionEvent event) {
        if (hmGLRenderer != null && enableGesturePtz) {
            //移动距离太小视为点击,不执行滚动
            if (Math.abs(event.getX() - x) < 10 && Math.abs(event.getY() - y) < 10) {
                return;
            }
            // Any PTZ move running on the host is stopped before the picture pans.
            if (zjMediaRenderView != null) {
                zjMediaRenderView.stopPtzMove();
            }
            float xMove = ((event.getX() - x) / 2);
            float yMove = ((event.getY() - y) / 2);
            // The offset direction is opposite to the finger: a leftward finger (negative xMove)
            // sends RIGHT, an upward one sends DOWN.
            if (xMove < 0) {
                videoMove(PTZCtrlTypeEnum.RIGHT, (int) Math.abs(videoMoveX == 0 ? xMove : videoMoveX));
            } else {
                videoMove(PTZCtrlTypeEnum.LEFT, (int) Math.abs(videoMoveX == 0 ? xMove : videoMoveX));
            }
            // Carry-over trace: down at x 100, move to 60 gives xMove -20, sent as 20 and stored
            // as -20; a move to 40 gives xMove -30, sends 20 from the store, and stores -30 -
            // (-20) = -10.
            videoMoveX = xMove - videoMoveX;
            if (yMove < 0) {
                videoMove(PTZCtrlTypeEnum.DOWN, (int) Math.abs(videoMoveY == 0 ? yMove : videoMoveY));
            } else {
                videoMove(PTZCtrlTypeEnum.UP, (int) Math.abs(videoMoveY == 0 ? yMove : videoMoveY));
            }
            videoMoveY = yMove - videoMoveY;
        }
    }

    @Override
    public void runPtzFlagChange() {
        // Sets the renderers' shared static isRunPtz to 1 and resets it to 2 two seconds later on
        // the main thread; a new call cancels the pending reset, so the value stays 1 until two
        // seconds after the last call.
        if (runPtzFlagDisposable != null && !runPtzFlagDisposable.isDisposed()) {
            runPtzFlagDisposable.dispose();
        }
        MultiScreenGLRenderer.isRunPtz = 1;
        BottomGLRenderer.isRunPtz = 1;
        runPtzFlagDisposable = MainThreadSchedulers.mainThread().createWorker().schedule(() -> {
            MultiScreenGLRenderer.isRunPtz = 2;
            BottomGLRenderer.isRunPtz = 2;
        }, 2L, TimeUnit.SECONDS);
    }

    @Override
    public void setTimeStampChangedCallback(ZJPlayerView.DoubleFlowTimeStampChangedCallback timeStampChangedCallback) {
        // Wraps the callback: with a bottom renderer both cameras' timestamps are reported only
        // when their camera ids differ; without one the main camera is reported with 0 for the
        // second camera.
        hmGLRenderer.setTimeStampChangedCallback(new ZJPlayerView.TimeStampChangedCallback() {
            @Override
            public void onTimeStampChanged(long timestamp) {
                int mainCamId = hmGLRenderer.getCamId();
                if (secondScreenGLRenderer != null) {
                    int subCamId = secondScreenGLRenderer.getCamId();
                    if (mainCamId != subCamId) {
                        long subCamTimestamp = secondScreenGLRenderer.getTimestamp();
                        timeStampChangedCallback.onTimeStampChanged(mainCamId, timestamp, subCamId, subCamTimestamp);
                    }
                } else {
                    if (timeStampChangedCallback != null) {
                        timeStampChangedCallback.onTimeStampChanged(mainCamId, timestamp, 0, 0);
                    }
                }
            }
        });
    }

    /**
     * 视频帧处理刷新线程
     */
    public static class RenderCtrlThread extends Thread {
        // 绘制标志位
        private volatile boolean renderFlag = true;
        /**
         * isDrawFrame pauses redraws without ending the thread, while renderFlag ends it; both are
         * volatile because other threads write them while run() reads them.
         */
        private volatile boolean isDrawFrame = false;
        /**
         * A weak reference, so the thread does not keep a released PlayerView reachable; run()
         * returns once it has been collected.
         */
        private WeakReference<PlayerView> renderView;
        private VideoEncTypeEnum videoEncType;
        private VideoFrameControl videoFrameControl;

        public RenderCtrlThread(PlayerView player, VideoFrameControl videoFrameControl) {
            renderView = new WeakReference<>(player);
            this.videoFrameControl = videoFrameControl;
        }

        /**
         * Called after join in onDestroy; with the reference cleared any further loop pass skips
         * drawing.
         */
        public void destory() {
            renderView.clear();
            renderView = null;
        }

        public void setVideoEncType(VideoEncTypeEnum videoEncType) {
            this.videoEncType = videoEncType;
        }

        @Override
        public void run() {
            String threadName = Thread.currentThread().getName();
            // 当前不断的接收刷新UI消息并处理,可能影响性能
            while (renderFlag) {
                if (isDrawFrame) {
                    try {
                        if (renderView == null) {
                            continue;
                        }
                        PlayerView player = renderView.get();
                        // 播放器已被回收，结束线程
                        if (player == null) {
                            return;
                        }
                        // JPEG redraws every 50 ms, about 20 per second; GL redraws the main and
                        // double-screen surfaces every 25 ms, about 40 per second, then lets
                        // videoFrameControl compare timestamps.
                        if (videoEncType == VideoEncTypeEnum.JPEG) {
                            player.imagePlayView.requestRender();
                            // 50ms
                            Thread.sleep(50);
                        } else {
                            player.glSurfaceView.requestRender();
                            if (player.doubleScreenSurfaceView != null) {
                                player.doubleScreenSurfaceView.requestRender();
                            }
                            // 25ms
                            Thread.sleep(25);
                            videoFrameControl.compareTime();
                        }
                    } catch (Exception e) {
                        // An interrupt during sleep ends up here; the loop then rechecks
                        // renderFlag, which onDestroy clears before interrupting.
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    /**
     * VR下对象旋转控制。启动虚拟摇杆，摇杆控制VR视角旋转
     *
     * @param vrVirtualJoysticDirection 摇杆方向
     */
    @Override
    public void simulatorVirtualJoysticControl(VRVirtualJoysticDirection vrVirtualJoysticDirection) {
        if (vrMode != VRMode.None) {
        }
    }

    @Override
    public void setDeviceZoomCallback(IResultValueCallback<Float> callback) {
        // Receives zoom values from setZoomValue, both on start and after a focal-length change
        // succeeds.
        this.zooCallback = callback;
    }

    @Override
    public void userHardDecoder(boolean useHardDecoder) {
        this.useHardDecoder = useHardDecoder;
    }

    /**
     * Finger spacing at the last pinch step, set when the second finger lands and advanced on each
     * step; handleTouch divides by it.
     */
    private float downPointDistance;
    /**
     * Weight for pinch zoom steps, kept between 0 and 1 by handleTouch.
     */
    private float downPointRatio = 1;
    /**
     * Gate for pinch zoom and optical zoom; the 3D position switches set it.
     */
    private boolean isTempIsGsture = true; //是否允许手势操作

    private ScaleGestureDetector scaleGestureListener;
    /**
     * Retry counter for stopCtrlPtz errors, reset to 0 on success.
     */
    private int count = 0;
    /**
     * True from the swipe that starts a PTZ move until stopCtrlPtz succeeds or its retries run
     * out; further swipes send no new PTZ command meanwhile.
     */
    private boolean tempIsGsturePtz = false;

    /**
     * Fed single-pointer events by handleTouch: taps click the host and may send a 3D positioning
     * point, and scrolls start PTZ moves.
     */
    GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true lets the detector go on to report taps and scrolls for this gesture.
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (zjMediaRenderView != null) {
                zjMediaRenderView.performClick();
            }
            if (!TextUtils.isEmpty(mDeviceId)) {
                if (is3DOpen) {
                    CameraBean currentCamInfoBean = viewerDevice.getCamInfo();
                    // Requires 3D positioning to be switched on here and bit 0 of the camera's 3D
                    // position support to be set.
                    if (currentCamInfoBean != null && ((currentCamInfoBean.getSupport3dpositon() & 1) == 1)) {
                        if (zjMediaRenderView != null) {
                            float x = e.getX();
                            float y = e.getY();
                            // The tap is sent as percentages of the view; with width 1080, a
                            // status bar of 80 and height 600, a tap at (500, 300) sends (50, 50).
                            int width = zjMediaRenderView.getWidth() - getStatusBarHeight();
                            int height = zjMediaRenderView.getHeight();
                            if (width != 0 && height != 0) {
                                x = x / width * 100;
                                y = y / height * 100;
                                viewerDevice.startPeer3DPosition((int) x, (int) y, null);
                                runPtzFlagChange();
                            }
                        }
                    }
                }
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Swipe PTZ needs an unzoomed picture (scale exactly 1), no cruise, gesture PTZ
            // enabled and no PTZ move still pending from an earlier swipe.
            if (scale == 1) {
                boolean isCruise = DeviceAbilityTools.INSTANCE.isCruise(mContext, mDeviceId);
                if (!isCruise && !tempIsGsturePtz && enableGesturePtz) {
                    if (e1 != null && e2 != null) {
                        // Set before sending, so later scroll events of the same drag send no
                        // further commands.
                        tempIsGsturePtz = true;
                        float xMove = (e2.getX() - e1.getX());
                        float yMove = (e2.getY() - e1.getY());
                        boolean gestureDetector = isGestureDetector;
                        int actionMasked = e1.getAction();
                        if (viewerDevice == null) {
                            viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
                        }
                        // The dominant axis decides; a drag of +80 x and -30 y is horizontal and
                        // positive, so RIGHT, the same direction as the finger, unlike the picture
                        // pan.
                        if (Math.abs(xMove) > Math.abs(yMove)) {
                            if (xMove > 0) {
                                viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.RIGHT, 360, 7, null);
                            } else {
                                viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.LEFT, 360, 7, null);
                            }
                        } else {
                            if (yMove > 0) {
                                viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.DOWN, 360, 7, null);
                            } else {
                                viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.UP, 360, 7, null);
                            }
                        }
                        isMovePtz = true;
                        return true;
                    }
                } else {
                    // During cruise a swipe reports IN_CRUISE to the failure listener instead of
                    // moving.
                    if (cruiseLisener != null && enableGesturePtz && isCruise) {
                        cruiseLisener.failureAlert(FunctionFailureEnum.IN_CRUISE);
                    }
                }
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return true;
        }
    };
    /**
     * Touch phase written by handleTouch: NONE on first-finger down, ZOOM on second-finger down,
     * MOVE while two fingers move outside cruise.
     */
    int mode;
    private static final int NONE = 0;//初始状态
    private static final int MOVE = 1;//拖拽状态
    private static final int ZOOM = 2;//缩放状态
    /**
     * Two-finger state for twoFingerDrag: spacing and centre when the second finger lands, their
     * latest values, and the centre shift given to the renderer.
     */
    private float oldDistance;
    private float newDistance;
    private float oldCenterX;
    private float oldCenterY;
    private float newCenterX;
    private float newCenterY;
    private float translationX;//偏移
    private float translationY;//偏移

    @Override
    public void setTimeStampChangedCallback(ZJPlayerView.TimeStampChangedCallback timeStampChangedCallback) {
        hmGLRenderer.setTimeStampChangedCallback(timeStampChangedCallback);
    }

    @Override
    public void setFailureLisener(IFailureLisener cruiseLisener) {
        this.cruiseLisener = cruiseLisener;
    }

    /**
     * 是否开启手势镜头缩放功能
     */
    @Override
    public void enableGestureZoom(boolean enableGestureZoom) {
        this.enableGestureZoom = enableGestureZoom;
    }

    /**
     * 是否开启手势云台转动功能
     */
    @Override
    public void enableGesturePtz(boolean enableGesturePtz) {
        this.enableGesturePtz = enableGesturePtz;
    }


    /**
     * Can be replaced through setGestureDetector; handleTouch feeds it only events with at most
     * one pointer.
     */
    private GestureDetector mGestureDetector;

    @Override
    public void setGestureDetector(GestureDetector gestureDetector) {
        this.mGestureDetector = gestureDetector;
    }

    @Override
    public void setGestureUseBottomGLRenderer(boolean isGestureUseBottomGLRenderer) {
        this.isGestureUseBottomGLRenderer = isGestureUseBottomGLRenderer;
    }

    private void stopTouchZoomDisposable() {
        if (waitTouchZoomDisposable != null && !waitTouchZoomDisposable.isDisposed()) {
            waitTouchZoomDisposable.dispose();
        }
    }

    /**
     * True for one second after the last pinch step; single-finger moves do not pan meanwhile, so
     * lifting one finger of a pinch does not jump the picture.
     */
    private boolean isTouchZoom = false;
    /**
     * Setting ids passed to JNISoundTouch.setSetting in setupSoundTouch.
     */
    int SETTING_SEQUENCE_MS = 3;
    int SETTING_SEEKWINDOW_MS = 4;
    int SETTING_OVERLAP_MS = 5;

    /**
     * Configures SoundTouch for 8000 Hz mono with no tempo, pitch or rate change, and a sequence,
     * seek window and overlap of 40, 16 and 8 ms.
     */
    private void setupSoundTouch() {
        soundTouch = new JNISoundTouch();
        soundTouch.setSampleRate(8000);
        soundTouch.setChannels(1);
        soundTouch.setTempoChange(0);
        soundTouch.setPitchSemiTones(0);
        soundTouch.setRateChange(0);
        soundTouch.setSetting(SETTING_SEQUENCE_MS, 40);
        soundTouch.setSetting(SETTING_SEEKWINDOW_MS, 16);
        soundTouch.setSetting(SETTING_OVERLAP_MS, 8);
    }

    /**
     * Uses oldDistance and the centre captured at the second finger's down event. Apart from
     * resetting scale when the first finger goes down, nothing happens unless exactly two pointers
     * are down.
     */
    private void twoFingerDrag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scale = 1.0f;
                break;

            case MotionEvent.ACTION_POINTER_DOWN://双指按下
                if (event.getPointerCount() == 2) {
                    // The baseline for scale and translation is taken when exactly two fingers are
                    // down; a third finger leaves it untouched.
                    oldDistance = calculateDistance(event);
                    oldCenterX = calculateCenter(event, true);
                    oldCenterY = calculateCenter(event, false);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 2) {
                    newDistance = calculateDistance(event);
                    float scaleMultiple = newDistance - oldDistance;
                    // The change is relative to the distance at pointer-down. Example: oldDistance
                    // 200 and newDistance 250 set scale to 1.25. Swipe PTZ only runs while scale
                    // is exactly 1.
                    scale = 1.0f + scaleMultiple / oldDistance;
                    newCenterX = calculateCenter(event, true);
                    newCenterY = calculateCenter(event, false);
                    // The shift is measured from the centre at second-finger down, not from the
                    // previous move; a centre moving from (300, 400) to (330, 380) sends (30,
                    // -20).
                    translationX = newCenterX - oldCenterX;
                    translationY = newCenterY - oldCenterY;
                    if (hmGLRenderer != null) {
                        hmGLRenderer.setTwoFingerDrag(translationX, translationY);
                    }
                }
                break;
        }
    }

    /**
     * Midpoint of pointers 0 and 1 on the chosen axis: x values 100 and 300 give 200.
     */
    private float calculateCenter(MotionEvent event, boolean isX) {
        float retVal;
        if (isX) {
            retVal = event.getX(1) + event.getX(0);
        } else {
            retVal = event.getY(1) + event.getY(0);
        }
        retVal = retVal / 2;
        return retVal;
    }

    /**
     * Distance between pointers 0 and 1; points (0, 0) and (300, 400) give 500.
     */
    private float calculateDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 计算两指头之间的距离
     *
     * @param event
     * @return
     */
    private float calculateDoublePointDistance(MotionEvent event) {
        // Same distance, but if a pointer index is out of range and the lookup throws
        // IllegalArgumentException, 1 is returned so later divisions stay finite.
        try {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return 1.0f;
        }
    }

    /**
     * 将组件自带的touch事件全部转到这里来处理
     *
     * @return
     */
    @Override
    public boolean handleTouch(MotionEvent event) {
        // Does nothing and returns false in VR mode. Otherwise each event goes to twoFingerDrag
        // first, so the scale checks below and in onScroll see the latest pinch; scale keeps its
        // last pinch value until the next first-finger down.
        boolean isProcessed = false;
        if (vrMode == VRMode.None) {
            twoFingerDrag(event);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    mode = NONE;
                    x = event.getX();
                    y = event.getY();
                    // A lone first finger clears the pinch spacing from any earlier gesture.
                    if (event.getPointerCount() < 2) {
                        downPointDistance = 0;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    //点下第二个手指
                    mode = ZOOM;
                    if (event.getPointerCount() > 1) {
                        // Weight is the spacing relative to a third of the view height: height 900
                        // and spacing 150 give 150 / 300 = 0.5, halving later steps; spacing 450
                        // gives 1.5, clamped to 1. Without host or renderer the previous weight is
                        // kept.
                        downPointDistance = calculateDoublePointDistance(event);
                        if (zjMediaRenderView != null && hmGLRenderer != null) {
                            float paddingWidth = zjMediaRenderView.getBottom() - zjMediaRenderView.getTop();
                            // 以控件高度的三分之一为基准
                            downPointRatio = downPointDistance / (paddingWidth / 3.0f);
                        }
                        if (downPointRatio > 1) {
                            downPointRatio = 1;
                        }
                        if (downPointRatio < 0) {
                            downPointRatio = 0;
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    //判断双指点下
                    if (event.getPointerCount() > 1) {
                        // Pinch zoom is skipped while cruising.
                        boolean isCruise = DeviceAbilityTools.INSTANCE.isCruise(mContext, mDeviceId);
                        if (!isCruise) {
                            mode = MOVE;
                            if (isTempIsGsture) {
                                // Each pinch step restarts the one-second window in which
                                // single-finger pans are ignored.
                                waitTouchZoom();
                                if (isGestureUseBottomGLRenderer || enableGestureZoom) {
                                    float dragPointDistance = calculateDoublePointDistance(event);
                                    // Step is the relative spacing change since the previous step,
                                    // times the weight: spacing 200 to 220 with weight 0.5 gives
                                    // (20 / 200) * 0.5 = 0.05.
                                    float zoomValue = (dragPointDistance - downPointDistance) / downPointDistance;
                                    //走到这，肯定是双指头在活动
                                    zoomValue = zoomValue * downPointRatio;
                                    // Lower-picture test as in setZoomActionType; with no host
                                    // view the threshold is 0.
                                    boolean isDown = orientation == 1 && y > (zjMediaRenderView != null ? zjMediaRenderView.getHeight() / 2.0f : 0);
                                    if (orientation != 1) {
                                        int currMainCamId = zjMediaRenderView != null ? zjMediaRenderView.getCurrMainCamId() : 0;
                                        isDown = currMainCamId == getCamId(false);
                                    }
                                    // The bottom renderer gets the step when routing is on and the
                                    // pinch is on the lower picture; otherwise the main renderer
                                    // gets it only for devices that are not zoom devices, which
                                    // setZoomValue handles instead.
                                    if (isGestureUseBottomGLRenderer && secondScreenGLRenderer != null && isDown) {
                                        secondScreenGLRenderer.setZoomDiffValue(zoomValue);
                                    } else {
                                        if (hmGLRenderer != null && enableGestureZoom && !viewerDevice.isZoomDevice()) {
                                            hmGLRenderer.setZoomDiffValue(zoomValue);
                                        }
                                    }
                                    // The baseline advances every step, so spacing 200, 220, 242
                                    // yields two steps of 0.1 each before weighting.
                                    downPointDistance = dragPointDistance;
                                }
                            }
                        }
                    } else if (event.getPointerCount() == 1 && !isTouchZoom) {
                        // One finger pans the picture unless a pinch step happened less than a
                        // second ago.
                        videoMove(event);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // For ACTION_POINTER_UP the count still includes the finger being lifted, so
                    // lifting one of two fingers counts 2 here.
                    if (event.getPointerCount() > 1) {
                        if (hmGLRenderer != null && enableGestureZoom) {
                            hmGLRenderer.refreshState();
                        }
                    }
                    // With 3D positioning on and gestures disabled, lifting a finger of a pinch
                    // reports that 3D does not support zoom.
                    if (is3DOpen) {
                        if (cruiseLisener != null && hmGLRenderer != null && enableGestureZoom) {
                            if (event.getPointerCount() > 1 && !isTempIsGsture) {
                                cruiseLisener.failureAlert(FunctionFailureEnum.THREE_D_NOT_SUPPORTED_ZOOM);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Renderer state is refreshed at the end of a gesture unless 3D positioning is
                    // on.
                    if (hmGLRenderer != null && enableGestureZoom) {
                        if (!is3DOpen) {
                            hmGLRenderer.refreshState();
                        }
                    }
                    boolean isCruise = DeviceAbilityTools.INSTANCE.isCruise(mContext, mDeviceId);
                    // A PTZ stop is sent when a swipe moved the camera, or when gestures are on
                    // without cruise or 3D positioning; in both cases only while scale is exactly
                    // 1, so a pinch that changed the spacing skips it.
                    if (((!isCruise && isGestureDetector && !is3DOpen) || isMovePtz) && scale == 1) {
                        viewerDevice.stopCtrlPtz(new IResultCallback() {
                            @Override
                            public void onSuccess() {
                                tempIsGsturePtz = false;
                                count = 0;
                            }

                            @Override
                            public void onError(int ret) {
                                // On error the stop is retried with the same callback while count
                                // <= 3: count goes 0 to 4 over four retries after the first
                                // attempt, then tempIsGsturePtz is cleared without success.
                                if (count <= 3) {
                                    count++;
                                    viewerDevice.stopCtrlPtz(this);
                                } else {
                                    tempIsGsturePtz = false;
                                }
                            }
                        });
                        isMovePtz = false;
                    } else {
                        if (is3DOpen) {
                            if (cruiseLisener != null && isCruise && isGestureDetector) {
                                cruiseLisener.failureAlert(FunctionFailureEnum.THREE_D_NOT_SUPPORTED_ZOOM);
                            }
                        }
                    }
                    // Pan carry-over resets so the next gesture measures from its own touch-down
                    // point.
                    videoMoveX = 0;
                    videoMoveY = 0;
                    break;
            }
            // 触摸事件传递给手势检测
            if (mGestureDetector != null && event.getPointerCount() <= 1) {
                // Multi-finger events are kept from the detector so pinches do not become swipe
                // PTZ or taps; the detector's result is what handleTouch returns.
                isProcessed = mGestureDetector.onTouchEvent(event);
            }
        }
        return isProcessed;
    }

    /**
     * 是否开启手势
     */
    @Override
    public void setSupportGestureDetector(boolean isGestureDetector) {
        this.isGestureDetector = isGestureDetector;
    }

    @Override
    public void setZoomValue(float zoomValue, boolean isStart) {
        // Optical zoom for zoom devices outside cruise, with gestures allowed and the gesture on
        // the main picture.
        boolean isCruise = DeviceAbilityTools.INSTANCE.isCruise(mContext, mDeviceId);
        boolean isZoomDevice = viewerDevice.isZoomDevice();

        // Same lower-picture test as handleTouch; a gesture on the lower picture makes this method
        // do nothing.
        boolean isDown = orientation == 1 && y > (zjMediaRenderView != null ? zjMediaRenderView.getHeight() / 2.0f : 0);
        if (orientation != 1) {
            int currMainCamId = zjMediaRenderView != null ? zjMediaRenderView.getCurrMainCamId() : 0;
            isDown = currMainCamId == getCamId(false);
        }
        if (!isCruise && isZoomDevice && isTempIsGsture) {
            if (hmGLRenderer != null && enableGestureZoom && !isDown) {
                // A start only reports the value to zooCallback; otherwise a focal-length request
                // is sent and, after it succeeds, the device's current zoom is read back and
                // reported.
                if (isStart) {
                    if (zooCallback != null) {
                        zooCallback.onResult(zoomValue);
                        ZJLog.d("setLenFocalLenth", "curZoom:" + zoomValue + "  isStart:" + isStart);
                    }
                } else {
                    viewerDevice.setLenFocalLenth(mDeviceId, cameraBean.getCamid(), cameraBean.getZoomLensId(), 1, 1, zoomValue, new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            double curZoom = viewerDevice.getCameraBean(true).getCurZoom();
                            if (zooCallback != null) {
                                zooCallback.onResult((float) curZoom);
                            }
                            ZJLog.d("setLenFocalLenth", "curZoom:" + curZoom + "  isStart:" + isStart);
                        }

                        @Override
                        public void onError(int ret) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Cancels the pending reset and schedules a new one on the work scheduler, so isTouchZoom
     * clears one second after the last call.
     */
    private void waitTouchZoom() {
        stopTouchZoomDisposable();
        isTouchZoom = true;
        waitTouchZoomDisposable = WorkSchedulers.scheduler().createWorker().schedule(() -> {
            isTouchZoom = false;
        }, 1L, TimeUnit.SECONDS);
    }

    /**
     * Receives state events for every stream registered through a BaseTask with this callback.
     */
    IMediaStreamStateCallback mediaStreamStateCallback = new IMediaStreamStateCallback() {
        @Override
        public void onError(int ret) {
            ZJLog.i("MediaRenderViewImpl", "onMediaStreamState onError errorCode = " + ret);
        }

        @Override
        public void onSuccess(int streamId, VODTypeEnum type, int errCode) {
            // The encoding is re-read from the device on each state event before setPlayState can
            // use it.
            getVideoEncType();
            //是否是音频流ID
            boolean isRevStreamId = streamId == AudioDevice.getInstance().getRevStreamId();
            int isRevFlag = isRevStreamId ? 1 : 0;
            // Events for the audio receive stream never drive setPlayState. For other streams it
            // runs once per new id: a first CREATE for id 7 sets up decoding, and a later event
            // for id 7 skips it.
            if (PlayerView.currenStreamID != streamId && isRevFlag == 0) {
                PlayerView.currenStreamID = streamId;
                setPlayState(type);
            }
            // A TEARDOWN of the current live stream (streamType 0) closes it and opens a new live
            // stream with the saved index and volume callback.
            if (type == VODTypeEnum.TEARDOWN && streamType == 0 && PlayerView.currenStreamID == streamId && isRevFlag == 0) {
                ZJLog.i(TAG, "teradown wait startRealTime");
                if (mStreamId > 0) {
                    stopStream();
                }
                startRealTimeStream(streamIndex, talkVolumeCallback);
            }
            if (mediaStreamStateListener != null) {
                mediaStreamStateListener.onMediaStreamState(mStreamId, type);
            }
            // Each path calls playCallback at most once with the same type and code; the early
            // returns for audio speak-limit or full errors and for a successful CREATE only skip
            // the final call.
            if (playCallback != null && isRevFlag != 0 && (ErrorEnum.ERR_SPEAK_LIMIT.intValue() == errCode || ErrorEnum.ERR_FULL.intValue() == errCode)) {
                playCallback.onPlayState(type, errCode);
                return;
            } else if (playCallback != null && VODTypeEnum.CREATE == type && ErrorEnum.SUCCESS.intValue() == errCode) {
                playCallback.onPlayState(type, errCode);
                return;
            }

            if (playCallback != null) {
                playCallback.onPlayState(type, errCode);
            }
        }

        @Override
        public void onError(int streamId, VODTypeEnum type, int errCode) {
            ZJLog.i(TAG, "onMediaStreamState errorCode:" + errCode);
            // Only speak-limit or full errors on the audio receive stream reach playCallback; the
            // state listener, if set, gets CLOSE for the current mStreamId whatever id failed.
            int revStreamId = AudioDevice.getInstance().getRevStreamId();
            if (playCallback != null && streamId == revStreamId) {
                if (ErrorEnum.ERR_SPEAK_LIMIT.intValue() == errCode || ErrorEnum.ERR_FULL.intValue() == errCode) {
                    playCallback.onPlayState(type, errCode);
                }
            }
            if (mediaStreamStateListener != null) {
                mediaStreamStateListener.onMediaStreamState(mStreamId, VODTypeEnum.CLOSE);
            }
        }
    };

    /**
     * CREATE notifies the channel callback, then sets up decoding; any other state goes to
     * playCallback with SUCCESS.
     */
    public void setPlayState(VODTypeEnum type) {
        if (type == VODTypeEnum.CREATE) {
            if (streamChannelCreatedCallback != null) {
                streamChannelCreatedCallback.onStreamChannelCreated();
            }
            creatHartDecode();
        } else {
            if (playCallback != null) {
                playCallback.onPlayState(type, ErrorEnum.SUCCESS.intValue());
            }
        }
    }

    /**
     * Also adopts the session id as the current stream, and reports non-CREATE states with
     * ERR_CLOSE instead of SUCCESS.
     */
    public void setPlayState(int sessionId, VODTypeEnum type) {
        mStreamId = sessionId;
        if (type == VODTypeEnum.CREATE) {
            if (streamChannelCreatedCallback != null) {
                streamChannelCreatedCallback.onStreamChannelCreated();
            }
            creatHartDecode();
        } else {
            if (playCallback != null) {
                playCallback.onPlayState(type, ErrorEnum.ERR_CLOSE.intValue());
            }
        }
    }

    /**
     * 本地素材文件播放
     */
    @Override
    public void startLocalFileStream(ZJPlayerView.TimeStampChangedCallback timeStampCallback) {
        // Relies on the file-path initStream having set mLocalFilePath and built the view; the
        // local stream type makes creatHartDecode call activateVoice once the stream is created.
        ZJLog.i(TAG, "startLocalFileStream filePath: " + mLocalFilePath);
        streamType = STREAM_TYPE_LOCAL;
        mStreamId = ZJViewerSdk.getInstance().getStreamInstance().openLocalFileStream(mLocalFilePath);
        getEncType(mStreamId, 0);
        BaseTask task = new BaseTask(mStreamId, BaseTask.TASK_TYPE_STREAM, mediaStreamStateCallback);
        NativeInternal.getInstance().addCallback(mStreamId, task);

        // Same renderer wiring as cloud playback, except that the JPEG branch starts no request of
        // its own and only sets the timestamp callback.
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            imagePlayView.setTimeStampChangedCallback(timeStampCallback);
        } else {
            if (vrMode == VRMode.None) {
                hmGLRenderer.setTimeStampChangedCallback(timeStampCallback);
                hmGLRenderer.setLiveStreamId(mStreamId, false);
                if (secondScreenGLRenderer != null && hasMultipleStreams()) {
                    secondScreenGLRenderer.setLiveStreamId(mStreamId, false);
                }
            }
        }
        AudioDevice.getInstance().addStreamId(mStreamId);
    }
}
