/*
 * Binds one playback surface to a device's media streams. It picks an image view, a GL renderer or
 * a VR renderer from the video encoding, opens live, record, cloud or local-file streams through
 * the SDK, and hands each stream id to the renderers and the audio device. A BaseTask keyed by
 * that id routes stream events to mediaStreamStateCallback, which sets up decoding on CREATE and
 * restarts live playback on TEARDOWN. RenderCtrlThread requests redraws on a fixed cadence, and
 * touch input becomes pinch zoom, drag offsets and PTZ commands. initStream must run before any
 * start method; destroy stops the thread and renderers.
 */
package com.evlevio.smarthome.viewer.business.impl;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.log.Logger;

import com.amoment.audio.JNISoundTouch;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerStream;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.AppSettingBean;
import com.evlevio.smarthome.viewer.bean.config.AudioParamBean;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.LocalFileParam;
import com.evlevio.smarthome.viewer.bean.config.StreamBean;
import com.evlevio.smarthome.viewer.bean.config.ScreenSplitBean;
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean;
import com.evlevio.smarthome.viewer.bean.config.VideoCircleBean;
import com.evlevio.smarthome.viewer.bean.config.VideoParamBean;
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
import com.evlevio.smarthome.viewer.util.LowPowerDeviceHeartManager;
import com.evlevio.smarthome.viewer.util.PlayBackExtKt;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import scheduler2.MainThreadSchedulers;

import io.reactivex.schedulers.Schedulers;

/**
 * Besides serving as the view implementation, the instance registers itself with NativeInternal as
 * an MP4 record listener in the constructor and removes itself in onDestroy, so recording results
 * reach onRecordResult only between those two points.
 */
public final class MediaRenderViewImpl implements IMediaRenderView, IRecordMP4Listener {
    private final String TAG = "MediaRenderViewImpl";
    /**
     * Stays null until setSoundType is called with a non-zero type, which builds it through
     * setupSoundTouch; onDestroy sets it back to null.
     */
    JNISoundTouch soundTouch;
    /**
     * Position of the last ACTION_DOWN in view pixels. Several methods compare y with half the
     * view height to decide whether a gesture targets the lower picture, so these values persist
     * until the next touch-down.
     */
    float x, y;
    private Context mContext;
    /**
     * Main-looper handler, created lazily and used only to post the one-second retry in
     * initRenderView(int, TalkVolumeCallback, boolean).
     */
    private Handler handler;
    private ZJMediaRenderView zjMediaRenderView;
    private GLSurfaceView glSurfaceView;
    /**
     * Optional second surface set from outside; when present, RenderCtrlThread requests a render
     * on it right after the main surface on every GL cycle.
     */
    private GLSurfaceView doubleScreenSurfaceView;
    /**
     * Created only when the stream encoding is JPEG; all JPEG paths check it or assume
     * initRenderView built it.
     */
    private ImagePlayView imagePlayView;

    /**
     * Values stored in streamType. REALTIME blocks pause, resume and the playback end-time check,
     * and is the only type switchStream accepts; the status listener restarts only REALTIME and
     * RECORD streams.
     */
    private final int STREAM_TYPE_REALTIME = 0;
    private final int STREAM_TYPE_RECORD = 1;
    private final int STREAM_TYPE_CLOUD = 2;
    private final int STREAM_TYPE_LOCAL = 3;

    /**
     * Set by each start method before the stream is opened, so callbacks that read it see the kind
     * of stream currently requested.
     */
    private int streamType;

    /**
     * Used when vrMode is None and the encoding is not JPEG; created once per instance in
     * initRenderView(VideoEncTypeEnum).
     */
    private GLRenderer hmGLRenderer;
    /**
     * Used instead of hmGLRenderer when vrMode is anything other than None.
     */
    private GLRendererVR hmGLRendererVR;
    /**
     * Supplied from outside through setSecondScreenGLRenderer and cast to BottomGLRenderer; it
     * receives the secondary camera's stream description when several streams are open.
     */
    private BottomGLRenderer secondScreenGLRenderer;
    private IMediaStreamStateListener mediaStreamStateListener;

    /**
     * Id of the open stream. Zero means nothing is open, and stopStream returns it to zero; -1 is
     * treated as a failed live open in initRenderView(int, ...).
     */
    private int mStreamId = 0;
    /**
     * Passed unchanged as the audio argument of openLiveStreamEx.
     */
    private int audioFlag = 1;
    /**
     * Updated only while vrMode is None; isCanPtz and the zoom and position routing read it to
     * decide which half of the view a gesture belongs to.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    
    private VideoFrameControl videoFrameControl;
    /**
     * Gates pinch zoom on the main renderer and the refreshState calls on finger lift.
     */
    private boolean enableGestureZoom = true;
    /**
     * Forwarded as the last argument of setVideoParam in setStreamDesc and setSecondStreamDesc, so
     * a change affects only descriptions applied afterwards.
     */
    private boolean useHardDecoder = true;
    private VRMode vrMode = VRMode.None;

    // 视频编码方式
    private VideoEncTypeEnum videoEncType = VideoEncTypeEnum.UNKNOWN;
    /**
     * One thread per instance, started on first use and reused; onDestroy stops it and sets it
     * back to null.
     */
    private RenderCtrlThread renderCtrlThread;
    /**
     * Created only on the VR path and handed to the VR renderer; switchVRMode posts projection
     * changes through it.
     */
    private QueueHandler queueHandler;
    //当前的通道号
    private int openLiveCamIdTag;
    /**
     * Gates both single-finger drag offsets and scroll-driven PTZ starts.
     */
    private boolean enableGesturePtz = true;

    /**
     * Distance between the two fingers, set on ACTION_POINTER_DOWN and replaced after each pinch
     * move, so every zoom step is measured from the previous move.
     */
    private float downPointDistance;
    // 触摸事件监听器
    private ScaleGestureDetector scaleGestureListener;
    // 无操作
    private static final int NONE = 0;
    // 双指移动
    private static final int MOVE = 1;
    // 双指缩放
    private static final int ZOOM = 2;
    // 当前的模式
    int mode;
    /**
     * 是否是16路或者18路
     */
    private boolean isStream16_18 = false;

    /**
     * 回放的结束时间戳
     */
    private int endTimeStamp = -1;

    /**
     * Pending task that sets the renderers' static isRunPtz flags back to 2; kept so a new call or
     * onDestroy can cancel it.
     */
    private Disposable runPtzFlagDisposable;

    /**
     * 缩放的屏幕
     */
    private int mZoomScreen = 1;

    /**
     * ptz的屏幕
     */
    private int mPtzScreen = 1;

    /**
     * 是否可手势操作,默认true可以操作
     */
    private boolean isTempIsGsture = true;

    /**
     * Set when a scroll starts PTZ; on finger lift with mPtzScreen 1 it triggers stopCtrlPtz even
     * when the other stop conditions are false.
     */
    private boolean isMovePtz;

    /**
     * Setting ids passed to soundTouch.setSetting in setupSoundTouch, paired with the values 40,
     * 16 and 8.
     */
    int SETTING_SEQUENCE_MS = 3;
    int SETTING_SEEKWINDOW_MS = 4;
    int SETTING_OVERLAP_MS = 5;
    /**
     * External surface callback; the holder callback added in initRenderView forwards each event
     * to it, reading the field at event time so it can be set later.
     */
    private SurfaceHolder.Callback callback;
    /**
     * Part of the finger-lift condition that stops PTZ, and required for the 3D failure alert.
     */
    private boolean isGestureDetector;
    /**
     * Receives failure alerts: IN_CRUISE when a scroll is refused during cruise, and
     * THREE_D_NOT_SUPPORTED_ZOOM in the 3D cases of handleTouch.
     */
    private IFailureLisener cruiseLisener;
    /**
     * Taken from the device in initStream(String, int, VRMode, ...); isCanPtz reads its PTZ
     * support and setZoomValue its camera and lens ids.
     */
    private CameraBean cameraBean;
    /**
     * When true, zoom, offset, position and zoom-action calls go to secondScreenGLRenderer instead
     * of the main renderer, subject to each method's screen-half test.
     */
    private boolean isGestureUseBottomGLRenderer = false;

    /**
     * 监听流状态
     */
    IMediaStreamStateCallback mediaStreamStateCallback = new IMediaStreamStateCallback() {
        @Override
        public void onSuccess(int streamID, VODTypeEnum vodType, int errorCode) {
            // 获取编码方式
            getVideoEncType();

            ZJLog.i("playback***-test", "GreenTest onMediaStreamState currenStreamID = " + currenStreamID + " streamID: " + streamID + " mStreamId:" + mStreamId + ",vodType:" + vodType + " errorCode = " + errorCode);
            // Events for the talk stream owned by AudioDevice are kept apart: they never set up
            // decoding or restart live playback.
            boolean isRevStream = streamID == AudioDevice.getInstance().getRevStreamId();
            // currenStreamID is static and therefore shared by all instances. A second event for
            // the same id skips this block; for example, two CREATE events for stream 5 set up
            // decoding only once.
            if (currenStreamID != streamID && !isRevStream) {
                currenStreamID = streamID;
                if (vodType == VODTypeEnum.CREATE && errorCode == ErrorEnum.SUCCESS.intValue()) {
                    //通道创建成功
                    if (streamChannelCreatedCallback != null) {
                        streamChannelCreatedCallback.onStreamChannelCreated();
                    }
                    creatHartDecode();
                }
            }
            Logger.INSTANCE.info("playback***-test", "MediaRenderViewImplIMediaStreamStateCallback vodType = " + vodType + " streamType = " + streamType + "//currenStreamID:" + currenStreamID + "//streamID:" + streamID + "//isRevStream:" + isRevStream);
            // A TEARDOWN of the current live stream reopens it with the saved streamIndex and
            // talkVolumeCallback; stopStream runs first only when a stream id is still held.
            if (vodType == VODTypeEnum.TEARDOWN && streamType == STREAM_TYPE_REALTIME && currenStreamID == streamID && !isRevStream) {
                ZJLog.i("playback***-test", "MediaRenderViewImpl teradown wait startRealTime mStreamId:" + mStreamId);
                if (mStreamId > 0) {
                    stopStream();
                }
                startRealTimeStream(streamIndex, talkVolumeCallback);
            }

            // The listener is given mStreamId, not the streamID of the event.
            if (mediaStreamStateListener != null) {
                mediaStreamStateListener.onMediaStreamState(mStreamId, vodType);
            }
            ZJLog.i("playback***-test", "MediaRenderViewImpl playCallback.onPlayState( onPlayState==onMediaStreamState" + " isRevStream:" + isRevStream + " vodType:" + vodType + " errorCode:" + errorCode + " currenStreamID = " + currenStreamID + " streamID: " + streamID + " mStreamId:" + mStreamId + ",vodType:" + vodType + "  listener = " + mediaStreamStateListener);

            // Each of the three branches makes the same call, so any non-null playCallback
            // receives vodType and errorCode for every event that reaches this point.
            if (playCallback != null && isRevStream && (ErrorEnum.ERR_SPEAK_LIMIT.intValue() == errorCode || ErrorEnum.ERR_FULL.intValue() == errorCode)) {
                playCallback.onPlayState(vodType, errorCode);
            } else if (playCallback != null && VODTypeEnum.CREATE == vodType && ErrorEnum.SUCCESS.intValue() == errorCode) {
                playCallback.onPlayState(vodType, errorCode);
            } else if (playCallback != null) {
                playCallback.onPlayState(vodType, errorCode);
            }
        }

        @Override
        public void onError(int errorCode) {
            // Only logs; no state changes and no callback is told.
            ZJLog.i("playback***-test", "GreenTest onMediaStreamState onError errorCode = " + errorCode);

        }

        @Override
        public void onError(int streamID, VODTypeEnum vodType, int errorCode) {
            // Talk-stream errors for the speak limit or a full channel go to playCallback; every
            // error is reported to the listener as CLOSE with mStreamId.
            ZJLog.i("playback***-test", "GreenTest playCallback.onPlayState( onMediaStreamState errorCode:" + errorCode + ",streamID:" + streamID + "//vodType:" + vodType);

            int revStreamId = AudioDevice.getInstance().getRevStreamId();
            if (playCallback != null && streamID == revStreamId && (ErrorEnum.ERR_SPEAK_LIMIT.intValue() == errorCode || ErrorEnum.ERR_FULL.intValue() == errorCode)) {
                playCallback.onPlayState(vodType, errorCode);
            }
            if (mediaStreamStateListener != null) {
                mediaStreamStateListener.onMediaStreamState(mStreamId, VODTypeEnum.CLOSE);
            }
        }
    };

    private void creatHartDecode() {
        // When no id is held yet, the main renderer's live stream id is used, so decoding setup
        // can proceed for a stream the renderer already knows.
        if (mStreamId == 0) {
            GLRenderer glRenderer = hmGLRenderer;

            if (glRenderer != null) {
                mStreamId = glRenderer.liveStreamId;
            }
        }
        IZJViewerStream stream = ZJViewerSdk.getInstance().getStreamInstance();
        stream.setVideoEncType(videoEncType);
        // Description lookups use the camera id from getCamId(true); the same id is skipped when
        // searching for the secondary camera below.
        int camId = getCamId(true);
        StreamDescBean streamDesc = stream.getStreamDesc(mStreamId, camId);
        if (streamDesc != null) {
            setStreamDesc(streamDesc);
            AudioParamBean audioParam = streamDesc.getAudioParam();
            int encType = streamDesc.getAudioParam().getEncType().intValue();
            // Audio parameters from the description are applied to the shared AudioDevice before
            // drawing is turned on.
            AudioDevice.getInstance().setAudioParam(audioParam);

            // A thread made here is started at once, as in initRenderView(VideoEncTypeEnum).
            if (renderCtrlThread == null) {
                renderCtrlThread = new RenderCtrlThread(this, videoFrameControl);
                renderCtrlThread.setVideoEncType(videoEncType);
                renderCtrlThread.start();
            }
            // Frame timing is reset before isDrawFrame is raised, so the render thread starts its
            // cycle with the new stream's timestamps.
            videoFrameControl.resetTimeStamp();
            renderCtrlThread.isDrawFrame = true;

            // Only local-file playback turns audio on here; other stream types leave that to
            // activateVoice calls from outside.
            if (streamType == STREAM_TYPE_LOCAL) {
                activateVoice();
            }
        }
        // Walks every camera other than the main one and asks for its description; only the first
        // camera that has one configures secondScreenGLRenderer, later ones are queried and logged
        // only.
        if (hasMultipleStreams() ) {
            IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
            List<CameraBean> camInfos = device.getCamInfos();
            StreamDescBean streamDescSecond = null;
            boolean findSecondZoom = false;
            for (CameraBean cameraBean : camInfos) {
                int noZoomCamId = cameraBean.getCamid();
                if (noZoomCamId == camId) {
                    continue;
                }
                streamDescSecond = stream.getStreamDesc(mStreamId, noZoomCamId);
                ZJLog.d(TAG, "noZoom getStreamDesc mStreamId:" + mStreamId+" noZoomCamId:"+noZoomCamId);

                if(streamDescSecond!=null&&!findSecondZoom) {
                    setSecondStreamDesc(streamDescSecond);
                    findSecondZoom = true;
                }
            }
        }

    }

    /**
     * 判断是否打开了多路流
     *
     * @return
     */
    private boolean hasMultipleStreams() {
        // Example: a tag of 65535 returns true; a tag of 0 or 1 returns false.
        return openLiveCamIdTag == 65535;
    }

    private void _startRealTimeStream(int streamIndex, ZJMediaRenderView.TalkVolumeCallback talkVolumeCallback, boolean isReTry) {
        // -1 switches off the end-of-playback check that the record and cloud start methods set.
        endTimeStamp = -1;

        if (renderCtrlThread != null) {
            renderCtrlThread.isDrawFrame = true;
        }
        // Index and callback are kept so TEARDOWN, the status listener and switchStream can
        // restart with the same settings.
        this.streamIndex = streamIndex;
        this.talkVolumeCallback = talkVolumeCallback;
        AudioDevice.getInstance().setTalkVolumeCallback(mDeviceId, talkVolumeCallback);
        // Status is taken from NativeInternal's map: an entry that cannot be read as an int (a
        // null value, for example) counts as ONLINE, and a missing entry or empty device id counts
        // as OFFLINE.
        Map<String, Integer> deviceStatusMap = NativeInternal.getInstance().getDeviceStatusMap();
        if (!TextUtils.isEmpty(mDeviceId) && deviceStatusMap != null && deviceStatusMap.containsKey(mDeviceId)) {
            Object status = deviceStatusMap.get(mDeviceId);
            try {
                initStatus = (int) status;
            } catch (Exception e) {
                initStatus = DeviceStatusEnum.ONLINE.intValue();
            }
        } else {
            initStatus = DeviceStatusEnum.OFFLINE.intValue();
        }
        ZJLog.i("playback***-test", "MediaRenderViewImpl startRealTimeStream deviceId:" + mDeviceId + ",streamIndex:" + streamIndex + ",initStatus:" + initStatus + "  videoEncType = " + videoEncType);
        streamType = STREAM_TYPE_REALTIME;

        // Registered even when nothing is opened below; the listener reopens the stream once a
        // device that started OFFLINE reports ONLINE or CANUSE.
        NativeInternal.getInstance().addDeviceStatusListener(deviceStatusListener);

        // ONLINE, CANUSE and SLEEP open at once; any other status opens only for device ids
        // containing "_", otherwise nothing is opened here.
        if (initStatus == DeviceStatusEnum.ONLINE.intValue() || initStatus == DeviceStatusEnum.CANUSE.intValue() || initStatus == DeviceStatusEnum.SLEEP.intValue()) {
            initRenderView(streamIndex, talkVolumeCallback, isReTry);
            ZJLog.i("playback***-test", "MediaRenderViewImpl startRealTimeStream FLAG3 setLiveStream streamIndex = " + streamIndex);

            setLiveStream(streamIndex);
        } else if (!TextUtils.isEmpty(mDeviceId) && (mDeviceId.contains("_"))) {
            initRenderView(streamIndex, talkVolumeCallback, isReTry);
            ZJLog.i("playback***-test", "MediaRenderViewImpl startRealTimeStream FLAG3 setLiveStream streamIndex = " + streamIndex);

            setLiveStream(streamIndex);
        }
    }

    /**
     * 设备状态监听
     */
    IDeviceStatusListener deviceStatusListener = new IDeviceStatusListener() {
        @Override
        public void onDeviceStatusChange(String productId, String deviceId, DeviceStatusEnum deviceStatus) {
            if (TextUtils.isEmpty(deviceId) || !deviceId.equals(mDeviceId)) {
                return;
            }
            ZJLog.i("playback***-test", "MediaRenderViewImpl deviceStatusListener mStreamId:" + mStreamId + "//initStatus:" + initStatus);
            if (initStatus == DeviceStatusEnum.OFFLINE.intValue()
                    &&
                    (deviceStatus == DeviceStatusEnum.ONLINE || deviceStatus == DeviceStatusEnum.CANUSE)) {
                //停止流
                if (mStreamId > 0) {
                    stopStream();
                }
                if (streamType == STREAM_TYPE_REALTIME) {
                    startRealTimeStream(streamIndex, talkVolumeCallback);
                } else if (streamType == STREAM_TYPE_RECORD) {
                    startRecordStream(recordStartTime, recordEndTime, recordTimeStampCallback);
                }
            }
            // Set for every status event of this device, whether or not a restart happened.
            statusChanged = true;
        }
    };

    /**
     * 初始化
     */
    public MediaRenderViewImpl(Context context, ZJMediaRenderView mediaRenderView, VideoFrameControl frameControl) {
        this.mContext = context;
        zjMediaRenderView = mediaRenderView;
        // The detector is built on gestureListener here; setGestureDetector can replace it, and
        // handleTouch feeds it single-pointer events only.
        mGestureDetector = new GestureDetector(context, gestureListener);
        NativeInternal.getInstance().addRecordMP4Listener(this);
        videoFrameControl = frameControl;
    }

    /**
     * 判断是否是底部视频
     *
     * @return true:是底部视频，false:不是底部视频
     */
    private boolean isDownBottomVideo() {
        // Example: with a view 800 px high, a touch-down at y 500 is in the lower half and gives
        // true; y 300 gives false.
        if (zjMediaRenderView != null && y > zjMediaRenderView.getHeight() / 2F) {
            return true;
        }
        return false;
    }

    /**
     * 根据按下位置判断云台操作的画面
     *
     * @return
     */
    private boolean isCanPtz(float y) {

        // Returns false only for a PTZ camera that either has no second renderer, or has one while
        // in landscape or in portrait with the touch in the upper half. A null cameraBean or a
        // camera without PTZ gives true. Example: portrait, height 800, y 600, PTZ camera and
        // second renderer present gives true, so the caller sets mPtzScreen to 2.
        float height = 0;
        float halfHeight = 0;

        if (zjMediaRenderView != null) {
            height = zjMediaRenderView.getHeight();
        }
        if (cameraBean != null) {
            boolean canPtz = cameraBean.isSupportPtz();
            if (canPtz) {
                if (secondScreenGLRenderer == null) {
                    return false;
                } else {
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        halfHeight = 0;
                        if (zjMediaRenderView != null) {
                            halfHeight = zjMediaRenderView.getHeight() / 2F;
                        }
                        if (y < halfHeight) {
                            return false;
                        }
                    }
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 设备状态是否改变过
     */
    private boolean statusChanged;

    /**
     * 旧的两指距离
     */
    private float oldDistance;

    /**
     * 新的圆心坐标
     */
    private float newCenterX;

    /**
     * 新的圆心坐标
     */
    private float newCenterY;

    /**
     * 新的距离
     */
    private float newDistance;

    /**
     * 旧的圆心坐标
     */
    private float oldCenterX;

    /**
     * 旧的圆心坐标
     */
    private float oldCenterY;

    /**
     * 平移x值
     */
    private float translationX;


    /**
     * 平移Y值
     */
    private float translationY;

    /**
     * 获取设备camId
     */
    private int getCamId(boolean defaultResizeFlag) {
        // Creates the device handle lazily from mDeviceId; if the SDK still gives none, camera id
        // 0 is returned.
        ZJViewerSdk sdk = ZJViewerSdk.getInstance();
        if (viewerDevice == null) {
            viewerDevice = sdk.newDeviceInstance(mDeviceId);
        }
        if (viewerDevice == null) {
            return 0;
        }
        return viewerDevice.getCameraID(defaultResizeFlag);
    }

    /**
     * 设置流描述
     *
     * @param bean 流描述
     */
    private void setStreamDesc(StreamDescBean bean) {
        // A description without video parameters is ignored. JPEG streams go to the image view and
        // skip the GL setup below.
        VideoParamBean videoParam = bean.getVideoParam();
        if (videoParam == null) {
            ZJLog.e(TAG, "setStreamDesc videoParam null");
            return;
        }
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            imagePlayView.setMediaDescribe(mStreamId, bean);
            return;
        }

        boolean isHardDecoder = false;
        if (vrMode == VRMode.None) {
            //普通码流
            if (hmGLRenderer != null) {
                // H265 passes true as the hard-decoder argument and any other encoding false,
                // independent of useHardDecoder, which travels as a separate argument.
                if (videoParam.getEncodeType() == VideoEncTypeEnum.H265)
                    isHardDecoder = true;
                hmGLRenderer.setVideoParam(videoParam.getVideoWidth(), videoParam.getVideoHeight(),
                        isHardDecoder,
                        videoParam.getFrameRate(), videoParam.getFrameInterval(), useHardDecoder);
            }
        } else {
            //vr码流
            if (bean.getVideoCircle() != null && bean.getVideoCircle().getC2y() > 10000) {
                //鱼眼特殊处理
                VideoCircleBean videoCircle = bean.getVideoCircle();
                videoCircle.setC1X(896);
                videoCircle.setC1y(528);
                videoCircle.setC2x(0);
                videoCircle.setC2y(0);
                videoCircle.setAngle(54.07918);
                videoCircle.setRadius(900);
            }
            // 此部分代码是vr相关，勿动
            if (hmGLRendererVR != null) {
                VideoCircleBean videoCircle = bean.getVideoCircle();
                // Without circle data the VR renderer gets an angle of 0.
                hmGLRendererVR.setMediaDescribe(videoParam.getVideoWidth(), videoParam.getVideoHeight(), videoCircle == null ? 0 : (float) videoCircle.getAngle(), bean);
            }
        }
    }

    private void setSecondStreamDesc(StreamDescBean bean) {
        VideoParamBean videoParam = bean.getVideoParam();
        if (videoParam == null) {
            ZJLog.e("setStreamDescSecond", "setStreamDesc videoParam null");
            return;
        }

        boolean isHardDecoder = false;
        // The secondary picture is set up only for non-JPEG, non-VR streams; other cases do
        // nothing.
        if (videoEncType != VideoEncTypeEnum.JPEG && vrMode == VRMode.None) {
            //普通码流
            if (secondScreenGLRenderer != null) {
                if (videoParam.getEncodeType() == VideoEncTypeEnum.H265)
                    isHardDecoder = true;
                ZJLog.d("setStreamDescSecond", "second setVideoParam");

                secondScreenGLRenderer.setVideoParam(videoParam.getVideoWidth(), videoParam.getVideoHeight(),
                        isHardDecoder,
                        videoParam.getFrameRate(), videoParam.getFrameInterval(), useHardDecoder);
            }
        }
    }


    /**
     * 2秒后恢复云台运行标志
     */
    @Override
    public void runPtzFlagChange() {
        // The flags are static, so every GLRenderer and BottomGLRenderer sees them. A pending
        // reset is cancelled first, so calls at 0 s and 1.5 s leave the flags at 1 until about 3.5
        // s, when the computation thread sets them to 2.
        if (runPtzFlagDisposable != null && !runPtzFlagDisposable.isDisposed()) {
            runPtzFlagDisposable.dispose();
        }
        GLRenderer.isRunPtz = 1;
        BottomGLRenderer.isRunPtz = 1;

        runPtzFlagDisposable = Schedulers.computation().createWorker().schedule(() -> {
            GLRenderer.isRunPtz = 2;
            BottomGLRenderer.isRunPtz = 2;

        }, 2L, TimeUnit.SECONDS);
    }

    /**
     * 设置直播流
     *
     * @param streamIndex 当前码流
     */
    private void setLiveStream(int streamIndex) {

        // The previous live task is cancelled and its stream id removed from AudioDevice before a
        // task for the current mStreamId is registered, so only one live task stays active.
        if (liveStreamTask != null) {
            AudioDevice.getInstance().removeStreamId(liveStreamTask.getTaskId());
            liveStreamTask.cancelRequest();
        }
        liveStreamTask = new BaseTask(mStreamId, BaseTask.TASK_TYPE_STREAM, mediaStreamStateCallback);
        NativeInternal.getInstance().addCallback(mStreamId, liveStreamTask);

        if (videoEncType == VideoEncTypeEnum.JPEG) {
            if (imagePlayView != null) {
                imagePlayView.startRealTimeStream(mDeviceId);
            }
        } else {
            if (vrMode == VRMode.None) {
                if (hmGLRenderer != null) {
                    hmGLRenderer.setStreamIndex(streamIndex);
                    // true marks a live stream; the record, cloud and local start methods pass
                    // false.
                    hmGLRenderer.setLiveStreamId(mStreamId, true);
                }

                // The second renderer shares the main stream id and is attached only when several
                // streams are open.
                if (secondScreenGLRenderer != null && hasMultipleStreams()) {
                    secondScreenGLRenderer.setLiveStreamId(mStreamId, true);
                }
            } else {
                if (hmGLRendererVR != null) {
                    hmGLRendererVR.setLiveStreamId(mStreamId);
                }
            }
        }

        AudioDevice.getInstance().addStreamId(mStreamId);
        ZJLog.d(TAG, "startRealTimeStream: mStreamId: " + mStreamId);
    }

    /**
     * 获取解码类型
     *
     * @return 解码类型
     */
    public int getDecodeType(int type) {
        // Bits are tested in the order G711A, G711U, PCM16, AAC and the first full match wins;
        // with no match the result is PCM16. Example: a mask carrying both the G711U and AAC bits
        // returns G711U.
        int decodeType = AudioEncTypeEnum.PCM16.intValue();
        if ((AudioEncTypeEnum.G711A.intValue() & type) == AudioEncTypeEnum.G711A.intValue()) {
            decodeType = AudioEncTypeEnum.G711A.intValue();
        } else if ((AudioEncTypeEnum.G711U.intValue() & type) == AudioEncTypeEnum.G711U.intValue()) {
            decodeType = AudioEncTypeEnum.G711U.intValue();
        } else if ((AudioEncTypeEnum.PCM16.intValue() & type) == AudioEncTypeEnum.PCM16.intValue()) {
            decodeType = AudioEncTypeEnum.PCM16.intValue();
        } else if ((AudioEncTypeEnum.AAC.intValue() & type) == AudioEncTypeEnum.AAC.intValue()) {
            decodeType = AudioEncTypeEnum.AAC.intValue();
        }
        return decodeType;
    }

    /**
     * 初始化变声器
     */
    private void setupSoundTouch() {
        // Sets up 8000 Hz mono processing with tempo, pitch and rate all 0, then three timing
        // settings; setSoundType applies the actual voice change afterwards.
        soundTouch = new JNISoundTouch();
        soundTouch.setSampleRate(8000);
        soundTouch.setChannels(1);
        soundTouch.setTempoChange(0 * 1);
        soundTouch.setPitchSemiTones(0 * 1);
        soundTouch.setRateChange(0 * 1);
        soundTouch.setSetting(SETTING_SEQUENCE_MS, 40);
        soundTouch.setSetting(SETTING_SEEKWINDOW_MS, 16);
        soundTouch.setSetting(SETTING_OVERLAP_MS, 8);
    }

    private ZJMediaRenderView.PlayCallback playCallback;

    /**
     * 初始化视频流
     *
     * @param deviceId              设备id
     * @param openLiveCamIdTag      打开视频流的占位id
     * @param vrMode                vr观看模式
     * @param openStreamChannelBack 回调
     */
    @Override
    public void initStream(String deviceId, int openLiveCamIdTag, VRMode vrMode, boolean isStream16_18, ZJMediaRenderView.StreamChannelCreatedCallback openStreamChannelBack, ZJMediaRenderView.FirstVideoFrameShowCallback videoFrameShowFlagCallback, ZJMediaRenderView.PlayCallback playCallback) {
        // Must run before the start methods: it fetches the device and camera bean, saves the
        // callbacks and modes, then builds the view with a null encoding so the device's first
        // streamer decides the path.
        viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
        cameraBean = viewerDevice.getCameraBean(true);
        mDeviceId = deviceId;
        streamChannelCreatedCallback = openStreamChannelBack;
        firstVideoFrameShowCallback = videoFrameShowFlagCallback;
        this.playCallback = playCallback;
        this.vrMode = vrMode;
        this.openLiveCamIdTag = openLiveCamIdTag;
        this.isStream16_18 = isStream16_18;
        initRenderView(null);
    }

    /**
     * 获取电子缩放倍数
     *
     * @return
     */
    @Override
    public double getElectronicZoom() {
        // Reports the bottom renderer's rate when gestures target it, otherwise the main
        // renderer's, and 1 when no renderer exists.
        if (isGestureUseBottomGLRenderer && secondScreenGLRenderer != null) {
            return secondScreenGLRenderer.getZoomRate();
        }
        if (hmGLRenderer != null) {
            return hmGLRenderer.getZoomRate();
        } else {
            return 1;
        }
    }

    /**
     * 设置电子缩放倍数
     */
    @Override
    public void setElectronicZoom(double zoomRate) {
        // Same routing as getElectronicZoom; with neither renderer present the call does nothing.
        if (isGestureUseBottomGLRenderer && secondScreenGLRenderer != null) {
            secondScreenGLRenderer.setZoomRate(zoomRate);
            return;
        }
        if (hmGLRenderer != null) {
            hmGLRenderer.setZoomRate(zoomRate);
        }
    }

    /**
     * 应用层设置电子缩放的变化值
     */
    @Override
    public void setAppElectronicZoom(float zoomDiffValue) {
        // Always applies to the main renderer, regardless of isGestureUseBottomGLRenderer.
        if (hmGLRenderer != null) {
            hmGLRenderer.setZoomDiffValue(zoomDiffValue);
        }
    }

    public GLRenderer getGLRenderer() {
        return hmGLRenderer;
    }

    @Override
    public VideoEncTypeEnum getMediaVideoEncType() {
        return videoEncType;
    }

    @Override
    public void setDoubleScreenSurfaceView(GLSurfaceView glSurfaceView) {
        doubleScreenSurfaceView = glSurfaceView;
    }

    private ZJMediaRenderView.TalkVolumeCallback talkVolumeCallback;

    @Override
    public void startRealTimeStream(int streamIndex, ZJMediaRenderView.TalkVolumeCallback talkVolumeCallback) {
        ZJLog.i("playback***-test", "MediaRenderViewImpl11/startRealTimeStream streamIndex= " + streamIndex);
        // Closes any open stream first, then opens with isReTry true, so one failed open is
        // retried once after a second.
        stopStream();
        _startRealTimeStream(streamIndex, talkVolumeCallback, true);
    }

    /**
     * 初始化视频流
     *
     * @param localFilePath         文件名
     * @param openLiveCamIdTag      打开视频流的占位id
     */
    @Override
    public void initStream(String localFilePath, int openLiveCamIdTag, ZJMediaRenderView.FirstVideoFrameShowCallback videoFrameShowFlagCallback, ZJMediaRenderView.PlayCallback playCallback) {
        // Local files use an empty device id; getTimeZone and the device status logic then skip
        // their work, since they check for an empty id.
        mDeviceId = "";
        viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        // 初始化参数
        mLocalFilePath = localFilePath;

        firstVideoFrameShowCallback = videoFrameShowFlagCallback;
        this.playCallback = playCallback;

        this.openLiveCamIdTag = openLiveCamIdTag;
        this.isStream16_18 = false;

        // The file's own encoding is passed to initRenderView; only when it is null or UNKNOWN
        // does the device encoding decide.
        LocalFileParam localFileParam = getLocalFileParam(localFilePath);
        ZJLog.i(TAG, "initLocalFileStream filePath = " + localFilePath + ", localFileParam = " + localFileParam.toString());
        initRenderView(localFileParam.getEncType());
    }

    /**
     * 设置播放器播放录像流
     *
     * @param recordStartTime     录像的开始时间
     * @param recordEndTime       录像的结束时间
     * @param recordTimeStampCallback 时间戳改变时的回调
     */
    @Override
    public void startRecordStream(String recordStartTime, String recordEndTime, ZJMediaRenderView.TimeStampChangedCallback recordTimeStampCallback) {
        ZJLog.i("playback***-test", "MediaRenderViewImpl222/startRecordStream startTime = " + recordStartTime + " endTime = " + recordEndTime);

        if (hmGLRenderer != null) {
            // Clears the main renderer's first-frame state before the old stream is closed, so the
            // first-frame callback can fire again for the record stream.
            hmGLRenderer.resetFirstVideoFrameShow(false);
        }

        stopStream();
        // Start time, end time and callback are kept so the status listener can reopen this record
        // stream later.
        this.recordStartTime = recordStartTime;
        this.recordEndTime = recordEndTime;
        this.recordTimeStampCallback = recordTimeStampCallback;
        endTimeStamp = PlayBackExtKt.handleTimeToStamp(recordEndTime);

        Map<String, Integer> deviceStatusMap = NativeInternal.getInstance().getDeviceStatusMap();

        String statusDid = "";
        if (!TextUtils.isEmpty(mDeviceId)) {
            statusDid = mDeviceId;
            String splitTag = "_";
            // Only the part before the first "_" is used for the status lookup; for example
            // "cam01_2" is looked up as "cam01", while an id without "_" is used whole.
            String[] strIds = statusDid.split(splitTag);
            int lenths = strIds.length;
            ZJLog.d(TAG, "lenths:" + lenths);
            if (lenths > 1) {
                statusDid = strIds[0];
            }
            ZJLog.d(TAG, "statusDid:" + statusDid);
        }

        if (!TextUtils.isEmpty(statusDid) && deviceStatusMap != null && deviceStatusMap.containsKey(statusDid)) {
            Object status = deviceStatusMap.get(statusDid);
            try {
                initStatus = (int) status;
            } catch (Exception e) {
                initStatus = DeviceStatusEnum.ONLINE.intValue();
            }
        } else {
            initStatus = DeviceStatusEnum.OFFLINE.intValue();
        }
        streamType = STREAM_TYPE_RECORD;

        NativeInternal.getInstance().addDeviceStatusListener(deviceStatusListener);
        // Drops updates while a live stream is active. The millisecond timestamp is cut to seconds
        // and compared with endTimeStamp: with endTimeStamp 1000, 1000500 ms gives 1000 and is
        // forwarded, 1001000 ms gives 1001 and closes playback. The close path runs only when
        // playCallback is set.
        ZJMediaRenderView.TimeStampChangedCallback tspChangedCB = new ZJMediaRenderView.TimeStampChangedCallback() {
            @Override
            public void onTimeStampChanged(long timestamp) {

                if (streamType == STREAM_TYPE_REALTIME) {
                    return;
                }
                int currTsp = (int) (timestamp / 1000L);
                Logger.INSTANCE.trace("playback***-test", "MediaRenderViewImplplayCallback.onPlayState(/startRecordStream tspChangedCB timestamp = " + timestamp + " endTimeStamp = " + endTimeStamp + "//streamType:" + streamType);

                if (endTimeStamp >= 0 && currTsp > endTimeStamp && playCallback != null) {
                    playCallback.onPlayState(VODTypeEnum.CLOSE, ErrorEnum.ERR.intValue());
                    stopStream();
                    return;
                }
                recordTimeStampCallback.onTimeStampChanged(timestamp);
            }
        };
        // Only a CANUSE or ONLINE device (an unreadable status is read as ONLINE) opens a record
        // stream. Any other status opens nothing here.
        if (initStatus == DeviceStatusEnum.CANUSE.intValue() || initStatus == DeviceStatusEnum.ONLINE.intValue()) {
            IZJViewerStream stream = ZJViewerSdk.getInstance().getStreamInstance();
            // The returned id becomes the current stream; its task, renderer routing and audio
            // registration follow in that order.
            mStreamId = stream.openRecordStream(mDeviceId, openLiveCamIdTag, recordStartTime);

            ZJLog.writeLogToFile("playback***-test", "MediaRenderViewImpl startRecordStream deviceId:" + mDeviceId + ",startTime:" + recordStartTime + ",streamId:" + mStreamId + " openLiveCamIdTag = " + openLiveCamIdTag);
            BaseTask task = new BaseTask(mStreamId, BaseTask.TASK_TYPE_STREAM, mediaStreamStateCallback);
            NativeInternal.getInstance().addCallback(mStreamId, task);

            if (videoEncType == VideoEncTypeEnum.JPEG) {
                imagePlayView.startRecordStream(mDeviceId, recordStartTime);
                imagePlayView.setTimeStampChangedCallback(tspChangedCB);
            } else {
                if (vrMode == VRMode.None) {
                    // This branch calls hmGLRenderer without a null check, so it relies on
                    // initRenderView having built it.
                    hmGLRenderer.setTimeStampChangedCallback(tspChangedCB);
                    hmGLRenderer.setLiveStreamId(mStreamId, false);

                    if (secondScreenGLRenderer != null && hasMultipleStreams()) {
                        secondScreenGLRenderer.setLiveStreamId(mStreamId, false);
                    }
                } else {
                    hmGLRendererVR.setTimeStampChangedCallback(tspChangedCB);
                    hmGLRendererVR.setLiveStreamId(mStreamId);
                }
            }
            AudioDevice.getInstance().addStreamId(mStreamId);
        }
    }

    /**
     * 播放云端或存储卡录像流
     *
     * @param startTime                开始时间
     * @param endTime                  结束时间
     * @param timeStampChangedCallback 时间戳改变时的回调
     */
    @Override
    public void startCloudOrCardStream(String startTime, String endTime, ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback) {
        // Unlike startRecordStream, no device status is checked: the stream is opened right away
        // after the previous one is closed.
        ZJLog.i("playback***-test", "MediaRenderViewImpl 11 openCloudOrCardStream deviceId:" + mDeviceId + ",startTime:" + startTime + ",endTime = " + endTime + " streamId = " + mStreamId);
        stopStream();
        endTimeStamp = PlayBackExtKt.handleTimeToStamp(endTime);
        streamType = STREAM_TYPE_CLOUD;
        mStreamId = ZJViewerSdk.getInstance().getStreamInstance().openCloudOrCardStream(mDeviceId, openLiveCamIdTag, startTime);
        ZJLog.i("playback***-test", "MediaRenderViewImpl 222 openCloudOrCardStream deviceId:" + mDeviceId + ",startTime:" + startTime + ",endTime = " + endTime + " streamId = " + mStreamId);
        // Queries the encoding with camera id 0 only when videoEncType is still UNKNOWN; a known
        // encoding is kept.
        getEncType(mStreamId, 0);
        BaseTask task = new BaseTask(mStreamId, BaseTask.TASK_TYPE_STREAM, mediaStreamStateCallback);
        NativeInternal.getInstance().addCallback(mStreamId, task);
        // Same end-time logic as in startRecordStream: timestamps in ms are cut to seconds and
        // anything past endTimeStamp closes playback with ERR.
        ZJMediaRenderView.TimeStampChangedCallback tspChangedCB = new ZJMediaRenderView.TimeStampChangedCallback() {
            @Override
            public void onTimeStampChanged(long timestamp) {
                if (streamType == STREAM_TYPE_REALTIME) {
                    return;
                }
                int currTsp = (int) (timestamp / 1000L);
                ZJLog.i("playback***-test", "MediaRenderViewImplplayCallback.onPlayState(/openCloudOrCardStream tspChangedCB timestamp = " + timestamp + " endTimeStamp = " + endTimeStamp);

                if (endTimeStamp >= 0 && currTsp > endTimeStamp && playCallback != null) {
                    playCallback.onPlayState(VODTypeEnum.CLOSE, ErrorEnum.ERR.intValue());
                    stopStream();
                    return;
                }
                timeStampChangedCallback.onTimeStampChanged(timestamp);
            }
        };
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            imagePlayView.startRecordStream(mDeviceId, startTime);
            imagePlayView.setTimeStampChangedCallback(tspChangedCB);
        } else {
            if (vrMode == VRMode.None) {
                if (hmGLRenderer != null) {
                    hmGLRenderer.setTimeStampChangedCallback(tspChangedCB);
                    hmGLRenderer.setLiveStreamId(mStreamId, false);
                }
                if (secondScreenGLRenderer != null && hasMultipleStreams()) {
                    secondScreenGLRenderer.setLiveStreamId(mStreamId, false);
                }
            } else {
                hmGLRendererVR.setTimeStampChangedCallback(tspChangedCB);
                hmGLRendererVR.setLiveStreamId(mStreamId);
            }
        }
        AudioDevice.getInstance().addStreamId(mStreamId);
    }

    /**
     * 播放云端录像流
     *
     * @param startTime                开始时间
     * @param endTime                  结束时间
     * @param timeStampChangedCallback 时间戳改变时的回调
     */
    @Override
    public void startCloudStream(String startTime, String endTime, ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback) {
        // Same flow as startCloudOrCardStream, but the id comes from openCloudStream.
        ZJLog.i("playback***-test", "MediaRenderViewImpl1122/startCloudStream startTime = " + startTime);
        stopStream();
        endTimeStamp = PlayBackExtKt.handleTimeToStamp(endTime);
        streamType = STREAM_TYPE_CLOUD;
        mStreamId = ZJViewerSdk.getInstance().getStreamInstance().openCloudStream(mDeviceId, openLiveCamIdTag, startTime);
        ZJLog.i(TAG, "startCloudStream deviceId:" + mDeviceId + ",startTime:" + startTime + ", endTime = " + endTime + " mStreamId = " + mStreamId);
        getEncType(mStreamId, 0);
        BaseTask task = new BaseTask(mStreamId, BaseTask.TASK_TYPE_STREAM, mediaStreamStateCallback);
        NativeInternal.getInstance().addCallback(mStreamId, task);
        // Forwards each timestamp until, in seconds, it passes endTimeStamp; then playCallback
        // gets CLOSE with ERR and the stream is stopped.
        ZJMediaRenderView.TimeStampChangedCallback tspChangedCB = new ZJMediaRenderView.TimeStampChangedCallback() {
            @Override
            public void onTimeStampChanged(long timestamp) {
                if (streamType == STREAM_TYPE_REALTIME) {
                    return;
                }
                int currTsp = (int) (timestamp / 1000L);
                ZJLog.i("playback***-test", "MediaRenderViewImplplayCallback.onPlayState(/startCloudStream tspChangedCB timestamp = " + timestamp + " endTimeStamp = " + endTimeStamp + "/timestamp:" + timestamp + "//currTsp:" + currTsp);

                if (endTimeStamp >= 0 && currTsp > endTimeStamp && playCallback != null) {
                    playCallback.onPlayState(VODTypeEnum.CLOSE, ErrorEnum.ERR.intValue());
                    stopStream();
                    return;
                }
                timeStampChangedCallback.onTimeStampChanged(timestamp);
            }
        };
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            imagePlayView.startRecordStream(mDeviceId, startTime);
            imagePlayView.setTimeStampChangedCallback(tspChangedCB);
        } else {
            if (vrMode == VRMode.None) {
                hmGLRenderer.setTimeStampChangedCallback(tspChangedCB);
                hmGLRenderer.setLiveStreamId(mStreamId, false);
                if (secondScreenGLRenderer != null && hasMultipleStreams()) {
                    secondScreenGLRenderer.setLiveStreamId(mStreamId, false);
                }
            } else {
                hmGLRendererVR.setTimeStampChangedCallback(tspChangedCB);
                hmGLRendererVR.setLiveStreamId(mStreamId);
            }
        }
        AudioDevice.getInstance().addStreamId(mStreamId);
    }

    /**
     * 开启本地文件播放流
     *
     * @param timeStampChangedCallback 时间戳改变时的回调
     */
    @Override
    public void startLocalFileStream(ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback) {
        // Does not call stopStream first and leaves endTimeStamp as it was; the caller's callback
        // is attached directly, without the end-time check.
        ZJLog.i(TAG, "startLocalFileStream filePath: " + mLocalFilePath);

        streamType = STREAM_TYPE_LOCAL;
        // 获取播放流ID
        IZJViewerStream stream = ZJViewerSdk.getInstance().getStreamInstance();
        // Needs mLocalFilePath from initStream(String, int, ...); the path is passed on as stored.
        mStreamId = stream.openLocalFileStream(mLocalFilePath);

        getEncType(mStreamId, 0);


        // 获取成功后才能设置回调，将监听事件存入回调信息里面
        BaseTask task = new BaseTask(mStreamId, BaseTask.TASK_TYPE_STREAM, mediaStreamStateCallback);
        NativeInternal.getInstance().addCallback(mStreamId, task);

        // 不同编码类型，进行回调的设置
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            imagePlayView.setTimeStampChangedCallback(timeStampChangedCallback);
        } else {
            if (vrMode == VRMode.None) {
                hmGLRenderer.setTimeStampChangedCallback(timeStampChangedCallback);
                hmGLRenderer.setLiveStreamId(mStreamId, false);

                if (secondScreenGLRenderer != null && hasMultipleStreams()) {
                    secondScreenGLRenderer.setLiveStreamId(mStreamId, false);
                }
            } else {
                hmGLRendererVR.setTimeStampChangedCallback(timeStampChangedCallback);
                hmGLRendererVR.setLiveStreamId(mStreamId);
            }
        }

        // 添加音频流id
        AudioDevice.getInstance().addStreamId(mStreamId);
    }

    /**
     * 根据文件路径获取文件的一些参数
     *
     * @param filePath 文件路径
     **/
    @Override
    public LocalFileParam getLocalFileParam(String filePath) {
        return ZJViewerSdk.getInstance().getStreamInstance().getLocalFileParam(filePath);
    }

    /**
     * 获取编码方式
     */
    private void getVideoEncType() {
        // Takes the encoding of the device's first streamer and overwrites videoEncType with it;
        // an empty list or null first entry leaves the current value unchanged.
        if (viewerDevice == null) {
            viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        }
        List<StreamBean> streamerList = viewerDevice.getCamInfo().getStreamerList();
        if (streamerList == null || streamerList.size() == 0) {
            ZJLog.e(TAG, "getVideoEncType streamList is null");
            return;
        }
        StreamBean stream = streamerList.get(0);
        if (stream == null) {
            ZJLog.e(TAG, "getVideoEncType stream is null");
            return;
        }
        VideoParamBean videoParam = stream.getVideoParam();
        videoEncType = videoParam.getEncodeType();
        ZJLog.d(TAG, "getVideoEncType videoEncType:" + videoEncType);
    }

    private boolean getEncType(int mediaStreamId, int camId) {

        // Asks the native layer only while the encoding is unknown, then falls back to the
        // device's streamer list; the return value tells whether an encoding is now known.
        if (videoEncType == VideoEncTypeEnum.UNKNOWN) {
            StreamDescBean streamDesc = new StreamDescBean();
            NativeMedia.getInstance().getStreamDesc(camId, mediaStreamId, streamDesc);
            videoEncType = streamDesc.getVideoParam().getEncodeType();
            if (videoEncType == VideoEncTypeEnum.UNKNOWN) {
                getVideoEncType();
            }
            ZJLog.d("mediaRenderViewImpl", "dddddmediaStreamId3333  getEncType2 streamId = " + mediaStreamId + "  videoEncType = " + videoEncType + " camId:" + camId);
        }
        if (videoEncType == VideoEncTypeEnum.UNKNOWN) {
            return false;
        }
        return true;
    }

    /**
     * 设置显示时区
     */
    private void getTimeZone() {
        // Skipped for an empty device id (local files); on success the zone is applied to the
        // image view, and errors are ignored.
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        viewerDevice.getZoneAndTime(new IGetTimeZoneCallback() {
            @Override
            public void onSuccess(boolean enabled, String areaOfZone, int time, String zoneId, String zoneName) {
                imagePlayView.setTimeZone(zoneId, zoneName);
            }

            @Override
            public void onError(int errorCode) {

            }
        });
    }

    /**
     * 图片播放时重新获取时区
     */
    @Override
    public void setVisibleState() {
        // Only the JPEG path uses the time zone, so nothing is fetched while no image view exists.
        if (imagePlayView != null) {
            getTimeZone();
        }
    }

    // 初始化打开视频流的参数信息
    private void initRenderView(VideoEncTypeEnum endType) {
        // Falls back to the parent view's context; with none available the method does nothing,
        // not even starting the render thread.
        if (mContext == null && zjMediaRenderView != null) {
            mContext = zjMediaRenderView.getContext();
        }

        if (mContext == null) {
            return;
        }
        // Example: a local file reporting H264 sets videoEncType to H264 directly; a null or
        // UNKNOWN value reads the device streamer instead.
        if (endType != null && endType != VideoEncTypeEnum.UNKNOWN) {
            videoEncType = endType;
        } else {
            //endType为空时取设备编码类型
            getVideoEncType();
        }
        ZJLog.d(TAG, " initRenderView " + "  videoEncType = " + videoEncType + "  vrMode = " + vrMode + "   glSurfaceView = " + glSurfaceView);

        if (videoEncType == VideoEncTypeEnum.JPEG) {
            // The image view is built once; later calls reuse it and only update the render
            // thread's encoding.
            if (imagePlayView == null) {
                // 自定义图片播放控件
                imagePlayView = new ImagePlayView(mContext);
                FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                imagePlayView.setLayoutParams(lps);
                getTimeZone();
                // Existing children are removed so the container holds only the one playback view.
                zjMediaRenderView.removeAllViews();
                imagePlayView.setTag("一");
                zjMediaRenderView.addView(imagePlayView);
                imagePlayView.setFirstVideoFrameShowCallback(firstVideoFrameShowCallback);
                imagePlayView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (zjMediaRenderView != null) {
                            zjMediaRenderView.performClick();
                        }
                    }
                });
            }
        } else {
            // The GL surface and its renderer are built once per instance; a later change of
            // vrMode does not rebuild them.
            if (glSurfaceView == null) {
                glSurfaceView = new GLSurfaceView(mContext);
                // The holder callback forwards to the callback field at event time, so
                // setSurfaceCallback may be called after the surface exists.
                glSurfaceView.getHolder().setSizeFromLayout();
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
                // 设置GLS采用的OpenGL的版本
                glSurfaceView.setEGLContextClientVersion(2);
                // Requests an RGBA8888 configuration with a 16-bit depth buffer and no stencil,
                // with the OpenGL ES 2 context set above.
                glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
                if (vrMode == VRMode.None) {
                    int camId = 0;
                    // Non-zoom devices use camera id 0 for the renderer; zoom devices ask the
                    // device for the resized camera id.
                    if (viewerDevice.isZoomDevice()) {
                        camId = getCamId(true);
                    }
                    Logger.INSTANCE.info(TAG, "set camId deviceId:" + mDeviceId + "  camId:" + camId);

                    AppSettingBean appSetting = viewerDevice.getPeerAppSetting();
                    ScreenSplitBean screenSplit = appSetting.getScreenSplit();
                    hmGLRenderer = new GLRenderer(mContext, glSurfaceView, mDeviceId, camId, videoFrameControl, screenSplit, isStream16_18, playCallback);
                    // 设置渲染器
                    glSurfaceView.setRenderer(hmGLRenderer);
                    hmGLRenderer.setFirstVideoFrameShowCallback(firstVideoFrameShowCallback);
                    glSurfaceView.setTag("一");

                } else {
                    hmGLRendererVR = new GLRendererVR(mContext, glSurfaceView, mDeviceId, vrMode);
                    // 设置渲染器
                    glSurfaceView.setRenderer(hmGLRendererVR);

                    // 创建事件队列
                    // 此部分代码是vr相关，勿动
                    queueHandler = new QueueHandler();
                    hmGLRendererVR.setQueueHandler(queueHandler);
                    hmGLRendererVR.setFirstVideoFrameShowCallback(firstVideoFrameShowCallback);
                    glSurfaceView.setTag("一");

                }
                // 设置渲染的模式
                glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
                glSurfaceView.setZOrderOnTop(false);
                glSurfaceView.setZOrderMediaOverlay(false);
                zjMediaRenderView.removeAllViews();
                zjMediaRenderView.addView(glSurfaceView);
            }
        }

        // The thread is created once and reused; its encoding is updated on every call so it picks
        // the matching view.
        if (renderCtrlThread == null) {
            renderCtrlThread = new RenderCtrlThread(this, videoFrameControl);
            renderCtrlThread.start();
        }
        renderCtrlThread.setVideoEncType(videoEncType);
    }

    /**
     * 渲染线程
     */
    public static class RenderCtrlThread extends Thread {
        // Written by onDestroy and the stream callbacks on other threads while run() spins on them.
        private volatile boolean renderFlag = true;
        /**
         * Raised by creatHartDecode and _startRealTimeStream, lowered by stopStream and onDestroy;
         * while false the loop skips drawing.
         */
        private volatile boolean isDrawFrame = false;
        /**
         * Held weakly, so once the outer instance is collected run() finds null and returns.
         */
        private WeakReference<MediaRenderViewImpl> renderView;
        private VideoFrameControl videoFrameControl;
        private VideoEncTypeEnum videoEncType;

        public RenderCtrlThread(MediaRenderViewImpl r, VideoFrameControl videoFrameControl) {
            this.renderView = new WeakReference<>(r);
            this.videoFrameControl = videoFrameControl;
        }

        /**
         * Called by onDestroy after join; clearing the reference makes any further loop pass skip
         * drawing.
         */
        public void destory() {
            renderView.clear();
            renderView = null;
        }

        @Override
        public void run() {
            // While drawing is off the loop continues without sleeping. With JPEG it renders every
            // 50 ms, about 20 times a second; otherwise every 25 ms, about 40 times a second,
            // followed by a frame-time check. Exceptions, including the interrupt sent by
            // onDestroy, are caught and the loop re-checks renderFlag.
            String threadName = Thread.currentThread().getName();
            while (renderFlag) {
                try {
                    if (!isDrawFrame) {
                        continue;
                    }
                    WeakReference<MediaRenderViewImpl> renderView = this.renderView;
                    if (renderView == null) {
                        continue;
                    }
                    MediaRenderViewImpl r = renderView.get();
                    if (r != null) {
                        // Uses the thread's own copy of the encoding, set through setVideoEncType,
                        // not the outer field.
                        if (videoEncType == VideoEncTypeEnum.JPEG) {
                            r.imagePlayView.requestRender();
                            Thread.sleep(50);
                            continue;
                        }

                        r.glSurfaceView.requestRender();
                        if(r.doubleScreenSurfaceView!=null)
                        r.doubleScreenSurfaceView.requestRender();
                        Thread.sleep(25);
                        videoFrameControl.compareTime();
                        continue;
                    }
                    // 播放器已回收，结束线程
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public void setVideoEncType(VideoEncTypeEnum videoEncType) {
            this.videoEncType = videoEncType;
        }
    }

    private void initRenderView(int streamIndex, ZJMediaRenderView.TalkVolumeCallback talkVolumeCallback, boolean isReTry) {
        // Opens a live stream only when no id is held, so the retry path reuses an id that is
        // already valid.
        if (mStreamId <= 0) {
            IZJViewerStream stream = ZJViewerSdk.getInstance().getStreamInstance();
            mStreamId = stream.openLiveStreamEx(mDeviceId, audioFlag, openLiveCamIdTag, streamIndex);
        }
        // An id of -1 skips the encoding query. On failure with isReTry set, one retry is posted
        // after 1000 ms with isReTry false, so each start retries at most once; the retry sets up
        // the live stream only if an id above 0 was obtained.
        if (mStreamId == -1 || !getEncType(mStreamId, viewerDevice.getCameraID(true))) {
            if (isReTry && (mStreamId == -1 || videoEncType == VideoEncTypeEnum.UNKNOWN)) {
                ZJLog.i(TAG, "startRealTimeStream FLAG2 mStreamId = " + mStreamId + " videoEncType = " + videoEncType);
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
                handler.postDelayed(() -> {
                    ZJLog.i(TAG, "startRealTimeStream FLAG_RETRY mDeviceId = " + mDeviceId + " mStreamId = " + mStreamId + " streamIndex = " + streamIndex);
                    initRenderView(streamIndex, talkVolumeCallback, false);
                    if (mStreamId > 0) {
                        setLiveStream(streamIndex);
                    }
                }, 1000);
            }
        } else {
            // With a valid id and a known encoding the render view is built for that encoding.
            ZJLog.i(TAG, "startRealTimeStream FLAG1 mStreamId = " + mStreamId + " videoEncType = " + videoEncType);
            initRenderView(videoEncType);
        }
    }


    /**
     * 开启录像本地存储流
     *
     * @param filePath 路径名
     */
    @Override
    public void startLocalRecord(String filePath, IRecordMP4Listener recordMP4Listener) {
        // The listener is saved before recording starts; onRecordResult forwards the native result
        // to it.
        this.recordMP4Listener = recordMP4Listener;
        ZJLog.i(TAG, "startRecord streamId:" + mStreamId + ",filePath:" + filePath);
        IZJViewerStream stream = ZJViewerSdk.getInstance().getStreamInstance();
        stream.startRecordMP4(mStreamId, filePath);

    }

    @Override
    public void onRecordResult(int errorCode, String filePath) {
        // Results arriving with no listener set, or after onDestroy cleared it, are dropped.
        if (recordMP4Listener == null) {
            return;
        }
        recordMP4Listener.onRecordResult(errorCode, filePath);
    }

    private IRecordMP4Listener recordMP4Listener;

    /**
     * @return 获取码流对应的可见surfaceview
     */
    @Override
    public GLSurfaceView getGlSurfaceView() {
        return glSurfaceView;
    }

    @Override
    public void setTimeStampChangedCallback(ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback) {
        // Relies on the main renderer existing; there is no null check here.
        hmGLRenderer.setTimeStampChangedCallback(timeStampChangedCallback);
    }

    @Override
    public void setTimeStampChangedCallback(ZJMediaRenderView.DoubleFlowTimeStampChangedCallback timeStampChangedCallback) {
        // With a second renderer, a pair of timestamps is reported only when the two renderers
        // show different camera ids; if they show the same camera nothing is reported. Without a
        // second renderer the second id and time are 0.
        hmGLRenderer.setTimeStampChangedCallback(new ZJMediaRenderView.TimeStampChangedCallback() {
            @Override
            public void onTimeStampChanged(long time) {
                int currentCamId = hmGLRenderer.getCamId();
                if (secondScreenGLRenderer != null) {
                    int secondgRenderCamId = secondScreenGLRenderer.getCamId();
                    if (currentCamId != secondgRenderCamId) {
                        long secondgRenderTimeStap = secondScreenGLRenderer.getTimestamp();
                        timeStampChangedCallback.onTimeStampChanged(currentCamId, time, secondgRenderCamId, secondgRenderTimeStap);
                    }
                } else {
                    if (timeStampChangedCallback != null) {
                        timeStampChangedCallback.onTimeStampChanged(currentCamId, time, 0, 0);
                    }
                }
            }
        });

    }

    @Override
    public void set3DPositionSwitch(boolean is3DOpen, boolean isGesetureDetector) {
        // Also sets the gesture flag from the caller; opening 3D restores the main renderer's zoom
        // rate.
        this.is3DOpen = is3DOpen;
        this.isTempIsGsture = isGesetureDetector;
        if (hmGLRenderer != null && is3DOpen) {
            hmGLRenderer.restoreZoomRate();
        }
    }

    /**
     * 激活音频
     */
    @Override
    public void activateVoice() {
        ZJLog.i("MediaRenderViewImpl", "activateVoice");
        // Audio for mDeviceId and the current stream id is started in the shared AudioDevice,
        // which also gets the saved talk volume callback.
        AudioDevice.getInstance().activateVoice(mContext, mDeviceId, mStreamId);
        AudioDevice.getInstance().setTalkVolumeCallbackToFiled(talkVolumeCallback);
    }

    /**
     * 停止录像的存储，将录像保存
     */
    @Override
    public void stopLocalRecord() {
        // Stops MP4 recording of the current stream; the result arrives through onRecordResult.
        ZJLog.i(TAG, "stopRecord streamId:" + mStreamId);
        IZJViewerStream stream = ZJViewerSdk.getInstance().getStreamInstance();
        stream.stopRecordMP4(mStreamId);
    }

    /**
     * 获取视频截图
     *
     * @return
     */
    @Override
    public Bitmap captureVideoImage() {
        Bitmap bitmap = null;
        // JPEG uses the image view; otherwise the main renderer in non-VR mode, and in every other
        // case the VR renderer if present. The result can be null and still goes through
        // checkBitmapAppSetting.
        if (videoEncType == VideoEncTypeEnum.JPEG && imagePlayView != null) {
            bitmap = imagePlayView.captureVideoImage();
        } else {
            if (vrMode == VRMode.None && hmGLRenderer != null) {
                bitmap = hmGLRenderer.captureVideoImage();
            } else if (hmGLRendererVR != null) {
                bitmap = hmGLRendererVR.captureVideoImage();
            }
        }
        return checkBitmapAppSetting(bitmap);
    }

    /**
     * 获取各画面的视频截图
     *
     * @return
     */
    @Override
    public List<Bitmap> captureVideoImages() {
        return captureVideoImages(false);
    }

    @Override
    public List<Bitmap> captureVideoImages(boolean isTempIsGsture) {
        // The parameter shadows the field of the same name and is passed only to the bottom
        // renderer's capture.
        List<Bitmap> bitmapList = new ArrayList<>();
        // JPEG returns a one-element list from the image view.
        if (videoEncType == VideoEncTypeEnum.JPEG && imagePlayView != null) {
            Bitmap bitmap = imagePlayView.captureVideoImage();
            bitmapList.add(checkBitmapAppSetting(bitmap));
            return bitmapList;
        }
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        int deviceCamCount = device.getDeviceCamCount();
        if (vrMode == VRMode.None) {
            if (hmGLRenderer != null) {
                Bitmap bitmap = hmGLRenderer.captureVideoImage();
                bitmapList.add(checkBitmapAppSetting(bitmap));
            }
            // Order is main picture first, then the second picture, the latter only when the
            // device reports more than one camera.
            if (secondScreenGLRenderer != null && deviceCamCount > 1) {
                Bitmap bitmapSecond = secondScreenGLRenderer.captureVideoImage(isTempIsGsture);
                bitmapList.add(checkBitmapAppSetting(bitmapSecond));
            }
        } else {
            if (hmGLRendererVR != null) {
                Bitmap bitmap = hmGLRendererVR.captureVideoImage();
                bitmapList.add(checkBitmapAppSetting(bitmap));
            }
        }
        return bitmapList;
    }

    /**
     * Resampling applies only to a non-null bitmap from stream index 0 whose peer setting flag
     * equals 1; any other case returns the bitmap unchanged.
     */
    private Bitmap checkBitmapAppSetting(Bitmap bitmap) {
        if (bitmap != null) {
            Logger.INSTANCE.trace("captureVideoImage", "streamIndex:" + streamIndex);
            //视频应用层配置
            if (streamIndex == 0) {
                AppSettingBean peerAppSetting = viewerDevice.getPeerAppSetting();
                int jpgReSampleFlag = peerAppSetting.getJpgReSampleFlag();
                if (jpgReSampleFlag == 1) {
                    bitmap = proportionTensile(bitmap, peerAppSetting);
                }
            }
        }
        return bitmap;
    }

    /**
     * 等比例拉伸
     *
     * @param bitmap 源图片
     * @return
     */
    private Bitmap proportionTensile(Bitmap bitmap, AppSettingBean appSettingBean) {
        // Returns the original when neither target size is larger; otherwise each axis is scaled
        // to its target independently, which can distort the ratio. Example: 640x360 with target
        // 1280x720 scales by 2 and 2 to 1280x720; 1280x720 with target 1920x500 scales width by
        // 1.5 and height by about 0.69.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int resamplewidth = appSettingBean.getResamplewidth();
        int resampleHeight = appSettingBean.getResampleHeight();
        if (resamplewidth <= width && resampleHeight <= height) {
            return bitmap;
        }
        // 计算缩放比例
        float scaleX = (float) resamplewidth / (float) width;
        float scaleY = (float) resampleHeight / (float) height;

        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * 暂停拉流
     */
    @Override
    public void pauseRecordStream() {
        // Live streams are refused with a log; other types pause only while a stream id above 0 is
        // held.
        if (streamType == STREAM_TYPE_REALTIME) {
            Logger.INSTANCE.error(TAG, "pauseRecordStream only support record streaming & cloud streaming");
            return;
        }

        Logger.INSTANCE.info(TAG, "pauseRecordStream mStreamId:" + mStreamId);
        if (mStreamId > 0) {
            IZJViewerStream stream = ZJViewerSdk.getInstance().getStreamInstance();
            stream.pauseStream(mStreamId);
        }
    }

    /**
     * 恢复拉流
     */
    @Override
    public void resumeRecordStream() {
        // Mirror of pauseRecordStream: refused for live streams, otherwise resumes only with an id
        // above 0.
        if (streamType == STREAM_TYPE_REALTIME) {
            Logger.INSTANCE.error(TAG, "resumeRecordStream only support record streaming & cloud streaming");
            return;
        }

        Logger.INSTANCE.info(TAG, "resumeRecordStream mStreamId:" + mStreamId);
        if (mStreamId > 0) {
            IZJViewerStream stream = ZJViewerSdk.getInstance().getStreamInstance();
            stream.resumeStream(mStreamId);
        }
    }

    /**
     * 改变当前本地文件的播放位置
     */
    @Override
    public boolean seekLocalFileStream(int position) {
        boolean ret = false;
        IZJViewerStream stream = ZJViewerSdk.getInstance().getStreamInstance();
        // The stream id is passed as held, with no check; the SDK result is returned as is.
        ret = stream.seekLocalFileStream(mStreamId, position);
        return ret;
    }

    /**
     * 改变当前录像的播放位置
     */
    @Override
    public void seekStream(String timeStamp) {
        IZJViewerStream stream = ZJViewerSdk.getInstance().getStreamInstance();
        // The target time string is passed unchanged to the SDK for the current stream id.
        stream.seekStream(mStreamId, timeStamp);
    }

    /**
     * 设置码流的播放倍率
     */
    @Override
    public void startStreamPlayScale(int playScale, int playMode) {
        // Speed and mode go straight to the SDK for the current stream id.
        ZJViewerSdk.getInstance().getStreamInstance().setStreamPlayScale(mStreamId, playScale, playMode);
    }

    /**
     * 获取当前播放的视频流的id号
     *
     * @return
     */
    @Override
    public int getCurrentStreamId() {
        return mStreamId;
    }

    /**
     * 开启静音
     */
    @Override
    public void startMute() {
        ZJLog.i(TAG, "startMute");
        // Acts on the shared AudioDevice, so playback audio is paused for whatever stream it
        // currently handles.
        AudioDevice.getInstance().pauseAudioPlay();
    }

    /**
     * 关闭静音
     */
    @Override
    public void stopMute() {
        ZJLog.i(TAG, "stopMute");
        AudioDevice.getInstance().resumeAudioPlay();
    }

    /**
     * 打开对讲声音
     */
    @Override
    public void startTalk() {
        ZJLog.i(TAG, "startTalk");
        // The stream state callback is passed so speak-limit and full-channel errors of the talk
        // stream reach playCallback.
        AudioDevice.getInstance().resumeAudioRecord(mediaStreamStateCallback);
    }

    /**
     * 关闭对讲声音
     */
    @Override
    public void stopTalk() {
        ZJLog.i(TAG, "stopTalk");
        AudioDevice.getInstance().pauseAudioRecord();
    }

    /**
     * 关闭播放流
     */
    @Override
    public void stopStream() {
        // Does nothing without an open stream. Order matters: drawing stops first, then callbacks,
        // the status listener and audio are released, extra streams, renderers and the main stream
        // are closed, and the id returns to 0 before the device heartbeat restarts.
        if (mStreamId > 0) {
            if (renderCtrlThread != null) {
                renderCtrlThread.isDrawFrame = false;
            }
            ZJLog.i(TAG, "RenderView stopStream enter streamId: " + mStreamId);
            NativeInternal.getInstance().removeCallback(mStreamId);
            NativeInternal.getInstance().removeDeviceStatusListener(deviceStatusListener);

            ZJLog.i(TAG, "removeDeviceStatusListener: " + deviceStatusListener);
            // 移除音频id
            AudioDevice.getInstance().removeStreamId(mStreamId);
            // 停止音频播放
            AudioDevice.getInstance().releaseAudio();

            // 多路流时，先关闭主码流之外的流
            if (hasMultipleStreams()) {
                IZJViewerDevice viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
                int size = viewerDevice.getCamInfos().size();
                // Extra streams are assumed to use consecutive ids after the main one. Example:
                // main id 10 with 3 cameras closes 11 and 12 here, then 10 below.
                if (size > 1) {
                    IZJViewerStream stream = ZJViewerSdk.getInstance().getStreamInstance();
                    for (int i = 1; i < size; i++) {
                        int noMasterStreamId = mStreamId + i;
                        stream.closeStream(noMasterStreamId);
                    }
                }
            }

            // 不同的播放方式，针对其写对应的停止逻辑
            if (imagePlayView != null && videoEncType == VideoEncTypeEnum.JPEG) {
                imagePlayView.stop();
            } else {
                if (vrMode == VRMode.None) {
                    if (hmGLRenderer != null) {
                        hmGLRenderer.stop();
                    }
                    if (secondScreenGLRenderer != null) {
                        secondScreenGLRenderer.stop();
                    }
                } else {
                    if (hmGLRendererVR != null) {
                        hmGLRendererVR.stop();
                    }
                }
            }

            // 关闭视频流
            IZJViewerStream stream = ZJViewerSdk.getInstance().getStreamInstance();
            stream.closeStream(mStreamId);

            mStreamId = 0;
            ZJLog.i(TAG, "RenderView stopStream return");

            // Restarts the low-power heartbeat for this device once its stream is closed.
            LowPowerDeviceHeartManager.INSTANCE.startDeviceHeart(mDeviceId);
        }
    }

    /**
     * 停止解码缓存
     */
    @Override
    public void stopDecoderCatch() {
        // No null check: the main renderer must exist.
        hmGLRenderer.stopDecoderCatch();
    }

    /**
     * 设置声音
     *
     * @param changeType 声音的变化类型
     */
    @Override
    public void setSoundType(int changeType) {
        // 0 stops voice change and returns. Any other value builds the processor if needed and
        // hands it to AudioDevice before the parameters are set. Example: 1 sets pitch +12
        // semitones, rate 0.5 and tempo -0.7; a value outside 1 to 5 leaves all three at 0.
        if (changeType == 0) {
            AudioDevice.getInstance().stopChangeSound();
            return;
        } else {
            if (soundTouch == null) {
                setupSoundTouch();
            }
            AudioDevice.getInstance().startChangeSound(soundTouch);
        }
        int pitchSemiTones = 0;
        float rateChange = 0;
        float tempoChange = 0;

        switch (changeType) {
            case 1:
                pitchSemiTones = 12;
                rateChange = 0.5f;
                tempoChange = -0.7f;
                break;
            case 2:
                pitchSemiTones = -7;
                rateChange = 0.5f;
                tempoChange = -0.7f;
                break;
            case 3:
                pitchSemiTones = -10;
                rateChange = 50;
                tempoChange = -10;
                break;
            case 4:
                pitchSemiTones = 8;
                rateChange = -30;
                tempoChange = -10;
                break;
            case 5:
                pitchSemiTones = 10;
                rateChange = 50;
                tempoChange = -10;
                break;
        }
        soundTouch.setPitchSemiTones(pitchSemiTones);
        soundTouch.setRateChange(rateChange);
        soundTouch.setTempoChange(tempoChange);
        ZJLog.i(TAG, "setSoundType:" + changeType);
    }

    /**
     * 给视频做二维的偏移
     *
     * @param direction
     * @param leng
     */
    @Override
    public void videoMove(PTZCtrlTypeEnum direction, int leng) {
        // With gestures on the bottom renderer only touches in the lower half move it; otherwise
        // the main renderer moves, and only while gestures are not on the bottom renderer.
        isDownBottomVideo();
        if (isGestureUseBottomGLRenderer && secondScreenGLRenderer != null && isDownBottomVideo()) {
            secondScreenGLRenderer.setOffset(direction, leng);
        } else {
            if (hmGLRenderer != null && !isGestureUseBottomGLRenderer) {
                hmGLRenderer.setOffset(direction, leng);
            }
        }
    }

    @Override
    public void setSmoothMode(boolean isSmoothMode) {
        // Applies only to the main GL renderer; VR and JPEG paths ignore it.
        if (vrMode == VRMode.None && videoEncType != VideoEncTypeEnum.JPEG) {
            if (hmGLRenderer != null) {
                hmGLRenderer.setSmoothMode(isSmoothMode);
            }
        }
    }

    /**
     * 设置视频放大或者缩小
     *
     * @param scale 缩放系数
     */
    @Override
    public void setZoomScale(double scale, boolean isBaseCamera) {
        // Forwarded to the main renderer only; the bottom renderer is not scaled by this call.
        if (hmGLRenderer != null) {
            hmGLRenderer.setZoomScale(scale, isBaseCamera);
        }
    }

    /**
     * 设置播放速度
     *
     * @param playSpeed 播放速度
     */
    @Override
    public void setPlaySpeed(boolean positive,int playSpeed) {
        // No null check: the main renderer must exist.
        hmGLRenderer.setPlaySpeed(positive,playSpeed);
    }

    @Override
    public void setReadFrameVideo(boolean isReadFrame) {
        hmGLRenderer.setReadFrameVideo(isReadFrame);
    }

    @Override
    public void setTimeLIneMode(int timeLineMode) {
        // Ignored when the main renderer does not exist.
        if (hmGLRenderer != null) {
            hmGLRenderer.setTimeLIneMode(timeLineMode);
        }
    }

    /**
     * 清空数据
     */
    @Override
    public void clearDataAndCallback() {
        // Same teardown as destroy, except that a VR renderer is only stopped, not destroyed.
        onDestroy(false);
    }

    /**
     * 设置回调
     *
     * @param cb 回调
     */
    @Override
    public void setNotFrameCountCallback(Callback cb) {
        // No null check: the main renderer must exist.
        hmGLRenderer.setNotFrameCountCallback(cb);
    }

    /**
     * 是否自动移动画面
     */
    @Override
    public void setAutoVideoMove(boolean needautomove, boolean isHorizontal) {
        if (hmGLRenderer != null) {
            hmGLRenderer.setAutoMove(needautomove, isHorizontal);
        }
    }

    /**
     * 是否使用硬解码，默认使用硬解码
     */
    @Override
    public void userHardDecoder(boolean isHard) {
        // Read only when a stream description is applied, so it takes effect from the next
        // decoding setup.
        useHardDecoder = isHard;
    }

    /**
     * 通知当前手机的方向，用于回调时设置视频的宽高
     */
    @Override
    public void orientationChanged(int orientation) {
        // Ignored in VR mode. The stored value drives isCanPtz and the screen choice in zoom and
        // position calls.
        if (vrMode == VRMode.None) {
            this.orientation = orientation;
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
    }

    /**
     * 通知当前手机的方向，用于回调时设置视频的宽高
     *
     * @param isUserGLRendererForTemp 为true时JPEG码流也交给GL渲染器处理
     */
    @Override
    public void orientationChanged(int orientation, boolean isUserGLRendererForTemp) {
        // Same as orientationChanged(int), except that a true flag sends JPEG streams to the GL
        // renderers as well.
        if (vrMode == VRMode.None) {
            this.orientation = orientation;
            if (videoEncType == VideoEncTypeEnum.JPEG && !isUserGLRendererForTemp) {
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
    }

    /**
     * 设置时间水印的大小
     */
    @Override
    public void changeTimeOSDSize(float size) {
        // Only the JPEG image view draws the time overlay, so other paths ignore the size.
        if (imagePlayView != null) {
            imagePlayView.changeTimeOSDSize(size);
        }
    }

    /**
     * 设置画面显示方式
     *
     * @param videoRenderType 画面显示方式
     */
    @Override
    public void setVideoRenderType(ZJMediaRenderView.VideoRenderType videoRenderType) {
        // Any value other than FIT_XY, FIT_XY_WITH_RATIO or CENTER_CROP maps to FIT_CENTER; the
        // second renderer follows only while several streams are open.
        if (vrMode == VRMode.None) {
            if (videoEncType == VideoEncTypeEnum.JPEG) {
                if (imagePlayView != null) {
                    imagePlayView.setRenderType(videoRenderType);
                }
            } else {
                GLRenderer.VideoRenderType renderType = GLRenderer.VideoRenderType.FIT_CENTER;
                if (videoRenderType == ZJMediaRenderView.VideoRenderType.FIT_XY) {
                    renderType = GLRenderer.VideoRenderType.FIT_XY;
                } else if (videoRenderType == ZJMediaRenderView.VideoRenderType.FIT_XY_WITH_RATIO) {
                    renderType = GLRenderer.VideoRenderType.FIT_XY_WITH_RATIO;
                } else if (videoRenderType == ZJMediaRenderView.VideoRenderType.CENTER_CROP) {
                    renderType = GLRenderer.VideoRenderType.CENTER_CROP;
                }
                if (hmGLRenderer != null) {
                    hmGLRenderer.setVideoRenderType(renderType);
                }

                if (hasMultipleStreams()) {
                    if (secondScreenGLRenderer != null) {
                        secondScreenGLRenderer.setVideoRenderType(renderType);
                    }
                }
            }
        }
    }

    /**
     * 切换码流图片
     *
     * @param groupId 切换的组id
     */
    @Override
    public void switchShot(int groupId) {
        // Forwarded to the main renderer only; ignored when it does not exist.
        if (hmGLRenderer != null) {
            hmGLRenderer.switchShot(groupId);
        }
    }

    /**
     * 切换清晰度
     *
     * @param streamIndex  码流的级别
     */
    @Override
    public void switchStream(int streamIndex) {
        // Live streams only. The stream is closed before the renderers change quality, then
        // reopened with the new index; the stopStream inside startRealTimeStream then finds no id
        // and does nothing.
        Logger.INSTANCE.info("playback***-test", "MediaRenderViewImpl switchStream streamIndex:" + streamIndex);
        if (streamType != STREAM_TYPE_REALTIME) {
            Logger.INSTANCE.error(TAG, "switchStream only support realtime streaming");
            return;
        }
        // 清晰度切换之前，将停止播放
        stopStream();
        this.streamIndex = streamIndex;

        if (videoEncType != VideoEncTypeEnum.JPEG) {
            if (vrMode == VRMode.None) {
                hmGLRenderer.setStreamIndex(streamIndex);
                hmGLRenderer.changeQuality();
                if (secondScreenGLRenderer != null) {
                    if (hasMultipleStreams()) {
                        secondScreenGLRenderer.changeQuality();
                    }
                }
            } else {
                // 此部分代码是vr相关，勿动
                hmGLRendererVR.changeQuality();
            }
        }

        Logger.INSTANCE.info("playback***-test", "MediaRenderViewImplRenderYUVHelper switchStream streamIndex:" + streamIndex);
        // 清晰度切换之后，重新开启直播流
        startRealTimeStream(streamIndex, talkVolumeCallback);
    }

    /**
     * 使用vr只有直播才能用
     *
     * @param vrMode vr的模式
     */
    @Override
    public void switchVRMode(VRMode vrMode) {
        // Works only when already in a VR mode: a view built without VR ignores every request. The
        // new mode is posted on the renderer's event queue.
        if (this.vrMode == VRMode.None) {
            return;
        }
        this.vrMode = vrMode;

        if (queueHandler != null) {
            Runnable switchVRMode = new Runnable() {
                @Override
                public void run() {
                    // 设置vr模式，此部分代码是vr相关，勿动
                    hmGLRendererVR.setProjectionMode(vrMode);
                }
            };
            queueHandler.post(switchVRMode);
        }
    }

    @Override
    public void enableAutoCruise(boolean enable) {
        // Ignored outside VR mode; in VR mode it goes straight to the VR renderer.
        if (vrMode == VRMode.None) {
            return;
        }
        hmGLRendererVR.enableAutoCruise(enable);
    }

    @Override
    public void enableGestureZoom(boolean isEnable) {
        enableGestureZoom = isEnable;
    }

    @Override
    public void enableGesturePtz(boolean enablePtz) {
        enableGesturePtz = enablePtz;
    }

    @Override
    public void simulatorVirtualJoysticControl(VRVirtualJoysticDirection direction) {
        // Ignored outside VR mode.
        if (vrMode == VRMode.None) {
            return;
        }
        hmGLRendererVR.simulatorVirtualJoysticControl(direction);
    }

    @Override
    public void forceRevAudioEncType(AudioEncTypeEnum revAudioEncType) {
        ZJLog.i(TAG, "forceRevAudioEncType revAudioEncType = " + revAudioEncType);
        // Applied to the shared AudioDevice, so it affects the audio pushed for any stream it
        // handles.
        AudioDevice.getInstance().forceSetPushAudioParam(revAudioEncType);
    }

    /**
     * 设置坐标
     */
    @Override
    public void setPositionXY(float x, float y) {
        if (zjMediaRenderView == null) {
            return;
        }
        float height = zjMediaRenderView.getHeight();
        int choiceCurr = 0;

        // The second picture is chosen in portrait when the last touch-down was in the lower half,
        // or in landscape when the view's main camera id equals getCamId(false).
        if (orientation == Configuration.ORIENTATION_PORTRAIT && this.y > height / 2F) {
            choiceCurr = 1;
        } else if (orientation != Configuration.ORIENTATION_PORTRAIT && zjMediaRenderView.getCurrMainCamId() == getCamId(false)) {
            choiceCurr = 1;
        }

        if (secondScreenGLRenderer != null && isGestureUseBottomGLRenderer && choiceCurr == 1) {
            secondScreenGLRenderer.setPositionXY(x, y);
        }
    }

    /**
     * 设置手势是否作用在底部混合视频上
     *
     * @param isGestureUseMixVideo
     */
    @Override
    public void setGestureUseBottomGLRenderer(boolean isGestureUseMixVideo) {
        // Read by zoom, offset, position and capture routing to send gestures to the bottom
        // renderer.
        isGestureUseBottomGLRenderer = isGestureUseMixVideo;
    }

    /**
     * 使用底部视频
     */
    @Override
    public void setSecondScreenGLRenderer(GLSurfaceView.Renderer renderer) {
        // The renderer must be a BottomGLRenderer; any other type fails the cast.
        secondScreenGLRenderer = (BottomGLRenderer) renderer;
    }

    /**
     * SurfaceHolder.Callback
     *
     * @param callback
     */
    @Override
    public void setSurfaceCallback(SurfaceHolder.Callback callback) {
        // Read at each surface event by the holder callback made in initRenderView.
        this.callback = callback;
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        if (vrMode == VRMode.None) {
            // Runs first so scale is already updated for this event when the ACTION_UP and scroll
            // checks read it.
            twoFingerDrag(event);
            //多点触摸
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // 单点触摸，移动图片
                    mode = NONE;
                    x = event.getX();
                    y = event.getY();
                    // A single-finger touch-down resets the pinch distance and chooses the PTZ
                    // screen from where the finger landed.
                    int pointerCount = event.getPointerCount();
                    if (event.getPointerCount() < 2) {
                        //单指
                        downPointDistance = 0;
                        int height = zjMediaRenderView.getHeight();
                        if (isCanPtz(y)) {
                            mPtzScreen = 2;
                        } else {
                            mPtzScreen = 1;
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    pointerCount = event.getPointerCount();
                    if (event.getPointerCount() > 1) {
                        //双指滑动模式,修改渲染器的放大
                        if (!DeviceAbilityTools.INSTANCE.isCruise(mContext, mDeviceId)) {
                            mode = MOVE;
                            if (isTempIsGsture) {
                                waitTouchZoom();
                                if (isGestureUseBottomGLRenderer || enableGestureZoom) {
                                    float dist_after = calculateDoublePointDistance(event);
                                    // Example: base distance 200, new distance 220 and ratio 0.5
                                    // give (20 / 200) * 0.5 = 0.05; the base then becomes 220, so
                                    // the next step is measured from there.
                                    float zoom = ((dist_after - downPointDistance) / downPointDistance) * downPointRatio;
                                    int currMainCamId = 0;
                                    if (orientation == Configuration.ORIENTATION_PORTRAIT && y > (zjMediaRenderView != null ? zjMediaRenderView.getHeight() / 2F : 0F)) {
                                    } else {
                                        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                                            if (zjMediaRenderView != null) {
                                                currMainCamId = zjMediaRenderView.getCurrMainCamId();
                                            }
                                            int camId = getCamId(false);
                                        }
                                    }
                                    // mZoomScreen 2 with bottom gestures zooms the second picture;
                                    // mZoomScreen 1 zooms the main renderer digitally, but only
                                    // for devices without optical zoom.
                                    if (isGestureUseBottomGLRenderer && secondScreenGLRenderer != null && mZoomScreen == 2) {
                                        secondScreenGLRenderer.setZoomDiffValue(zoom);
                                    } else {
                                        if (hmGLRenderer != null && enableGestureZoom && mZoomScreen == 1) {
                                            if (!viewerDevice.isZoomDevice()) {
                                                hmGLRenderer.setZoomDiffValue(zoom);
                                            }
                                        }
                                    }
                                    downPointDistance = dist_after;
                                }
                            }
                        }
                    } else if (event.getPointerCount() == 1 && !isTouchZoom) {
                        videoMove(event);
                    }
                    break;
                case MotionEvent.ACTION_UP:

                    // Lifting the last finger refreshes the main renderer's gesture state unless
                    // 3D is open.
                    if (hmGLRenderer != null && enableGestureZoom && !is3DOpen) {
                        // 当手指离开屏幕，重置旧的滑动位置
                        hmGLRenderer.refreshState();
                    }
                    boolean cruise = DeviceAbilityTools.INSTANCE.isCruise(mContext, mDeviceId);

                    // && binds before ||: PTZ stops when scale is 1 and either the device is not
                    // cruising with gestures supported and 3D off, or a scroll started PTZ on
                    // screen 1. On error the stop is retried while count is at most 3, up to four
                    // retries; count resets only on success, so a later failure at count 4 gives
                    // up at once.
                    if ((!cruise && isGestureDetector && !is3DOpen || isMovePtz && mPtzScreen == 1) && scale == 1) {

                        // 停止移动云台
                        viewerDevice.stopCtrlPtz(new IResultCallback() {
                            @Override
                            public void onSuccess() {
                                tempIsGsturePtz = false;
                                count = 0;
                            }

                            @Override
                            public void onError(int errorCode) {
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
                        if (is3DOpen && cruiseLisener != null && cruise && isGestureDetector) {
                            cruiseLisener.failureAlert(FunctionFailureEnum.THREE_D_NOT_SUPPORTED_ZOOM);
                        }
                    }
                    // The drag accumulators restart from zero for the next gesture.
                    videoMoveX = 0;
                    videoMoveY = 0;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    if (event.getPointerCount() > 1) {
                        if (hmGLRenderer != null && enableGestureZoom) {
                            hmGLRenderer.refreshState();
                        }
                    }
                    // In 3D mode, lifting one of several fingers while gestures are off reports
                    // that 3D does not support zoom.
                    if (is3DOpen && cruiseLisener != null && hmGLRenderer != null && enableGestureZoom && event.getPointerCount() > 1 && !isTempIsGsture) {
                        cruiseLisener.failureAlert(FunctionFailureEnum.THREE_D_NOT_SUPPORTED_ZOOM);
                    }
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    mode = ZOOM;
                    // 多个手指
                    if (event.getPointerCount() > 1) {
                        // Sets the pinch base and ratio = distance / (view height / 3), clamped to
                        // 0..1. Example: view height 900 gives 300; a distance of 150 gives 0.5, a
                        // distance of 450 gives 1.5, clamped to 1.
                        downPointDistance = calculateDoublePointDistance(event);

                        if (zjMediaRenderView != null) {
                            if (hmGLRenderer != null) {
                                float zjMediaRenderViewHeight = zjMediaRenderView.getBottom() - zjMediaRenderView.getTop();
                                downPointRatio = downPointDistance / (zjMediaRenderViewHeight / 3.0F);
                            }
                        }
                        if (downPointRatio > 1F) {
                            downPointRatio = 1F;
                        }
                        if (downPointRatio < 0F) {
                            downPointRatio = 0F;
                        }
                    }
                    break;
                default:
                    break;
            }
            // Multi-finger events bypass the detector so pinches do not trigger scroll PTZ or
            // taps.
            if (mGestureDetector != null && event.getPointerCount() <= 1) {
                return mGestureDetector.onTouchEvent(event);
            }
        } else {
            // 此部分代码是vr相关，勿动
            TouchHelper touchHelper = hmGLRendererVR.getHMVRLibrary().getTouchHelper();
            if (touchHelper == null) {
                return false;
            }
            touchHelper.setClickListener(new TouchHelper.IGestureListener() {
                @Override
                public void onClick(MotionEvent event) {
                    if (zjMediaRenderView != null) {
                        zjMediaRenderView.performClick();
                    }
                }
            });
            return touchHelper.handleTouchEvent(event, 0);
        }
        return false;
    }

    /**
     * Built in the constructor from gestureListener; setGestureDetector replaces it.
     */
    private GestureDetector mGestureDetector;

    /**
     * 触摸
     *
     * @param detector
     */
    @Override
    public void setGestureDetector(GestureDetector detector) {
        mGestureDetector = detector;
    }

    /**
     * 设置失败回调
     *
     * @param lisener
     */
    @Override
    public void setFailureLisener(IFailureLisener lisener) {
        cruiseLisener = lisener;
    }

    public void setMediaStreamStateListener(IMediaStreamStateListener listener) {
        // Receives stream states with mStreamId from both mediaStreamStateCallback paths.
        mediaStreamStateListener = listener;
    }

    /**
     * 设置视频尺寸
     *
     * @param mediaViewParams 新的布局参数
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams mediaViewParams) {
        // Only width and height are copied into the active view's existing parameters, then the
        // parent view is asked to lay out again.
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            if (imagePlayView != null) {//新的图片渲染器
                ViewGroup.LayoutParams iPlayParams = imagePlayView.getLayoutParams();
                iPlayParams.width = mediaViewParams.width;
                iPlayParams.height = mediaViewParams.height;
                imagePlayView.setLayoutParams(iPlayParams);
            }
        } else {
            if (glSurfaceView != null) {//播放glSurface
                ViewGroup.LayoutParams layoutParams = glSurfaceView.getLayoutParams();
                layoutParams.width = mediaViewParams.width;
                layoutParams.height = mediaViewParams.height;
                glSurfaceView.setLayoutParams(layoutParams);
            }
        }
        zjMediaRenderView.requestLayout();
    }

    /**
     * 设置视图的显示
     *
     * @param visibility 状态
     */
    @Override
    public void setVisibility(int visibility) {
        // Applies to the image view for JPEG streams and to the GL surface otherwise.
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            if (imagePlayView != null) {
                imagePlayView.setVisibility(visibility);//图片渲染器
            }
        } else {
            if (glSurfaceView != null) {//glSurface
                glSurfaceView.setVisibility(visibility);
            }
        }
    }

    /**
     * 设置视图的背景
     *
     * @param resId 背景资源
     */
    @Override
    public void setBackgroundResource(int resId) {
        // Same routing as setVisibility.
        if (videoEncType == VideoEncTypeEnum.JPEG) {
            if (imagePlayView != null) {
                imagePlayView.setBackgroundResource(resId);
            }
        } else {
            if (glSurfaceView != null) {
                glSurfaceView.setBackgroundResource(resId);
            }
        }
    }

    @Override
    public void destroy() {
        // Full teardown, including destroy of a VR renderer.
        onDestroy(true);
    }

    private void onDestroy(boolean isRendererVRDestory) {
        try {
            ZJLog.i(TAG, "RenderView destroy enter");

            // Unregisters from NativeInternal first, so no further stream or status callback
            // reaches a half-released instance.
            NativeInternal.getInstance().removeDeviceStatusListener(deviceStatusListener);
            NativeInternal.getInstance().removeRecordMP4Listener(this);
            NativeInternal.getInstance().removeCallback(mStreamId);

            if (runPtzFlagDisposable != null && !runPtzFlagDisposable.isDisposed()) {
                runPtzFlagDisposable.dispose();
            }

            if (renderCtrlThread != null) {
                // Both flags drop before the interrupt; the interrupt ends any sleep at once and
                // join blocks the caller until run() has returned.
                renderCtrlThread.renderFlag = false;
                renderCtrlThread.isDrawFrame = false;

                // 等待渲染线程结束
                renderCtrlThread.interrupt();
                renderCtrlThread.join();
                renderCtrlThread.destory();
                renderCtrlThread = null;
            }

            // Audio is released for the whole shared AudioDevice, not just this instance's stream.
            AudioDevice.getInstance().destroyAudio();

            if (videoEncType == VideoEncTypeEnum.JPEG) {
                if (imagePlayView != null) {
                    imagePlayView.destroy();
                }
            } else {
                if (vrMode == VRMode.None) {
                    if (hmGLRenderer != null) {
                        hmGLRenderer.destroy();
                    }
                } else {
                    if (hmGLRendererVR != null) {
                        // 移除事件队列
                        hmGLRendererVR.stop();
                        // false (from clearDataAndCallback) only stops the VR renderer, leaving it
                        // for reuse.
                        if (isRendererVRDestory) {
                            hmGLRendererVR.destroy();
                        }
                    }
                }
            }
            if (secondScreenGLRenderer != null) {
                secondScreenGLRenderer.destroy();
            }
            // References are dropped so later calls find null; any exception during teardown is
            // printed and the rest of this block is skipped.
            runPtzFlagDisposable = null;
            mContext = null;
            glSurfaceView = null;
            soundTouch = null;
            talkVolumeCallback = null;
            recordMP4Listener = null;
            zjMediaRenderView = null;
            ZJLog.i(TAG, "RenderView destroy return isRendererVRDestroy" + isRendererVRDestory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 双指拖动
     *
     * @param event
     */
    private void twoFingerDrag(MotionEvent event) {
        // On the second finger's down the starting distance and midpoint are stored. Each
        // two-finger move adds (new - old) / old to scale, with old fixed; example: 200 then 240
        // adds 0.2 per move. A new first touch resets scale to 1. Translation is measured from the
        // stored midpoint.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 2) {
                    newDistance = calculateDistance(event);
                    scale = scale + (newDistance - oldDistance) / oldDistance;
                    newCenterX = calculateCenter(event, true);
                    newCenterY = calculateCenter(event, false);
                    translationX = newCenterX - oldCenterX;
                    translationY = newCenterY - oldCenterY;
                    if (hmGLRenderer != null) {
                        hmGLRenderer.setTwoFingerDrag(translationX, translationY);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                scale = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN://多指
                if (event.getPointerCount() == 2) {
                    oldDistance = calculateDistance(event);
                    oldCenterX = calculateCenter(event, true);
                    oldCenterY = calculateCenter(event, false);
                }
                break;
        }
    }

    private float scalePoint;

    /**
     * 两指的距离
     *
     * @param event
     * @return
     */
    private float calculateDistance(MotionEvent event) {
        // Uses pointers 0 and 1 only. Example: points (0, 0) and (30, 40) are 50 px apart.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 计算多指之间的中心点
     *
     * @param event
     * @param isAxisX
     * @return
     */
    private float calculateCenter(MotionEvent event, boolean isAxisX) {
        float point;
        if (isAxisX) {
            // Midpoint of pointers 0 and 1 on the chosen axis; for example x values 100 and 300
            // give 200.
            point = event.getX(1) + event.getX(0);
        } else {
            point = event.getY(1) + event.getY(0);
        }
        return point / 2;
    }

    /**
     * 计算多指之间的距离
     *
     * @param event
     * @return
     */
    private float calculateDoublePointDistance(MotionEvent event) {
        // Returns 1 instead of a distance when a pointer index is invalid, so the pinch formula
        // never divides by zero from this value.
        float distance = 1f;
        try {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            distance = (float) Math.sqrt(x * x + y * y);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return distance;
    }


    /**
     * 获取状态栏高度
     *
     * @return
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform status bar dimension by name; 0 when it is not found.
        int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 停止云台的重试次数
     */
    private int count;

    /**
     * Moves only after the finger travels at least 10 px from the touch-down on either axis. Speed
     * is distance / 10 and the direction is inverted. Example: down at x 100, move to 150 gives
     * speed 5, LEFT by 5, stored 5; move to 170 gives speed 7, LEFT by the stored 5, stored 7 - 5
     * = 2.
     */
    private void videoMove(MotionEvent event) {
        //就进行拖动操作
        if (hmGLRenderer != null && enableGesturePtz && (Math.abs(event.getX() - x) >= 10 || Math.abs(event.getY() - y) >= 10)) {
            if (zjMediaRenderView != null) {
                // Any running PTZ movement on the view is stopped before the picture is shifted.
                zjMediaRenderView.stopPtzMove();
            }
            float xSpeedValue = (event.getX() - x) / 10;
            float ySpeedValue = (event.getY() - y) / 10;
            if (xSpeedValue < 0) {
                videoMove(PTZCtrlTypeEnum.RIGHT, (int) Math.abs(videoMoveX != 0 ? videoMoveX : xSpeedValue));
            } else {
                videoMove(PTZCtrlTypeEnum.LEFT, (int) Math.abs(videoMoveX != 0 ? videoMoveX : xSpeedValue));
            }
            videoMoveX = xSpeedValue - videoMoveX;

            if (ySpeedValue < 0) {
                videoMove(PTZCtrlTypeEnum.DOWN, (int) Math.abs(videoMoveY != 0 ? videoMoveY : ySpeedValue));
            } else {
                videoMove(PTZCtrlTypeEnum.UP, (int) Math.abs(videoMoveY != 0 ? videoMoveY : ySpeedValue));
            }
            videoMoveY = ySpeedValue - videoMoveY;
        }
    }

    /**
     * Running remainders from videoMove(MotionEvent); ACTION_UP resets both to 0.
     */
    private float videoMoveX;
    private float videoMoveY;

    /**
     * 手势云台是否正在转动
     */
    private boolean tempIsGsturePtz = false;

    /**
     * 缩放
     */
    private float scale = 1;
    /**
     * Scales pinch zoom steps; set on each second-finger touch-down and kept between 0 and 1.
     */
    private float downPointRatio = 1.0f;

    /**
     * onDown returns true so the detector goes on to deliver scroll and tap events for the same
     * gesture.
     */
    GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {


        @Override
        public boolean onDown(MotionEvent event) {
            int pointerCount = event.getPointerCount();
            return true;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {
        }

        @Override
        public boolean onScroll(MotionEvent startEv, MotionEvent clickEvent, float deltaX, float deltaY) {
            //当支持ptz且点击区域在上部分移动摄像头
            if (scale != 1) {
                return false;
            }
            boolean isCruise = DeviceAbilityTools.INSTANCE.isCruise(mContext, mDeviceId);
            int currMainCamId = mPtzScreen;
            boolean isTempIsGsture1 = tempIsGsturePtz;
            boolean isGesturePtz1 = enableGesturePtz;
            // Starts PTZ once per gesture when not cruising, gestures are enabled and the touch is
            // on screen 1. The larger axis of movement decides direction: difX 30 and difY -10
            // gives RIGHT; difX 5 and difY -20 gives UP.
            if (!isCruise && !tempIsGsturePtz && enableGesturePtz && clickEvent != null && startEv != null && mPtzScreen == 1) {
                tempIsGsturePtz = true;
                float difX = clickEvent.getX() - startEv.getX();
                float difY = clickEvent.getY() - startEv.getY();

                boolean gestureTouch = isGestureDetector;
                int action = startEv.getAction();
                if (MediaRenderViewImpl.this.viewerDevice == null) {
                    MediaRenderViewImpl.this.viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
                }
                if (Math.abs(difX) > Math.abs(difY)) {
                    if (difX > 0) {
                        MediaRenderViewImpl.this.viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.RIGHT, 360, 7, null);
                    } else {
                        MediaRenderViewImpl.this.viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.LEFT, 360, 7, null);
                    }
                } else {
                    if (difY > 0) {
                        MediaRenderViewImpl.this.viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.DOWN, 360, 7, null);
                    } else {
                        MediaRenderViewImpl.this.viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.UP, 360, 7, null);
                    }
                }
                isMovePtz = true;
                return true;
            } else {
                currMainCamId = mPtzScreen;
                // 巡航中提示云台操作失败
                if (cruiseLisener != null && isGesturePtz1 && isCruise) {
                    cruiseLisener.failureAlert(FunctionFailureEnum.IN_CRUISE);
                }
            }


            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onFling(MotionEvent startEv, MotionEvent clickEvent, float lastMoveSpeedXValue, float lastMoveSpeedYValue) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent clickEvent) {
            // Every tap is forwarded as a click first. With 3D open and bit 0 of the camera's 3D
            // support set, the tap becomes percent coordinates over (width - status bar height)
            // and height. Example: width 1080, status bar 60, x 510 gives 50; height 600, y 150
            // gives 25.
            if (zjMediaRenderView != null) {
                zjMediaRenderView.performClick();
            }
            boolean currIs3d = is3DOpen;
            if (!TextUtils.isEmpty(mDeviceId) && is3DOpen) {
                CameraBean camInfo = viewerDevice.getCamInfo();
                if (camInfo != null) {
                    //2D点选定位
                    int support3dpositon = camInfo.getSupport3dpositon();
                    if ((support3dpositon & 1) == 1) {
                        if (zjMediaRenderView != null) {
                            float x = clickEvent.getX();
                            float y = clickEvent.getY();

                            int zoneRenderViewWidth = zjMediaRenderView.getWidth() - getStatusBarHeight();
                            int zoneRenderViewHeight = zjMediaRenderView.getHeight();
                            if (zoneRenderViewWidth == 0 || zoneRenderViewHeight == 0) {
                                return false;
                            }
                            //转换比例
                            int x2D = (int) ((x / zoneRenderViewWidth) * 100);
                            int y2D = (int) ((y / zoneRenderViewHeight) * 100);
                            viewerDevice.startPeer3DPosition(x2D, y2D, null);
                            // After a 3D positioning request the renderers' PTZ flags are held at
                            // 1 for two seconds.
                            runPtzFlagChange();
                        }
                    }

                }
            }
            return false;
        }
    };

    @Override
    public void setSupportGestureDetector(boolean isGestureDetector) {
        this.isGestureDetector = isGestureDetector;
    }

    @Override
    public void set3DPositionSwitch(boolean is3DPosition) {
        // Opening 3D turns gestures off and closing it turns them on; opening also restores the
        // main renderer's zoom rate.
        is3DOpen = is3DPosition;
        isTempIsGsture = !is3DOpen;
        if (hmGLRenderer != null && is3DOpen) {
            hmGLRenderer.restoreZoomRate();
        }
    }

    /**
     * Read by handleTouch and onSingleTapUp; set by both set3DPositionSwitch overloads.
     */
    private boolean is3DOpen;

    @Override
    public void setZoomActionType(int actionType) {
        if (zjMediaRenderView == null) {
            return;
        }
        // Same screen rule as setPositionXY: only a choice of the second picture with bottom
        // gestures on forwards the action type.
        float height = zjMediaRenderView.getHeight();
        int mainCamId = zjMediaRenderView.getCurrMainCamId();
        int choiceCurr = 0;

        if (orientation == Configuration.ORIENTATION_PORTRAIT && y > height / 2F) {
            choiceCurr = 1;
        } else if (orientation != Configuration.ORIENTATION_PORTRAIT && mainCamId == getCamId(false)) {
            choiceCurr = 1;
        }

        if (secondScreenGLRenderer != null && isGestureUseBottomGLRenderer && choiceCurr == 1) {
            secondScreenGLRenderer.setZoomActionType(actionType);
        }
    }

    @Override
    public void setZoomScreen(int screen) {
        mZoomScreen = screen;
    }

    /**
     * 设置设备变焦回调
     */
    @Override
    public void setDeviceZoomCallback(IResultValueCallback<Float> callback) {
        // Receives the zoom value from setZoomValue, either the raw gesture value or the device's
        // zoom after a change.
        zooCallback = callback;
    }

    /**
     * 设置镜头焦距
     */
    @Override
    public void setLenFocalLenth(String deviceId, int camId, int lensId, int ctrlType, double focalLength, IResultCallback callback) {
        // Passed straight to the device handle, which must already exist.
        viewerDevice.setLenFocalLenth(deviceId, camId, lensId, ctrlType, focalLength, callback);
    }

    /**
     * 手势变焦
     *
     * @param zoomValue 变焦值
     * @param isStart   是否是手势进行中
     */
    @Override
    public void setZoomValue(float zoomValue, boolean isStart) {
        // Acts only on zoom devices that are not cruising, with gestures and zoom enabled and the
        // main picture chosen. While the gesture runs, the value is only reported; at its end the
        // focal length is sent and, on success, the device's current zoom is reported. Errors are
        // ignored.
        boolean cruise = DeviceAbilityTools.INSTANCE.isCruise(mContext, mDeviceId);
        boolean zoomDevice = viewerDevice.isZoomDevice();
        int choiceCurr = 0;

        if (orientation == Configuration.ORIENTATION_PORTRAIT && y > (zjMediaRenderView != null ? zjMediaRenderView.getHeight() / 2F : 0F)) {
            choiceCurr = 1;
        } else if (orientation != Configuration.ORIENTATION_PORTRAIT && (zjMediaRenderView != null ? zjMediaRenderView.getCurrMainCamId() : 0) == getCamId(false)) {
            choiceCurr = 1;
        }

        if (!cruise && zoomDevice && isTempIsGsture && hmGLRenderer != null && enableGestureZoom && choiceCurr == 0) {
            if (!isStart) {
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
                    public void onError(int errorCode) {

                    }
                });
                return;
            }
            if (zooCallback != null) {
                zooCallback.onResult(zoomValue);
                ZJLog.d("setLenFocalLenth", "curZoom:" + zoomValue + "  isStart:" + isStart);
            }
        }
    }

    private void waitTouchZoom() {
        // Each pinch move cancels the pending reset and schedules a new one on the main thread, so
        // drags resume one second after the last pinch move.
        stopTouchZoomDisposable();
        isTouchZoom = true;
        waitTouchZoomDisposable = MainThreadSchedulers.mainThread().createWorker().schedule(() -> {
            isTouchZoom = false;
        }, 1L, TimeUnit.SECONDS);
    }

    private void stopTouchZoomDisposable() {
        if (waitTouchZoomDisposable != null && !waitTouchZoomDisposable.isDisposed()) {
            waitTouchZoomDisposable.dispose();
        }
    }

    private Disposable waitTouchZoomDisposable;
    private boolean isTouchZoom;

    @Override
    public void setPtzScreen(int screen) {
        this.mPtzScreen = screen;
    }

    /**
     * Current live stream index; besides stream restarts, checkBitmapAppSetting resamples captures
     * only when it is 0.
     */
    private int streamIndex;

    /**
     * Set only by the local-file initStream and read by startLocalFileStream.
     */
    private String mLocalFilePath;

    /**
     * Empty in local-file mode; an id containing "_" opens live even without a usable status and
     * is cut at "_" for record status lookups.
     */
    private String mDeviceId;

    /**
     * Saved start and end times that let the status listener reopen a record stream.
     */
    private String recordStartTime;
    private String recordEndTime;

    private ZJMediaRenderView.TimeStampChangedCallback recordTimeStampCallback;

    private ZJMediaRenderView.FirstVideoFrameShowCallback firstVideoFrameShowCallback;

    private ZJMediaRenderView.DoubleFlowTimeStampChangedCallback mDoubleFlowTimeStampChangedCallback;

    /**
     * Static, so the last stream id seen by any instance decides whether a CREATE event sets up
     * decoding again.
     */
    private static int currenStreamID = 0;

    /**
     * Device status read when a live or record stream starts; the status listener restarts only
     * when it is OFFLINE.
     */
    private int initStatus;

    private ZJMediaRenderView.StreamChannelCreatedCallback streamChannelCreatedCallback;
    /**
     * Current live task; setLiveStream cancels it before making a new one.
     */
    private BaseTask liveStreamTask;
    /**
     * Device handle, created in initStream or lazily by getCamId, getVideoEncType and onScroll.
     */
    private IZJViewerDevice viewerDevice;
    private GLRenderer renderer;
    private IResultValueCallback<Float> zooCallback;
}
