/*
 * A FrameLayout that hosts one or two OpenGL video surfaces for a camera device. It passes many
 * playback, talk, recording, zoom and PTZ calls to an IMediaRenderView created in init. initStream
 * must run first: it stores the device id and callbacks, creates the timeout runnable and pinch
 * detector, and starts the stream. In multi-surface modes it also adds the divider line, the
 * second GLSurfaceView with its BottomGLRenderer, the 3D-position overlay and the inner-window
 * background. onLayout places children by their String tags according to videoScreenMode and
 * orientation, and touch handling drives pinch zoom, dragging and swapping of the
 * picture-in-picture window, and 3D positioning. Start timeouts, a two-second byte-rate report
 * built from static counters, and RxJava timers for manual PTZ, auto cruise and hiding the 3D
 * overlay all deliver on the main thread.
 */
package com.evlevio.smarthome.viewer.api.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import background.BackgroundSchedulers;

import app.log.Logger;

import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.AppSettingBean;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.bean.config.LocalFileParam;
import com.evlevio.smarthome.viewer.bean.config.ScreenSplitBean;
import com.evlevio.smarthome.viewer.business.impl.BottomGLRenderer;
import com.evlevio.smarthome.viewer.business.impl.GLRenderer;
import com.evlevio.smarthome.viewer.business.impl.IMediaRenderView;
import com.evlevio.smarthome.viewer.business.impl.MediaRenderViewImpl;
import com.evlevio.smarthome.viewer.business.impl.frame.VideoFrameControl;
import com.evlevio.smarthome.viewer.callback.Callback;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.IRecordMP4Listener;
import com.evlevio.smarthome.viewer.callback.IResultValueCallback;
import com.evlevio.smarthome.viewer.callback.LensSwitchCallback;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.AudioEncTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.evlevio.smarthome.viewer.util.LowPowerDeviceHeartManager;
import com.evlevio.smarthome.viewer.util.ScaleUtils;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import scheduler2.MainThreadSchedulers;

/**
 * <pre>
 *     desc   :视频播放容器（暂时只支持单目和双目）
 * </pre>
 */
public class ZJMediaRenderView extends FrameLayout {
    /**
     * 单镜头播放
     */
    public static final int SINGLE_VIDEO_MODE = 0;
    /**
     * 双镜头（竖屏上下播放）
     */
    public static final int DOUBLE_VIDEO_MODE = 1;
    /**
     * 横屏模式下，画中画模式
     */
    public static final int LAND_DOUBLE_INNER_MODE = 2;
    /**
     * 横屏竖屏都支持的画中画
     */
    public static final int PORT_SINGLE_INNER_MODE = 3;

    /**
     * 竖屏单镜头，横屏画中画
     */
    public static final int PORT_SINGLE_LAND_INNER_MODE = 4;
    public static final int  EACH_CRUISE_TIME  = 5000;
    /**
     * Tick period in milliseconds of the auto-cruise interval started by startAutoPtzMove; each
     * tick asks one renderer for one cruise step.
     */
    public static final int  EACH_CRUISE_STEP_TIME  = 20;

    /**
     * Created once in init and handed both to MediaRenderViewImpl and to the BottomGLRenderer
     * built in addSecondGLSurfaceView, so the two surfaces share one frame control.
     */
    private VideoFrameControl videoFrameControl;

    /**
     * 屏幕模式
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ZJVideoScreenMode {
    }

    /**
     * These counters are static, so every instance shares them. setVideoRate and setAudeoRate add
     * to them, and VideoRateTask reads and zeroes them; all three do so under the
     * ZJMediaRenderView.class lock.
     */
    private volatile static long videoRate;
    private volatile static long audeoRate;

    /**
     * Assigned a MediaRenderViewImpl in init; addSecondGLSurfaceView casts it back to that type to
     * reach its GLRenderer.
     */
    private IMediaRenderView mediaRenderView;
    /**
     * 横竖屏
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * 屏幕模式，默认单镜头
     */
    private int videoScreenMode = SINGLE_VIDEO_MODE;

    /**
     * Tag of the surface currently shown as the small picture-in-picture window. It starts as the
     * second surface's tag 二, and changeGLRendererCamId flips it between 一 and 二.
     */
    private String innerVideoTag = "二";
    private GLSurfaceView firstGLSurfaceView;
    private GLSurfaceView secondGLSurfaceView;

    private View innerVideoBgView;
    private BottomGLRenderer bottomGLRenderer;

    /**
     * Set by both orientationChanged overloads and cleared only in orientationPortOnLayout, which
     * then removes and re-adds the second surface once.
     */
    private boolean changeOri;
    private float innerDownX;
    private float innerDownY;
    /**
     * Last dragged position of the small window. A value of -1 in either field makes
     * innerVideoOnLayout fall back to its default spot at the right edge, 20% down the view.
     */
    private int innerVideoLastTop = -1;
    private int innerVideoLastLeft = -1;
    /**
     * Size of the small window as computed by innerVideoOnLayout; the drag code uses it to keep
     * the window inside the view.
     */
    private int innerVideoWidth;
    private int innerVideoHeight;
    private TextView view;
    private View innerVideoTimestampView;
    private boolean canMoveVideo;
    private VideoRateLisener videoRateLisener;
    /**
     * Runs on every ACTION_UP that reaches innerVideoOnTouchEvent, before any drag, swap or 3D
     * handling and whether or not the touch is consumed.
     */
    private Runnable clickListener;
    /**
     * When true, onInterceptTouchEvent claims every touch, so child surfaces never receive one and
     * onTouchEvent here handles them all.
     */
    private boolean interceptEvent;
    /**
     * 初始化流的流类型  画质索引 播放
     */
    private int streamIndex;
    private OnMainGLSurfaceChangedListener onMainGLSurfaceChangedListener;
    private TextView vLeftTimeTv;
    private TextView vRightTimeTv;
    private View threeTopLine;
    private View threeLeftLine;
    private View threeRightLine;
    private View threeBottomLine;
    private boolean isClickDoubleScreenView;
    private boolean canMove3DPosition;
    private boolean isShowLand3DPosition;
    private View threeDCenterView;
    private int centerIvWidth;
    private ImageView threeDCenterIv;
    private boolean isAutoHide3DPosition;
    private Disposable hide3DPositionDisposable;
    /**
     * Last drop point of the 3D icon. A value of -1 in both means none, so reset3DPositionView
     * centres the icon; after a drop on a second surface with nonzero size, these hold fractions
     * of that surface's width and height.
     */
    private float up3DXPercent = -1;
    private float up3DYPercent = -1;
    /**
     * Child index the second surface held the first time innerVideoOnLayout saw it. Whenever the
     * tags swap, the small window is put back at this index.
     */
    private int defaultChangeVideoIndex = -1;
    /**
     * Camera id of the main (large) picture after a landscape swap; it stays -1 until
     * changeGLRendererCamId first runs.
     */
    private int currMainCamIdOnLand = -1;
    private float oldCenterX;
    private float oldCenterY;
    private OnAutoPtzListener onAutoPtzListener;
    private Disposable fishEyePtzDisposable;

    private boolean isOpenAutoPtzMove;
    private boolean isRecalculateAutoStep;
    private Disposable openAutoPtzMoveDisposable;
    private boolean isPtzMoving;
    private boolean autoPtzUseBottomGL;
    private boolean isSwitchStream;
    /**
     * Delay before MyTimeOutRunnable fires for live streams. initStream raises it to 20 s for
     * save-energy devices; playback starts use a fixed 15 s instead.
     */
    private int mDelayTime = 15000;
    /**
     * 视频流量是否开始统计监听
     */
    private boolean isVideoRate = false;
    /**
     * Created once in initStream. It is posted with a delay when a stream starts, and removed when
     * the first frame shows or when the stream is stopped.
     */
    private MyTimeOutRunnable timeOutTask;

    /**
     * Passed into mediaRenderView.initStream, so setStream16_18 only takes effect if it is called
     * before initStream.
     */
    private boolean isStream16_18 = false;
    private boolean isGunAndBallCamera;
    /**
     * True only when screen split is open for the bottom camera of a gun-and-ball camera. In that
     * case getZoomScreenIndex can report -1 for a pinch that is not wholly on the first surface.
     */
    private boolean isBottomSplitScreenFlag = false;
    private PlayCallback playCallback;
    private DoubleFlowTimeStampChangedCallback mTimeStampChangeCallback;
    /**
     * 是否显示画中画小窗口
     */
    private boolean isShowInnerVideo = true;
    private String deviceid;

    /**
     * Only this constructor stores a device id before init; the other constructors depend on
     * initStream to set it.
     */
    public ZJMediaRenderView(Context context, String deviceid) {
        super(context);
        this.deviceid = deviceid;
        init(context);
    }

    public ZJMediaRenderView(Context context) {
        super(context);
        init(context);
    }

    public ZJMediaRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZJMediaRenderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 视屏流量统计
     *
     * @param butesNumber
     */
    public static void setVideoRate(long butesNumber) {
        // Uses the same class lock as VideoRateTask, so a byte count cannot land between that
        // task's read and its reset and get lost.
        synchronized (ZJMediaRenderView.class) {
            videoRate += butesNumber;
        }
    }

    /**
     * 音频流量统计
     *
     * @param butesNumber
     */
    public static void setAudeoRate(long butesNumber) {
        synchronized (ZJMediaRenderView.class) {
            audeoRate += butesNumber;
        }
    }

    //-----------------------------api-------------------------------------

    public void init(Context context) {
        //保持屏幕常亮
        post(() -> {
            // Posted to run later on the UI thread. Only an Activity context has a window that can
            // take the keep-screen-on flag; any other context is silently skipped.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
        // The frame control must exist before MediaRenderViewImpl is built, because it is passed
        // to that constructor here and to BottomGLRenderer later.
        videoFrameControl = new VideoFrameControl();
        mediaRenderView = new MediaRenderViewImpl(context.getApplicationContext(), this, videoFrameControl);
    }

    /**
     * 初始化视频流
     *
     * @param deviceid                     设备id
     * @param channelIndex
     * @param firstVideoFrameShowCallback
     * @param playCallback
     */
    public void initStream(String deviceid, int channelIndex, ZJMediaRenderView.FirstVideoFrameShowCallback firstVideoFrameShowCallback, ZJMediaRenderView.PlayCallback playCallback) {
        mediaRenderView.initStream(deviceid, channelIndex, firstVideoFrameShowCallback, playCallback);
    }

    /**
     * 初始化流地址
     *
     * @param deviceid                     设备id
     * @param firstVideoFrameShowCallback
     * @param playCallback
     */
    public void initStream(String deviceid, ZJMediaRenderView.FirstVideoFrameShowCallback firstVideoFrameShowCallback, ZJMediaRenderView.PlayCallback playCallback) {
        // Uses channel 0 when the caller gives none.
        initStream(deviceid, 0, firstVideoFrameShowCallback, playCallback);
    }

    public void initStream(String deviceid, VRMode vrmode, ZJMediaRenderView.StreamChannelCreatedCallback streamChannelCreatedCallback, ZJMediaRenderView.FirstVideoFrameShowCallback firstVideoFrameShowCallback, ZJMediaRenderView.PlayCallback playCallback) {
        // useAllChannels defaults to false, so the stream opens on the main camera id rather than
        // 0xFFFF.
        initStream(deviceid, vrmode, false, streamChannelCreatedCallback, firstVideoFrameShowCallback, playCallback);
    }

    public void initStream(Activity activity, String deviceid, VRMode vrmode, ZJMediaRenderView.StreamChannelCreatedCallback streamChannelCreatedCallback, ZJMediaRenderView.FirstVideoFrameShowCallback firstVideoFrameShowCallback, ZJMediaRenderView.PlayCallback playCallback) {
        // Sets keep-screen-on directly on the given activity instead of posting it as init does,
        // then delegates.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initStream(deviceid, vrmode, streamChannelCreatedCallback, firstVideoFrameShowCallback, playCallback);
    }


    /**
     * 初始化流地址
     *
     * @param deviceid                     设备id
     * @param vrmode                       播放形状
     * @param useAllChannels               是否连接全部通道
     * @param streamChannelCreatedCallback 视频播放视频流通道已成功创建回调
     * @param firstVideoFrameShowCallback  第一画面渲染回调
     * @param playCallback                 播放状态码回调
     */
    public void initStream(String deviceid, VRMode vrmode, boolean useAllChannels, ZJMediaRenderView.StreamChannelCreatedCallback streamChannelCreatedCallback, ZJMediaRenderView.FirstVideoFrameShowCallback firstVideoFrameShowCallback, ZJMediaRenderView.PlayCallback playCallback) {
        this.playCallback = playCallback;
        this.deviceid = deviceid;
        // Save-energy devices get 20 s before the start timeout fires instead of 15 s.
        if (ZJViewerSdk.getInstance().newDeviceInstance(deviceid).isSaveEnergyDevice()) {
            mDelayTime = 20000;
        }
        if (timeOutTask == null) {
            timeOutTask = new MyTimeOutRunnable();
        }
        // Guarded so that the pinch detector and the starting zoom from the camera bean are set up
        // only on the first initStream; later calls keep whatever scale the user has pinched to.
        if (scaleGestureListener == null) {
            currentScale = (float) ZJViewerSdk.getInstance().newDeviceInstance(this.deviceid).getCameraBean(true).getCurZoom();
            scaleGestureListener = new ScaleGestureDetector(getContext(), new MyScaleGestureListener());
        }
        // Main camera id from the device, or 0 when no device instance comes back; useAllChannels
        // replaces it with 0xFFFF before the stream opens.
        int channel = getCamId(true);
        if (useAllChannels) {
            channel = 0xFFFF;
        }


        // The lambda passed here is the first-frame callback and runs once the first picture is
        // shown.
        mediaRenderView.initStream(deviceid, channel, vrmode, isStream16_18, streamChannelCreatedCallback, () -> {
            // In multi-surface modes the second renderer can only be bound to the stream at this
            // point, once a stream id exists.
            if (videoScreenMode != SINGLE_VIDEO_MODE) {
                startRender();
            }
            //暂停低功耗设备心跳
            LowPowerDeviceHeartManager.INSTANCE.pauseDeviceHeart();
            firstVideoFrameShowCallback.onFirstVideoFrameShow();
            // The first frame has arrived, so the pending start timeout is cancelled before it can
            // stop the stream.
            if (timeOutTask != null) {
                removeCallbacks(timeOutTask);
            }
            // isVideoRate keeps rate reporting scheduled only once per stream, and stopStream
            // clears it. The first time ever, the task is created and the listener gets the
            // counters' current total at once, without resetting them. After that, VideoRateTask
            // reports and resets every 2 s.
            if (getHandler() != null && videoRateLisener != null && !isVideoRate) {
                isVideoRate = true;
                if (videoRateTask == null) {
                    videoRateTask = new VideoRateTask();
                    videoRateLisener.onVideoRate(videoRate + audeoRate);
                }
                getHandler().removeCallbacks(videoRateTask);
                getHandler().postDelayed(videoRateTask, 2000);
            }
            // switchStream stopped the cruise and set isSwitchStream. The cruise resumes here,
            // once the new stream shows a frame, on the same renderer it used before.
            if (isSwitchStream) {
                isSwitchStream = false;
                startAutoPtzMove(autoPtzUseBottomGL);
            }
        }, playCallback);

        // Taken from mediaRenderView and kept here for hit tests, z-order changes and the
        // picture-in-picture layout.
        firstGLSurfaceView = mediaRenderView.getGlSurfaceView();
        // Multi-surface modes need four extras: the white divider tagged line, the second surface,
        // the 3D overlay (only when the bottom camera supports it) and the inner-window
        // background. Each is created only once and re-added only if it has been detached.
        if (videoScreenMode != SINGLE_VIDEO_MODE) {
            if (view == null) {
                view = new TextView(getContext());
                view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                view.setTag("line");
                addView(view);
            } else if (view.getParent() == null) {
                addView(view);
            }
            addSecondGLSurfaceView();
            if (is3DPosition()) {
                addThreeDCenterView();
            }
            addInnerVideoBgView();
        }
        invalidate();
    }

    /**
     * Creates the second surface only once; later calls do nothing. The surface uses OpenGL ES 2
     * with 8-bit RGBA and a 16-bit depth buffer and redraws only on request. Its tag 二 is how the
     * layout methods find it.
     */
    private void addSecondGLSurfaceView() {
        if (secondGLSurfaceView == null) {
            secondGLSurfaceView = new GLSurfaceView(getContext());
            secondGLSurfaceView.getHolder().setSizeFromLayout();
            secondGLSurfaceView.setEGLContextClientVersion(2);
            secondGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            GLRenderer glRenderer = ((MediaRenderViewImpl) mediaRenderView).getGLRenderer();
            ZJLog.d("addSecondGLSurfaceView","deviceId:" + deviceid + "  camId:" + getBottomCamId());
            // Three-camera devices get a fixed ScreenSplitBean and never set
            // isBottomSplitScreenFlag. Other devices take the split setting from the peer app
            // setting.
            if (ZJViewerSdk.getInstance().newDeviceInstance(deviceid).getDeviceCamCount() == 3) {
                bottomGLRenderer = new BottomGLRenderer(getContext(), secondGLSurfaceView, glRenderer, deviceid, isGunAndBallCamera, getBottomCamId(), videoFrameControl,new ScreenSplitBean(1,1,100));

            } else {
                AppSettingBean bean = ZJViewerSdk.getInstance().newDeviceInstance(deviceid).getPeerAppSetting();
                // All three conditions must hold: split is open, the split camera is the bottom
                // camera, and the device is a gun-and-ball camera.
                isBottomSplitScreenFlag = (bean.getScreenSplit().isOpen() && getBottomCamId() == bean.getScreenSplit().getSplitCamID()) && isGunAndBallCamera;
                bottomGLRenderer = new BottomGLRenderer(getContext(), secondGLSurfaceView, glRenderer, deviceid, isGunAndBallCamera, getBottomCamId(), videoFrameControl, bean.getScreenSplit());
            }
            // Gives the renderer a reference back to this view; the renderer shares the main
            // GLRenderer passed in above.
            bottomGLRenderer.setZjMediaRenderView(this);
            secondGLSurfaceView.setRenderer(bottomGLRenderer);
            secondGLSurfaceView.setTag("二");
            secondGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            secondGLSurfaceView.setZOrderOnTop(false);
            secondGLSurfaceView.setZOrderMediaOverlay(false);
            addView(secondGLSurfaceView);
            // Registered with mediaRenderView so that it can also drive the second surface and its
            // renderer.
            mediaRenderView.setDoubleScreenSurfaceView(secondGLSurfaceView);
            mediaRenderView.setSecondScreenGLRenderer(bottomGLRenderer);
        }
    }

    private ZJMediaRenderView.TalkVolumeCallback talkVolumeCallback;

    /**
     * 初始化流类别  设置最大分辨率  视频对讲-播放-操作
     *
     * @param streamIndex  画质索引 播放
     */
    public void startRealTimeStream(int streamIndex, ZJMediaRenderView.TalkVolumeCallback talkVolumeCallback) {
        // Restarts the start timeout before the stream starts, so a stream that shows no first
        // frame within mDelayTime is stopped and reported as TIME_OUT. timeOutTask is created by
        // initStream, so that call must come first.
        this.streamIndex = streamIndex;
        this.talkVolumeCallback = talkVolumeCallback;
        removeCallbacks(timeOutTask);
        postDelayed(timeOutTask, mDelayTime);
        startRealTimeStream();
    }

    /**
     * 初始化流类别  设置最大分辨率  视频对讲-播放-操作
     *
     * @param streamIndex  画质索引 播放
     */
    public void startRealTimeStream(int streamIndex, int timeout, ZJMediaRenderView.TalkVolumeCallback talkVolumeCallback) {
        // Same as the overload above, but the timeout is chosen by the caller, in milliseconds.
        this.streamIndex = streamIndex;
        this.talkVolumeCallback = talkVolumeCallback;
        removeCallbacks(timeOutTask);
        postDelayed(timeOutTask, timeout);
        startRealTimeStream();
    }

    private void startRealTimeStream() {
        // Starts the stream at the stored quality index with the stored talk-volume callback, then
        // marks the render view visible.
        if (getContext() != null) {
            mediaRenderView.startRealTimeStream(streamIndex, talkVolumeCallback);
            mediaRenderView.setVisibleState();
        }
    }


    /**
     * 释放渲染区域,销毁播放器
     */
    public void destroy() {
        // Cruise and manual PTZ timers are stopped first, so no timer tick reaches the player
        // after it is released.
        stopAutoPtzMove();
        if (mediaRenderView != null) {
            mediaRenderView.destroy();
        }
        // Removing the rate task ends the two-second reporting loop; isVideoRate is left as it is.
        if (getHandler() != null && videoRateTask != null) {
            getHandler().removeCallbacks(videoRateTask);
        }
    }

    /**
     * 清除渲染区域数据和监听器
     */
    public void clearDataAndCallback() {
        if (mediaRenderView != null) {
            mediaRenderView.clearDataAndCallback();
        }

        if (getHandler() != null && videoRateTask != null) {
            getHandler().removeCallbacks(videoRateTask);
        }
    }

    /**
     * 设置手势缩放是否作用于下方画面
     *
     * @param zoomUseBottomGLRenderer 是否使用下方画面渲染器
     */
    public void setZoomUseBottomGLRenderer(boolean zoomUseBottomGLRenderer) {
        if (mediaRenderView != null) {
            // Electronic zoom is set back to 1.0 before the gesture target changes between the
            // main and bottom renderers.
            mediaRenderView.setElectronicZoom(1.0);
            mediaRenderView.setGestureUseBottomGLRenderer(zoomUseBottomGLRenderer);
        }
    }

    /**
     * 切换画质(需要在视频中)
     *
     * @param streamIndex 画质索引
     */
    public void switchStream(int streamIndex) {
        // When the cruise is running, it is stopped here and isSwitchStream tells the first-frame
        // callback in initStream to restart it.
        if (isOpenAutoPtzMove) {
            isSwitchStream = true;
            stopAutoPtzMove();
        }
        this.streamIndex = streamIndex;
        mediaRenderView.switchStream(streamIndex);
    }

    /**
     * 操作镜头（需要在视频中）
     *
     * @param speed   速度
     * @param ctrlEnum
     */
    public void startPtzMove(PTZCtrlTypeEnum ctrlEnum, int speed,int delayTime ,boolean ctrlbottomGLRenderer) {
        // Manual moves and the cruise share fishEyePtzDisposable, so this cancels whichever was
        // running. The interval ticks every delayTime ms on the main thread, and each tick either
        // offsets the bottom renderer or moves the main video. The empty error handler ends the
        // ticks silently on any error.
        stopPtzMove();
        isPtzMoving = true;
        fishEyePtzDisposable = Observable.interval(delayTime, TimeUnit.MILLISECONDS).subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (ctrlbottomGLRenderer) {
                        bottomGLRenderer.setOffset(ctrlEnum, speed);
                    } else {
                        mediaRenderView.videoMove(ctrlEnum, speed);
                    }
                }, th -> {

                });
    }

    /**
     * 操作停止镜头（需要在视频中）
     */
    public void stopPtzMove() {
        // Does not clear isOpenAutoPtzMove. If the cruise was on, it is restarted five seconds
        // later on the renderer it last used, unless another stop cancels that first.
        isPtzMoving = false;
        _stopPtzDisposable();
        if (isOpenAutoPtzMove) {
            openAutoPtzMoveDisposable = MainThreadSchedulers.mainThread().createWorker()
                    .schedule(() -> startAutoPtzMove(autoPtzUseBottomGL), 5, TimeUnit.SECONDS);
        }
    }


    public void startAutoPtzMove(boolean ctrlbottomGLRenderer) {
        // Stopping first disposes any earlier timer and notifies the listener with false; the
        // listener is then told true.
        stopAutoPtzMove();
        if (onAutoPtzListener != null) {
            onAutoPtzListener.onAutoPtzChanged(true);
        }
        this.autoPtzUseBottomGL = ctrlbottomGLRenderer;
        isOpenAutoPtzMove = true;
        // Only the first tick after a start passes true for recalculating the step; every later
        // tick passes false.
        isRecalculateAutoStep = true;
        fishEyePtzDisposable = Observable.interval(EACH_CRUISE_STEP_TIME, TimeUnit.MILLISECONDS).subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (ctrlbottomGLRenderer) {
                        bottomGLRenderer.setAutoMove(true, isRecalculateAutoStep);
                    } else {
                        mediaRenderView.setAutoVideoMove(true, isRecalculateAutoStep);
                    }
                    isRecalculateAutoStep = false;
                }, th -> {

                });
    }

    public void stopAutoPtzMove() {
        // Clears all cruise and movement flags, so stopPtzMove will not schedule a restart
        // afterwards.
        isOpenAutoPtzMove = false;
        isRecalculateAutoStep = false;
        isPtzMoving = false;
        _stopPtzDisposable();
    }

    private void _stopPtzDisposable() {
        // Disposes both the tick timer and any pending five-second cruise restart. It then reports
        // cruise off to the listener, even when nothing was running.
        if (fishEyePtzDisposable != null && !fishEyePtzDisposable.isDisposed()) {
            fishEyePtzDisposable.dispose();
        }
        if (openAutoPtzMoveDisposable != null && !openAutoPtzMoveDisposable.isDisposed()) {
            openAutoPtzMoveDisposable.dispose();
        }
        if (onAutoPtzListener != null) {
            onAutoPtzListener.onAutoPtzChanged(false);
        }
    }

    public boolean isPtzMoving() {
        return isPtzMoving;
    }

    public boolean isOpenAutoPtzMove() {
        return isOpenAutoPtzMove;
    }

    /**
     * 获取本地视频相关信息
     *
     * @param path 文件路径
     * @return LocalFileParam
     */
    public LocalFileParam getLocalFileParam(String path) {
        return mediaRenderView.getLocalFileParam(path);
    }

    /**
     * 设置播放速度
     *
     * @param isFastSpeed 是否为加速播放
     * @param speedValue  速度档位
     */
    public void setPlaySpeed(boolean isFastSpeed, int speedValue) {
        mediaRenderView.setPlaySpeed(isFastSpeed, speedValue);
    }

    /**
     * @hide 停止流或者回放并释放资源  内部使用
     */
    public void stopStream() {
        ZJLog.i("playback***-test", "ZJMediaRenderView/startRecordStream stopStream = ");
        // Cancels the start timeout first, so it cannot fire after an intentional stop.
        removeCallbacks(timeOutTask);
        if (mediaRenderView != null) {
            mediaRenderView.stopStream();
        }

        if (getHandler() != null && videoRateTask != null) {
            // Clearing isVideoRate lets the next first frame restart rate reporting; the byte
            // counters themselves are not reset here.
            isVideoRate = false;
            getHandler().removeCallbacks(videoRateTask);
        }

    }

    /**
     * seek   stream
     *
     * @param time 时间
     * @hide 设备回放seek  内部使用
     */
    public void seekStream(String time) {
        mediaRenderView.seekStream(time);
    }

    /**
     * 开启平滑模式
     */
    public void setSmoothMode(boolean smoothMode) {
        mediaRenderView.setSmoothMode(smoothMode);
    }


    /**
     * 获取当前流ID
     */
    public int getCurrentStreamId(){
        return mediaRenderView.getCurrentStreamId();
    }

    /**
     * 自动播放本地录像文件
     *
     * @param timeStampChangedCallback 时间戳回调
     */
    public void startLocalFileStream(TimeStampChangedCallback timeStampChangedCallback) {
        mediaRenderView.startLocalFileStream(timeStampChangedCallback);
    }
    /**
     * seek至指定时间
     */
    public boolean seekLocalFileStream(final int time) {
        return mediaRenderView.seekLocalFileStream(time);
    }


    public Bitmap captureVideoImage() {
        return mediaRenderView.captureVideoImage();
    }

    public List<Bitmap> captureVideoImages(boolean type) {
        return mediaRenderView.captureVideoImages(type);
    }

    /**
     * 开启录像
     *
     * @param outputMP4File         录像文件路径
     * @param iRecordMP4Listener    录像监听状态
     */
    public void startLocalRecord(String outputMP4File, IRecordMP4Listener iRecordMP4Listener) {
        mediaRenderView.startLocalRecord(outputMP4File, iRecordMP4Listener);
    }


    /**
     * 停止录像
     */
    public void stopLocalRecord() {
        mediaRenderView.stopLocalRecord();
    }

    /**
     * 视频流时间戳更新监听
     *
     * @param timeStampChangedCallback 时间戳回调
     */
    public void setTimeStampChangedCallback(TimeStampChangedCallback timeStampChangedCallback) {
        mediaRenderView.setTimeStampChangedCallback(timeStampChangedCallback);
    }

    /**
     * 视频流时间戳更新监听
     *
     * @param timeStampChangedCallback 时间戳回调
     */
    public void setTimeStampChangedCallback(DoubleFlowTimeStampChangedCallback timeStampChangedCallback) {
        mediaRenderView.setTimeStampChangedCallback(timeStampChangedCallback);
    }
    /**
     * 设置视频渲染质量
     *
     * @param viewType
     */
    public void setVideoRenderType(VideoRenderType viewType) {
        mediaRenderView.setVideoRenderType(viewType);
    }

    public enum VideoRenderType {
        FIT_CENTER,//填充中心 不拉伸 不变形 可能会有黑边
        FIT_XY,//拉伸填充窗口
        FIT_XY_WITH_RATIO,//拉伸填充窗口 但是宽高比不变
        CENTER_CROP//放大填充窗口 宽高比不变 可能会导致画面被裁剪
    }

    /**
     * 暂停流
     */
    public void pauseRecordStream() {
        mediaRenderView.pauseRecordStream();
    }

    /**
     * 恢复暂停的流
     */
    public void resumeRecordStream() {
        mediaRenderView.resumeRecordStream();
    }


    public void stopMute() {
        mediaRenderView.stopMute();
    }

    public void startMute() {
        mediaRenderView.startMute();
    }


    public void stopDecoderCatch() {
        mediaRenderView.stopDecoderCatch();
    }

    /**
     * 开启对讲(双向音频)
     */
    public void startTalk() {
        mediaRenderView.startTalk();
    }

    /**
     * 停止对讲
     */
    public void stopTalk() {
        mediaRenderView.stopTalk();
    }

    public void activateVoice() {
        mediaRenderView.activateVoice();
    }


    /**
     * 设置时间OSD的大小
     *
     * @param textSize
     */
    public void changeTimeOSDSize(float textSize) {
        mediaRenderView.changeTimeOSDSize(textSize);
    }


    /**
     * 强制指定接收的音频编码方式
     *
     * @param audioEncTypeEnum 设备音频编码方式
     */
    public void forceRevAudioEncType(AudioEncTypeEnum audioEncTypeEnum) {
        mediaRenderView.forceRevAudioEncType(audioEncTypeEnum);
    }

    public void setReadFrameVideo(boolean readFrameVideo) {
        mediaRenderView.setReadFrameVideo(readFrameVideo);
    }
    public void userHardDecoder(boolean useHardDecoder) {
        mediaRenderView.userHardDecoder(useHardDecoder);
    }
    public void setVideoRateLisener(VideoRateLisener videoRateLisener) {
        this.videoRateLisener = videoRateLisener;
    }

    public void setOnVideoClickListener(Runnable videoClickListener) {
        this.clickListener = videoClickListener;
    }

    /**
     * 模拟VR虚拟遥控
     *
     * @param virtualJoysticDirection
     */
    public void simulatorVirtualJoysticControl(VRVirtualJoysticDirection virtualJoysticDirection) {
        mediaRenderView.simulatorVirtualJoysticControl(virtualJoysticDirection);
    }

    /**
     * 切换vr模式
     *
     * @param vrMode
     */
    public void switchVRMode(VRMode vrMode) {
        mediaRenderView.switchVRMode(vrMode);
    }

    /**
     * 横竖屏切换
     *
     * @param orientation Configuration.ORIENTATION_LANDSCAPE 横屏  Configuration.ORIENTATION_PORTRAIT 竖屏
     */
    public void orientationChanged(int orientation) {
        // Clearing the saved small-window position sends the window back to its default spot in
        // the new orientation. The two-argument overload below keeps the saved position.
        changeOri = true;
        this.orientation = orientation;
        resetInnerVideoPoint();
        mediaRenderView.orientationChanged(orientation);
        invalidate();
    }

    public void orientationChanged(int orientation, boolean changed) {
        changeOri = true;
        this.orientation = orientation;
        mediaRenderView.orientationChanged(orientation, changed);
        invalidate();
    }


    /**
     * 自定义布局参数
     */
    public void setLayoutParam(ViewGroup.LayoutParams lp) {
        mediaRenderView.setLayoutParams(lp);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams lp) {
        // Passed to the inner render view first, so it gets the same params as this container.
        mediaRenderView.setLayoutParams(lp);
        super.setLayoutParams(lp);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
        mediaRenderView.setBackgroundResource(resid);
    }

    @Override
    public void setVisibility(int visibility) {
        // The inner render view's visibility is changed along with this container's.
        mediaRenderView.setVisibility(visibility);
        super.setVisibility(visibility);
    }

    /**
     * 是否开启自动巡航
     *
     * @param enableAutoCruise
     */
    public void enableAutoCruise(boolean enableAutoCruise) {
        mediaRenderView.enableAutoCruise(enableAutoCruise);
    }

    /**
     * 镜头放大
     *
     * @param zoomScale          放大值
     * @param focusIsMiddleOfPic 中心点是否是图片中心
     */
    public void setZoomScale(double zoomScale, boolean focusIsMiddleOfPic) {
        mediaRenderView.setZoomScale(zoomScale, focusIsMiddleOfPic);
    }

    /**
     * 镜头放大
     *
     * @param useBottomGLRenderer 是否作用于下方画面
     * @param zoomScale           放大值
     */
    public void setZoomScale(boolean useBottomGLRenderer, double zoomScale) {
        // Bottom-picture zoom goes to bottomGLRenderer, together with a callback that lets it ask
        // mediaRenderView to switch lens. Without a second renderer the call does nothing and
        // never falls through to the main view.
        if (useBottomGLRenderer) {
            if (bottomGLRenderer != null) {
                LensSwitchCallback lensSwitchCallback = newBottomScaleCallback();
                bottomGLRenderer.setZoomScale(zoomScale, false, lensSwitchCallback);
            }
            return;
        }
        mediaRenderView.setZoomScale(zoomScale, false);
    }

    private LensSwitchCallback newBottomScaleCallback() {
        return new LensSwitchCallback() {
            @Override
            public void startSwitch(int lens) {
                mediaRenderView.switchShot(lens);
            }
        };
    }

    public void startStreamPlayScale(int scaleX, int scaleY) {
        mediaRenderView.startStreamPlayScale(scaleX, scaleY);
    }

    /**
     * Built once in initStream. Before that it is null, and onTouchEvent skips pinch detection.
     */
    private ScaleGestureDetector scaleGestureListener;

    /**
     * Pinch zoom accumulated across gestures. It is seeded from the camera's current zoom in
     * initStream, and setLenFocalLenth overwrites it.
     */
    private float currentScale = 1;
    public class MyScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * A value of 0 means no zoom lens has been found yet, so getMaxZoom searches the lens list
         * again on every scale step until one turns up.
         */
        private int maxZoom = 0;

        private MyScaleGestureListener() {
        }

        /**
         * Takes the first lens whose minimum focal length is below its maximum and truncates that
         * maximum to int. Lenses whose minimum is not below their maximum are skipped.
         */
        private int getMaxZoom() {
            if (maxZoom==0) {
                List<LensBean> lensList = ZJViewerSdk.getInstance().newDeviceInstance(deviceid).getCameraBean(true).getLensList();
                if (lensList != null && lensList.size() > 0) {
                    for (LensBean bean : lensList){
                        double min = bean.getMinfocalLength();
                        double max = bean.getMaxfocalLength();
                        if (min < max){
                            maxZoom = (int) max;
                            break;
                        }
                    }
                }
            }
            return maxZoom;
        }
        @Override
        public boolean onScale( ScaleGestureDetector detector) {
            int maxValues = getMaxZoom();
            // Example: scale 2.0 times factor 1.5 gives 3.0, which maxZoom 2 clamps to 2. With
            // maxZoom 0 the upper bound becomes 1, so the scale stays at 1. The true flag marks a
            // zoom still in progress.
            currentScale *= detector.getScaleFactor();
            currentScale = Math.min(Math.max(currentScale, 1), Math.max(maxValues, 1));
            mediaRenderView.setZoomValue(currentScale, true);
            float scaletemp = currentScale;
            return true;
        }

        @Override
        public void onScaleEnd(@NonNull ScaleGestureDetector detector) {
            float scaletemp = currentScale;
            // When the pinch ends, the final value is sent again with false.
            mediaRenderView.setZoomValue(currentScale, false);
        }
    }

    public void setDeviceZoomCallback(IResultValueCallback<Float> deviceZoomCallback) {
        if(mediaRenderView != null){
            mediaRenderView.setDeviceZoomCallback(deviceZoomCallback);
        }
    }

    /**
     * 设置无帧回调
     * @param notFrameCountCallback
     */
    public void setNotFrameCountCallback(Callback notFrameCountCallback){
        mediaRenderView.setNotFrameCountCallback(notFrameCountCallback);
    }


    public void setGestureDetector(GestureDetector mGestureDetector) {
        mediaRenderView.setGestureDetector(mGestureDetector);
    }

    /**
     * 是否使用支持双指监听
     *
     * @param enableGestureDetector true 支持缩放 false 不支持缩放
     */
    public void setSupportGestureDetector(boolean enableGestureDetector) {
        mediaRenderView.setSupportGestureDetector(enableGestureDetector);
    }


    /**
     * 开启云台控制
     * @param enableGesturePtz true 开启 false 关闭
     */
    public void enableGesturePtz(boolean enableGesturePtz) {
        mediaRenderView.enableGesturePtz(enableGesturePtz);
    }

    /**
     * 是否启用手势缩放
     * @param enableGestureZoom true 支持缩放 false 不支持缩放
     */
    public void enableGestureZoom(boolean enableGestureZoom) {
        mediaRenderView.enableGestureZoom(enableGestureZoom);
    }

    public void setFailureLisener(IFailureLisener failureLisener) {
        if (mediaRenderView != null) {
            mediaRenderView.setFailureLisener(failureLisener);
        }
    }

    public void setSurfaceCallback(SurfaceHolder.Callback callback) {
        if (mediaRenderView != null) {
            mediaRenderView.setSurfaceCallback(callback);
        }
    }

    public void set3DPositionSwitch(boolean open) {
        if (mediaRenderView != null) {
            mediaRenderView.set3DPositionSwitch(open);
        }
    }

    public void setAppElectronicZoom(float scale) {
        if (mediaRenderView != null) {
            mediaRenderView.setAppElectronicZoom(scale);
        }
    }

    public void setElectronicZoom(double scale) {
        if (mediaRenderView != null) {
            mediaRenderView.setElectronicZoom(scale);
        }
    }

    /**
     * Returns 1 when no render view exists.
     */
    public double getElectronicZoom() {
        if (mediaRenderView != null) {
            return mediaRenderView.getElectronicZoom();
        }
        return 1;
    }
    public void startCloudStream(String startTime, TimeStampChangedCallback timeStampChangedCallback) {
        // An empty end time is passed when the caller gives none.
        startCloudStream(startTime, "", timeStampChangedCallback);
    }

    public void startCloudStream(String startTime, String endTime, TimeStampChangedCallback timeStampChangedCallback) {
        ZJLog.i("playback***-test", "ZJMediaRenderView/startCloudStream startTime = " + startTime+ "//endTime:" + endTime);
        // The running stream is stopped before the new one starts. Playback always gets a fixed 15
        // s timeout, unlike live streams, which use mDelayTime.
        mediaRenderView.stopStream();
        removeCallbacks(timeOutTask);
        postDelayed(timeOutTask, 15000);
        mediaRenderView.startCloudStream(startTime,endTime,timeStampChangedCallback);
    }
    public void startCloudOrCardStream(String startTime, TimeStampChangedCallback timeStampChangedCallback) {
        startCloudOrCardStream(startTime,"",timeStampChangedCallback);
    }
    public void startCloudOrCardStream(String startTime,String endTime, TimeStampChangedCallback timeStampChangedCallback) {
        ZJLog.i("playback***-test", "ZJMediaRenderView/startCloudOrCardStream startTime = " + startTime+"//endTime:" + endTime);
        // Same stop, timeout and start sequence as startCloudStream, but for the cloud-or-card
        // source.
        mediaRenderView.stopStream();
        removeCallbacks(timeOutTask);
        postDelayed(timeOutTask, 15000);
        mediaRenderView.startCloudOrCardStream(startTime,endTime,timeStampChangedCallback);
    }
    /**
     * 视频回放
     */
    public void startRecordStream(String startTime, TimeStampChangedCallback timeStampChangedCallback) {
        startRecordStream(startTime, "", timeStampChangedCallback);
    }


    /**
     * 视频回放
     */
    public void startRecordStream(String startTime, String endTime, TimeStampChangedCallback timeStampChangedCallback) {
        ZJLog.i("playback***-test", "ZJMediaRenderView/startRecordStream startTime = " + startTime+ "//endTime:" + endTime);
        // Same stop-then-start sequence with a 15 s timeout, for recorded playback.
        mediaRenderView.stopStream();
        removeCallbacks(timeOutTask);
        postDelayed(timeOutTask, 15000);
        mediaRenderView.startRecordStream( startTime, endTime, timeStampChangedCallback);
    }


    /**
     * 系数小于等于0则表示没有设置镜头
     * 畸变校正
     *
     * @param deltaFactor 矫正系数
     */
    public void setLenFocalLenth(final String userID, int blockWidth, int blockHeight, int vWidth, int vHeight, double deltaFactor) {
        // The correction factor also becomes the pinch base scale, so the next pinch multiplies
        // from it.
        currentScale = (float) deltaFactor;
        ZJViewerSdk.getInstance().newDeviceInstance(userID).setLenFocalLenth(userID,  blockWidth,  blockHeight,  vWidth,  vHeight,  deltaFactor, null);
    }

    /**
     * 设置支持声音模式
     *
     * @param soundType 声音模式
     */

    public void setSoundType(int soundType) {
        mediaRenderView.setSoundType(soundType);
    }

    /**
     * 设置时间线模式
     *
     * @param timeLIneMode
     */
    public void setTimeLIneMode(int timeLIneMode) {
        mediaRenderView.setTimeLIneMode(timeLIneMode);
    }

    /**
     * 设置可见状态
     */
    public void setVisibleState() {
        mediaRenderView.setVisibleState();
    }

    /**
     * 设置是否是枪球摄像机
     *
     * @param b
     */
    public void setGunAndBallCamera(boolean b) {
        // Read when the second renderer is built and on every touch, so it should be set before
        // initStream.
        isGunAndBallCamera = b;
    }

    public void setStream16_18(boolean stream16_18) {
        isStream16_18 = stream16_18;
    }

    /**
     * 设置屏幕模式
     *
     * @param videoScreenMode 屏幕模式
     */
    public void setVideoScreenMode(int videoScreenMode) {
        this.videoScreenMode = videoScreenMode;
        // Every mode except single adds the divider. The second surface and its overlays are
        // created only once a stream exists (stream id above 0); before that, only views created
        // earlier and since detached are re-added.
        if (videoScreenMode == DOUBLE_VIDEO_MODE || videoScreenMode == LAND_DOUBLE_INNER_MODE
                || videoScreenMode == PORT_SINGLE_INNER_MODE || videoScreenMode == PORT_SINGLE_LAND_INNER_MODE) {
            if (view == null) {
                view = new TextView(getContext());
                view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                view.setTag("line");
                addView(view);
            } else if (view.getParent() == null) {
                addView(view);
            }
            // A newly created second surface is also bound to the current stream through
            // startRender.
            if (secondGLSurfaceView == null && mediaRenderView.getCurrentStreamId() > 0) {
                addSecondGLSurfaceView();
                startRender();
            } else if (secondGLSurfaceView != null && secondGLSurfaceView.getParent() == null) {
                addView(secondGLSurfaceView);
            }
            if (is3DPosition()) {
                if (threeDCenterView == null && mediaRenderView.getCurrentStreamId() > 0) {
                    addThreeDCenterView();
                } else if (threeDCenterView != null && threeDCenterView.getParent() == null) {
                    addView(threeDCenterView);
                }
            }
            if (innerVideoBgView == null && mediaRenderView.getCurrentStreamId() > 0) {
                addInnerVideoBgView();
            } else if (innerVideoBgView != null && innerVideoBgView.getParent() == null) {
                addView(innerVideoBgView);
            }
        } else {
            //单镜头只保留第一个子视图
            int count = getChildCount();
            // Single mode keeps child 0 and removes every later child from the end backwards, so
            // indices stay valid, pausing each GL surface first. The removed views stay in their
            // fields, so switching back re-adds the same instances.
            if (count > 1) {
                for (int i = count - 1; i >= 1; i--) {
                    View child = getChildAt(i);
                    if (child instanceof GLSurfaceView) {
                        ((GLSurfaceView) getChildAt(i)).onPause();
                    }
                    removeView(child);
                }
            }
        }
        invalidate();
    }

    public void glSurfaceViewHide() {
        // Neither surface is placed above the window any more; media-overlay flags are left
        // untouched.
        if (firstGLSurfaceView != null) {
            firstGLSurfaceView.setZOrderOnTop(false);
        }
        if (secondGLSurfaceView != null) {
            secondGLSurfaceView.setZOrderOnTop(false);
        }
    }

    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        if (firstGLSurfaceView != null) {
            firstGLSurfaceView.setZOrderMediaOverlay(isMediaOverlay);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes reuse the one-argument path, which also resets the small window's
        // position.
        orientationChanged(newConfig.orientation);
    }

    /**
     * Reports pinch phases to mediaRenderView: 1 when a second finger lands, 2 for each move while
     * two fingers are down, and 3 when the last finger lifts. On phase 1 it also picks the surface
     * under the pinch and the pinch centre.
     */
    private void twoFingerDrag(MotionEvent event) {
        Logger.INSTANCE.trace("===///=","twoFingerDrag event.getPointerCount():"+event.getPointerCount()+"//actionMasked:"+event.getActionMasked());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN://多个手指按下
                if (event.getPointerCount() == 2) {
                    int screenIndex = getZoomScreenIndex(event);

                    Logger.INSTANCE.trace("===///=", "zoomScreenIndex:" + screenIndex);

                    oldCenterX = calculateCenter(event, true);
                    oldCenterY = calculateCenter(event, false);
                    // A centre below half the view's height is shifted up by that half, so it
                    // becomes relative to the lower half of the stacked layout.
                    float height = getHeight() / 2f;//半屏高度

                    if (oldCenterY > height) {
                        oldCenterY = oldCenterY - height;
                    }


                    mediaRenderView.setZoomActionType(1);
                    mediaRenderView.setZoomScreen(screenIndex);
                    mediaRenderView.setPositionXY(oldCenterX, oldCenterY);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 2) {
                    mediaRenderView.setZoomActionType(2);
                }
                break;
            case MotionEvent.ACTION_UP:
                mediaRenderView.setZoomActionType(3);
                break;
        }
    }


    /**
     * Returns 1 when both fingers are inside the first surface and 2 when both are inside the
     * second. It returns -1 when isBottomSplitScreenFlag is set and the pinch is not wholly on the
     * first surface, provided a second surface exists or no first surface does. Otherwise,
     * including after any exception, it returns 1.
     */
    private int getZoomScreenIndex(MotionEvent event) {
        try {
            //[0]=第一根手指,[1]=第二根手指 坐标
            float y1 = event.getY(1);
            float y0 = event.getY(0);
            float x1 = event.getX(1);
            float x0 = event.getX(0);

            Logger.INSTANCE.trace("===////=", "y0:" + y0 + "//y1:" + y1 + "//x0:" + x0 + "//x1:" + x1);

            if (firstGLSurfaceView != null) {
                Logger.INSTANCE.trace("===////=", "first left:" + firstGLSurfaceView.getLeft() + "//right:" + firstGLSurfaceView.getRight() + "//top:" + firstGLSurfaceView.getTop() + "//bottom:" + firstGLSurfaceView.getBottom());
                boolean firstInIt = isPointInRect(x0, y0, firstGLSurfaceView.getLeft(), firstGLSurfaceView.getTop(), firstGLSurfaceView.getRight(), firstGLSurfaceView.getBottom());
                boolean sencodInIt = isPointInRect(x1, y1, firstGLSurfaceView.getLeft(), firstGLSurfaceView.getTop(), firstGLSurfaceView.getRight(), firstGLSurfaceView.getBottom());
                if (firstInIt && sencodInIt) {
                    return 1;
                }
                if (secondGLSurfaceView != null) {
                    if(isBottomSplitScreenFlag){
                        return -1;
                    }
                    Logger.INSTANCE.trace("===////=", "second left:" + secondGLSurfaceView.getLeft() + "//right:" + secondGLSurfaceView.getRight() + "//top:" + secondGLSurfaceView.getTop() + "//bottom:" + secondGLSurfaceView.getBottom());
                    firstInIt = isPointInRect(x0, y0, secondGLSurfaceView.getLeft(), secondGLSurfaceView.getTop(), secondGLSurfaceView.getRight(), secondGLSurfaceView.getBottom());
                    sencodInIt = isPointInRect(x1, y1, secondGLSurfaceView.getLeft(), secondGLSurfaceView.getTop(), secondGLSurfaceView.getRight(), secondGLSurfaceView.getBottom());
                    if (firstInIt && sencodInIt) {
                        return 2;
                    }
                }
            } else {
                if(isBottomSplitScreenFlag){
                    return -1;
                }
                Logger.INSTANCE.trace("===////=", "firstGLSurfaceView is null:");
                if (secondGLSurfaceView != null) {
                    Logger.INSTANCE.trace("===////=", "second left:" + secondGLSurfaceView.getLeft() + "//right:" + secondGLSurfaceView.getRight() + "//top:" + secondGLSurfaceView.getTop() + "//bottom:" + secondGLSurfaceView.getBottom());
                    boolean firstInIt = isPointInRect(x0, y0, secondGLSurfaceView.getLeft(), secondGLSurfaceView.getTop(), secondGLSurfaceView.getRight(), secondGLSurfaceView.getBottom());
                    boolean sencodInIt = isPointInRect(x1, y1, secondGLSurfaceView.getLeft(), secondGLSurfaceView.getTop(), secondGLSurfaceView.getRight(), secondGLSurfaceView.getBottom());
                    if (firstInIt && sencodInIt) {
                        return 2;
                    }
                }
            }
        }catch (Exception e){

        }
        return 1;
    }

    /**
     * Same hit test as getZoomScreenIndex, using only the first finger: the first surface wins,
     * then the second, and anything else gives 1.
     */
    private int getPtzScreenIndex(MotionEvent event) {
        try {
            //[0]=第一根手指
            float y0 = event.getY(0);
            float x0 = event.getX(0);

            Logger.INSTANCE.trace("===////=", "y0:" + y0 + "//x0:" + x0);

            if (firstGLSurfaceView != null) {
                Logger.INSTANCE.trace("===////=", "first left:" + firstGLSurfaceView.getLeft() + "//right:" + firstGLSurfaceView.getRight() + "//top:" + firstGLSurfaceView.getTop() + "//bottom:" + firstGLSurfaceView.getBottom());
                if (isPointInRect(x0, y0, firstGLSurfaceView.getLeft(), firstGLSurfaceView.getTop(), firstGLSurfaceView.getRight(), firstGLSurfaceView.getBottom())) {
                    return 1;
                }
                if (secondGLSurfaceView != null) {
                    Logger.INSTANCE.trace("===////=", "second left:" + secondGLSurfaceView.getLeft() + "//right:" + secondGLSurfaceView.getRight() + "//top:" + secondGLSurfaceView.getTop() + "//bottom:" + secondGLSurfaceView.getBottom());
                    if (isPointInRect(x0, y0, secondGLSurfaceView.getLeft(), secondGLSurfaceView.getTop(), secondGLSurfaceView.getRight(), secondGLSurfaceView.getBottom())) {
                        return 2;
                    }
                }
            } else {
                Logger.INSTANCE.trace("===////=", "firstGLSurfaceView is null:");
                if (secondGLSurfaceView != null) {
                    Logger.INSTANCE.trace("===////=", "second left:" + secondGLSurfaceView.getLeft() + "//right:" + secondGLSurfaceView.getRight() + "//top:" + secondGLSurfaceView.getTop() + "//bottom:" + secondGLSurfaceView.getBottom());
                    if (isPointInRect(x0, y0, secondGLSurfaceView.getLeft(), secondGLSurfaceView.getTop(), secondGLSurfaceView.getRight(), secondGLSurfaceView.getBottom())) {
                        return 2;
                    }
                }
            }
        }catch (Exception e){

        }
        return 1;
    }

    /**
     * 函数作用-判断一个点是否在矩形内
     *
     * @param px     点的X坐标
     * @param py     点的y坐标
     * @param left   矩形的左边
     * @param top    矩形的上边
     * @param right  矩形的右边
     * @param bottom 矩形的下面
     * @return 返回是否在矩形内
     */
    private boolean isPointInRect(float px, float py, float left, float top, float right, float bottom) {
        // Edges are excluded, so a point exactly on left, top, right or bottom counts as outside.
        return px > left && px < right && py > top && py < bottom;
    }

    /**
     * Each finger's y is folded into one half of the view before averaging, while x is a plain
     * average. Example: height 1000 gives a half of 500, so y values 700 and 800 become 200 and
     * 300, and the centre is 250.
     */
    private float calculateCenter(MotionEvent event, boolean isX) {
        float height = getHeight() / 2f;//半屏高度
        float y1 = event.getY(1);
        float y0 = event.getY(0);

        if (y1 > height) {
            y1 = y1 - height;
        }
        if (y0 > height) {
            y0 = y0 - height;
        }
        if (isX) {
            return (event.getX(1) + event.getX(0)) / 2;
        }
        return (y1 + y0) / 2;
    }

    /**
     * 双指操作时，两指间距离
     *
     * @param event
     * @return
     */
    private float calculateDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returns the flag set by setInterceptEvent; this view does not decide on a per-event
        // basis.
        return interceptEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event reaches the pinch detector and twoFingerDrag first, even when the
        // inner-window or render-view handlers consume it afterwards.
        if (scaleGestureListener != null) {
            scaleGestureListener.onTouchEvent(ev);
        }
        twoFingerDrag(ev);
        // The inner-window handler gets first claim; mediaRenderView sees the touch only when that
        // handler returns false.
        if (innerVideoOnTouchEvent(ev) || (mediaRenderView != null && mediaRenderView.handleTouch(ev))) {
            return true;
        }

        return false;
    }

    public void setInterceptEvent(boolean b) {
        this.interceptEvent = b;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are placed by tag alone and super.onLayout is never called. Each helper either
        // positions a child, hides it, or moves it off-screen.
        switch (videoScreenMode) {
            case DOUBLE_VIDEO_MODE://上下视频
                if (orientation == Configuration.ORIENTATION_PORTRAIT) { //如果当前处于竖屏 划分上下为两个播放器
                    orientationPortOnLayout();
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏 只显示第一屏
                    orientationLandOnLayout();
                }
                break;
            case SINGLE_VIDEO_MODE://单镜头
                orientationPortSingleOnLayout();
                break;
            case LAND_DOUBLE_INNER_MODE://竖屏上下，横屏画中画
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    orientationPortInnerVideoOnLayout();
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏 画中画
                    innerVideoOnLayout();
                }
                break;

            case PORT_SINGLE_INNER_MODE:
                innerVideoOnLayout();
                break;
            case PORT_SINGLE_LAND_INNER_MODE:
                if (orientation == Configuration.ORIENTATION_PORTRAIT) { //如果当前处于竖屏 类似单镜头的布局
                    orientationPortSingleOnLayout();
                } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏 画中画
                    innerVideoOnLayout();
                }
                break;
            default:
                orientationPortSingleOnLayout();
                break;

        }
    }

    /**
     * Inflated and added only once; its tag innerBg is how innerVideoOnLayout finds it.
     */
    private void addInnerVideoBgView() {
        if (innerVideoBgView == null) {
            innerVideoBgView = View.inflate(getContext(), R.layout.second_screen_top_bg, null);
            innerVideoBgView.setTag("innerBg");
            addView(innerVideoBgView);
        }
    }

    /**
     * 添加3D定位视图
     */
    private void addThreeDCenterView() {
        // Inflated once, and the icon and four guide lines are looked up from it; the 3D methods
        // below need those fields to be non-null.
        if (threeDCenterView == null) {
            threeDCenterView = View.inflate(getContext(), R.layout.three_d_position_view, null);
            threeDCenterView.setTag("3D");
            threeDCenterIv = threeDCenterView.findViewById(R.id.three_d_center_iv);
            threeBottomLine = threeDCenterView.findViewById(R.id.three_d_bottom_line);
            threeTopLine = threeDCenterView.findViewById(R.id.three_d_top_line);
            threeLeftLine = threeDCenterView.findViewById(R.id.three_d_left_line);
            threeRightLine = threeDCenterView.findViewById(R.id.three_d_right_line);
            addView(threeDCenterView);
        }
    }

    /**
     * Only the child tagged 一 is laid out, filling the view. Every other child, including the
     * second surface, is set GONE.
     */
    private void orientationPortSingleOnLayout() {
        View view;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            view = getChildAt(i);
            if (view == null) {
                break;
            }
            String tag = (String) view.getTag();
            if ("一".equals(tag)) {//竖屏 第一屏
                view.layout(0, 0, getWidth(), getHeight());
                if (view instanceof GLSurfaceView) {
                    GLSurfaceView glSurfaceView = (GLSurfaceView) view;
                    glSurfaceView.setZOrderMediaOverlay(true);
                }
            } else {
                view.setVisibility(View.GONE);
            }

        }
    }

    private void orientationPortInnerVideoOnLayout() {
        View view;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            view = getChildAt(i);
            // The stacked portrait layout never uses the bottom renderer's small-window mode.
            // bottomGLRenderer must already exist, which is the case once the second surface has
            // been added.
            bottomGLRenderer.setLittleWindow(false);
            if (view == null) {
                break;
            }
            String tag = (String) view.getTag();
            // The top picture is 16:9 of the full width. Example: width 1080 gives 1080/16*9 =
            // 607.5, truncated to 607. The divider follows it, and the second surface fills the
            // rest.
            int firstViewHeight = (int) ((getWidth() / 16f) * 9);
            int lineHeight = ScaleUtils.dip2px(getContext(), 1);

            if ("一".equals(tag)) {//竖屏 第一屏
                view.setVisibility(View.VISIBLE);
                view.layout(0, 0, getWidth(), firstViewHeight);
                if (view instanceof GLSurfaceView) {
                    GLSurfaceView glSurfaceView = (GLSurfaceView) view;
                    glSurfaceView.setZOrderMediaOverlay(true);
                }
            } else if ("二".equals(tag)) {//竖屏 第二屏
                view.setVisibility(View.VISIBLE);
                view.layout(0, firstViewHeight + lineHeight, getWidth(), getHeight());
                if (view instanceof GLSurfaceView) {
                    GLSurfaceView glSurfaceView = (GLSurfaceView) view;
                    glSurfaceView.setZOrderMediaOverlay(true);
                }
            } else if ("3D".equals(tag)) {
                // The 3D overlay covers the lower picture's area. Its height param takes its
                // current laid-out height, and its width param is set to MATCH_PARENT.
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.height = view.getBottom() - view.getTop();
                lp.width = -1;
                view.setLayoutParams(lp);
                view.layout(0, firstViewHeight + lineHeight, getWidth(), getHeight());
                // Unless the overlay has already hidden itself, it is shown again and its
                // five-second hide timer restarts.
                if (!isAutoHide3DPosition) {
                    reset3DPositionView();
                }
            } else if ("line".equals(tag)) {
                view.setVisibility(View.VISIBLE);
                view.layout(0, firstViewHeight, getWidth(), firstViewHeight + lineHeight);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 横屏 双镜头模式只显示第一屏
     */
    private void orientationLandOnLayout() {
        // Every child except 一 is set GONE and laid out just below the view's bottom, at half the
        // view's height.
        View view;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            view = getChildAt(i);
            if (view == null) {
                break;
            }
            String tag = (String) view.getTag();
            if ("一".equals(tag)) {//横屏 第一屏全屏
                view.layout(0, 0, getWidth(), getHeight());
                if (view instanceof GLSurfaceView) {
                    GLSurfaceView glSurfaceView = (GLSurfaceView) view;
                    glSurfaceView.setZOrderMediaOverlay(true);
                }
            } else {
                //将第二屏放到不可见位置区域
                view.setVisibility(View.GONE);
                view.layout(0, getHeight(), getWidth(), getHeight() + (getHeight() / 2));
            }
        }
    }

    /**
     * Lays out picture-in-picture: the surface tagged innerVideoTag becomes the small window, the
     * other surface fills the view, and the overlays are placed around them.
     */
    private void innerVideoOnLayout() {
        int oldBottom;
        int oldRight;
        int oldTop;
        int oldLeft;
        int count = getChildCount();
        int startIndex = -1;
        int endIndex = -1;
        // A small second picture on a three-camera device uses a 32:9 window at 30% of the view's
        // height; otherwise the window is 16:9 at 36%. Example: height 1080 gives 388 by 689 for
        // 16:9, or 324 by 1152 for 32:9.
        boolean littleW = innerVideoTag.equals("二") && ZJViewerSdk.getInstance().newDeviceInstance(deviceid).getDeviceCamCount() == 3;
        bottomGLRenderer.setLittleWindow(littleW);
        int cutWidth = (int) (getHeight() * (littleW ? 0.30f : 0.36f));
        innerVideoHeight = cutWidth;
        innerVideoWidth = (littleW ? cutWidth * 32 : cutWidth * 16) / 9;
        // A dragged position is kept. Otherwise the window sits at the right edge, 20% down.
        // Example: 1920 by 1080 gives left 1231, top 216, bottom 604.
        if (innerVideoLastTop > -1 && innerVideoLastLeft > -1) {
            oldLeft = innerVideoLastLeft;
            oldTop = innerVideoLastTop;
            oldRight = innerVideoLastLeft + innerVideoWidth;
            oldBottom = innerVideoLastTop + innerVideoHeight;
        } else {
            oldLeft = getWidth() - innerVideoWidth;
            oldTop = (int) (getHeight() * 0.2f);
            oldRight = getWidth();
            oldBottom = innerVideoHeight + oldTop;
        }
        View view;
        int newLeftTop;
        for (int i = 0; i < count; i++) {
            view = getChildAt(i);
            newLeftTop = i;

            String tag = (String) view.getTag();
            boolean fir = "一".equals(tag);
            boolean sed = "二".equals(tag);
            if (fir || sed) {
                // Only the first layout that meets tag 二 records this index.
                if (defaultChangeVideoIndex == -1 && "二".equals(tag)) {
                    defaultChangeVideoIndex = newLeftTop;
                }
                if (innerVideoTag.equals(tag)) {
                    startIndex = newLeftTop;
                } else {
                    endIndex = newLeftTop;
                }
            } else if ("3D".equals(tag)) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.height = getHeight();
                lp.width = -1;
                view.setLayoutParams(lp);
                view.layout(0, 0, getWidth(), getHeight());
                boolean isVisibility = (isShowLand3DPosition && !isAutoHide3DPosition);
                view.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
                if (isVisibility) {
                    reset3DPositionView();
                }
            } else if ("innerBg".equals(tag)) {
                int lineWidth = ScaleUtils.dip2px(getContext(), 0.5f);
                // The background frame has the same size as the window, shifted up and left by
                // half a dp.
                view.layout(oldLeft - lineWidth, oldTop - lineWidth, oldRight - lineWidth, oldBottom - lineWidth);
                view.setVisibility(isShowInnerVideo ? View.VISIBLE : View.GONE);
            } else if ("innerTimeStamp".equals(tag)) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.height = getHeight();
                lp.width = -1;
                view.setLayoutParams(lp);
                view.setVisibility(View.VISIBLE);
            } else {
                //将第二屏放到不可见位置区域
                view.setVisibility(View.GONE);
                // Untagged or unknown children are hidden below the view's bottom.
                view.layout(0, getHeight(), getWidth(), getHeight() + (getHeight() / 2));
            }

        }
        // If the small surface is not at the recorded index, both surfaces are removed and
        // re-added, with the big one at index 0 and the small one at the recorded index. The casts
        // rely on the children tagged 一 and 二 being GLSurfaceViews.
        if (startIndex > -1) {
            GLSurfaceView startView = (GLSurfaceView) getChildAt(startIndex);
            GLSurfaceView endView = (GLSurfaceView) getChildAt(endIndex);
            if (startView != null && endView != null) {
                if (startIndex != defaultChangeVideoIndex) {
                    removeView(endView);
                    removeView(startView);
                    addView(endView, 0);
                    addView(startView, defaultChangeVideoIndex);
                }
                // When shown, the small surface is the media overlay above the big one. When
                // hidden, the order and overlay flags swap, so the full-screen surface covers the
                // small one.
                if(isShowInnerVideo) {
                    endView.setZOrderMediaOverlay(false);
                    startView.setZOrderMediaOverlay(true);
                }else {
                    removeView(endView);
                    removeView(startView);
                    addView(startView, 0);
                    addView(endView, 1);
                    endView.setZOrderMediaOverlay(true);
                    startView.setZOrderMediaOverlay(false);
                }
                startView.layout(oldLeft, oldTop, oldRight, oldBottom);
                startView.setVisibility(View.VISIBLE);
                endView.layout(0, 0, getWidth(), getHeight());
                endView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stacks the two surfaces in halves with a divider between them. Example: height 1200 puts the
     * first surface from 0 to 600 minus half a line. The divider runs from there for one line plus
     * a pixel, and the second surface runs from 600 plus a line to the bottom.
     */
    private void orientationPortOnLayout() {
        View view;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            view = getChildAt(i);
            if (view == null) {
                break;
            }
            String tag = (String) view.getTag();
            int lineHeight = ScaleUtils.dip2px(getContext(), 1);

            if ("一".equals(tag)) {//竖屏 第一屏
                view.layout(0, 0, getWidth(), getHeight() / 2 - lineHeight / 2);
                if (view instanceof GLSurfaceView) {
                    GLSurfaceView glSurfaceView = (GLSurfaceView) view;
                    glSurfaceView.setZOrderMediaOverlay(true);
                }
            } else if ("二".equals(tag)) {//竖屏 第二屏
                // After an orientation change the second surface is removed and re-added, which
                // moves it to the end of the child list. changeOri is then cleared, so this
                // happens only once per change.
                if (changeOri) {
                    removeView(view);
                }
                view.setVisibility(View.VISIBLE);
                view.layout(0, (getHeight() / 2 + lineHeight), getWidth(), getHeight());
                if (changeOri) {
                    addView(view);
                    changeOri = false;
                }
                if (view instanceof GLSurfaceView) {
                    GLSurfaceView glSurfaceView = (GLSurfaceView) view;
                    glSurfaceView.setZOrderMediaOverlay(true);
                }
            } else if ("line".equals(tag)) {
                view.setVisibility(View.VISIBLE);
                view.layout(0, getHeight() / 2 - lineHeight / 2, getWidth(),
                        getHeight() / 2 - lineHeight / 2 + lineHeight + 1);
            } else {
                view.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Makes sure the second surface exists, then points its renderer at the current stream id.
     */
    private void startRender() {
        addSecondGLSurfaceView();
        if (secondGLSurfaceView != null && bottomGLRenderer != null) {
            int currentStreamId = mediaRenderView.getCurrentStreamId();
            bottomGLRenderer.setStreamId(currentStreamId);
        }
    }

    /**
     * 视屏画中画移动
     */
    private boolean innerVideoOnTouchEvent(final MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && clickListener != null) {
            clickListener.run();
        }
        // Dragging, swapping and 3D handling apply only to gun-and-ball cameras in the three
        // picture-in-picture modes. Otherwise it returns false, so mediaRenderView handles the
        // touch.
        if (isGunAndBallCamera && (videoScreenMode == LAND_DOUBLE_INNER_MODE || videoScreenMode == PORT_SINGLE_INNER_MODE || videoScreenMode == PORT_SINGLE_LAND_INNER_MODE)) {
            // Bounds of the current small surface, taken from whichever surface innerVideoTag
            // names.
            int right = 0, top = 0, bottom = 0, left = 0;
            if (innerVideoTag.equals("二")) {
                right = secondGLSurfaceView.getRight();
                top = secondGLSurfaceView.getTop();
                left = secondGLSurfaceView.getLeft();
                bottom = secondGLSurfaceView.getBottom();
            } else if (innerVideoTag.equals("一")) {
                right = firstGLSurfaceView.getRight();
                top = firstGLSurfaceView.getTop();
                left = firstGLSurfaceView.getLeft();
                bottom = firstGLSurfaceView.getBottom();
            }
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_MOVE://移动画中画
                    if (canMoveVideo) {
                        float xOff = ev.getX() - innerDownX;
                        float yOff = ev.getY() - innerDownY;
                        // Moves under 5 px on both axes are swallowed without clearing
                        // isClickDoubleScreenView, so a tap that barely moves still counts as a
                        // click on ACTION_UP.
                        if (Math.abs(xOff) < 5 && Math.abs(yOff) < 5) {
                            return true;
                        }
                        isClickDoubleScreenView = false;
                        // The down point is reset at each processed move, so each offset is
                        // measured from the previous move.
                        innerDownX = ev.getX();
                        innerDownY = ev.getY();

                        int nowLeft = (int) (left + xOff);
                        int nowTop = (int) (top + yOff);
                        // Left and top are reset to 0 when they go negative. Right and bottom are
                        // then pulled back so the whole window fits inside getWidth() and
                        // getHeight().
                        if (nowLeft < 0) {
                            nowLeft = 0;
                        }
                        if (nowTop < 0) {
                            nowTop = 0;
                        }
                        // Example: view width 1920 and a window 689 wide; a left of 1300 plus 50
                        // gives a right edge of 2039, so the window is pulled back to left 1231,
                        // right 1920.
                        int nowRight = nowLeft + innerVideoWidth;
                        int nowBottom = nowTop + innerVideoHeight;
                        if (nowRight > getWidth()) {
                            nowLeft = getWidth() - innerVideoWidth;
                            nowRight = getWidth();
                        }
                        if (nowBottom > getHeight()) {
                            nowTop = getHeight() - innerVideoHeight;
                            nowBottom = getHeight();
                        }
                        // Saved so that the next layout pass keeps the dragged position.
                        innerVideoLastTop = nowTop;
                        innerVideoLastLeft = nowLeft;
                        if (innerVideoTag.equals("二")) {
                            secondGLSurfaceView.layout(nowLeft, nowTop, nowRight, nowBottom);
                        } else if (innerVideoTag.equals("一")) {
                            firstGLSurfaceView.layout(nowLeft, nowTop, nowRight, nowBottom);
                        }
                        if (innerVideoBgView != null) {
                            int lineWidth = ScaleUtils.dip2px(getContext(), 0.5f);
                            innerVideoBgView.layout(nowLeft - lineWidth, nowTop - lineWidth, nowRight - lineWidth, nowBottom - lineWidth);
                        }
                        return true;
                    } else if (canMove3DPosition && is3DPosition()) {
                        move3DPositionView(ev.getX(),ev.getY());
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    innerDownX = ev.getX();
                    innerDownY = ev.getY();
                    // Edges are excluded, as in isPointInRect.
                    boolean isClickInnerVideo = innerDownX < right && innerDownX > left && innerDownY < bottom && innerDownY > top;
                    // Dragging starts only when the small window is narrower than the view, the
                    // touch is inside it, and the window is shown.
                    canMoveVideo = right-left < getWidth() && isClickInnerVideo && isShowInnerVideo;
                    ZJLog.d("ZjMediaRenderView12", "isClickInnerVideo:" + isClickInnerVideo + "   isShowInnerVideo:" + isShowInnerVideo + "  canMoveVideo:" + canMoveVideo);
                    if (canMoveVideo) {
                        isClickDoubleScreenView = true;
                        return true;
                    } else {
                        // 3D taps always count in portrait, but in landscape only after
                        // showLand3DPosition(true); the touch must also fall inside the second
                        // surface.
                        if ((isShowLand3DPosition || orientation == Configuration.ORIENTATION_PORTRAIT)
                                && is3DPosition()) {
                            boolean isClick3D = (innerDownX < secondGLSurfaceView.getRight() && innerDownX > secondGLSurfaceView.getLeft() && innerDownY < secondGLSurfaceView.getBottom() && innerDownY > secondGLSurfaceView.getTop());
                            if ((videoScreenMode == LAND_DOUBLE_INNER_MODE || videoScreenMode == PORT_SINGLE_INNER_MODE || videoScreenMode == PORT_SINGLE_LAND_INNER_MODE) && isClick3D) {
                                if (threeDCenterView.getVisibility() == View.GONE) {//第一次点击3D区域 显示3d位移视图
                                    reset3DPositionView();
                                    checkCanMove3DPosition();
                                    return true;
                                } else if (threeDCenterView.getVisibility() == View.VISIBLE) {
                                    checkCanMove3DPosition();
                                    if (canMove3DPosition) {//移动3D位移区域
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    innerDownX = 0;
                    innerDownY = 0;
                    // A press on the small window that never moved past 5 px swaps which camera is
                    // the main picture.
                    if (canMoveVideo) {//结束移动画中画
                        canMoveVideo = false;
                        if (isClickDoubleScreenView) {//点击视屏切换流
                            changeGLRendererCamId();

                        }
                        isClickDoubleScreenView = false;
                        return true;
                    } else if (canMove3DPosition) {//结束拖动3D球
                        // Raw coordinates are stored first and replaced by fractions of the second
                        // surface once its size is known to be nonzero.
                        float mOldDragY = ev.getY();
                        float mOldDragX = ev.getX();
                        up3DXPercent = mOldDragX;
                        up3DYPercent = mOldDragY;
                        if (secondGLSurfaceView != null) {
                            mOldDragX = ev.getX();
                            mOldDragY = ev.getY();
                            // y is clamped to the second surface's vertical range and, in
                            // portrait, made relative to its top; x is used as it is.
                            if (mOldDragY < secondGLSurfaceView.getTop()) {
                                mOldDragY = secondGLSurfaceView.getTop();
                            }
                            if (mOldDragY > secondGLSurfaceView.getBottom()) {
                                mOldDragY = secondGLSurfaceView.getBottom();
                            }
                            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                mOldDragY = mOldDragY - secondGLSurfaceView.getTop();
                            }
                            int width = secondGLSurfaceView.getWidth();
                            int height = secondGLSurfaceView.getHeight();
                            if (width != 0 && height != 0) {
                                // Example: x 540 on a 1080-wide surface gives 0.5, which is sent
                                // as 50; both percentages are truncated to int.
                                up3DXPercent = mOldDragX / width;
                                up3DYPercent = mOldDragY / height;
                                int homePageXPercent = (int) (up3DXPercent * 100);
                                int homePageYPercent = (int) (up3DYPercent * 100);
                                if (!TextUtils.isEmpty(deviceid)) {
                                    if (
                                            ZJViewerSdk.getInstance().newDeviceInstance(deviceid).getCameraBean(true) != null
                                                    && is3DPosition()) {
                                        // Sends the value 1 and the two percentages to the
                                        // device's startPeer3DPosition with no callback, then
                                        // tells mediaRenderView that a PTZ action ran.
                                        ZJViewerSdk.getInstance().newDeviceInstance(deviceid).startPeer3DPosition(1, homePageXPercent, homePageYPercent, null);
                                        if (mediaRenderView != null) {
                                            mediaRenderView.runPtzFlagChange();
                                        }
                                    }


                                }
                            }
                        }
                        // The drag ends, and the icon goes back to its unselected look.
                        canMove3DPosition = false;
                        set3DPositionChildColor(false);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
            }
        }
        return false;
    }

    /**
     * True when bit value 2 is set in the bottom camera's 3D-position support field.
     */
    private boolean is3DPosition() {
        return (ZJViewerSdk.getInstance().newDeviceInstance(deviceid).getCamInfo(getBottomCamId()).getSupport3dpositon() & 2) == 2;
    }


    /**
     * Draws the four guide lines from the icon out to the overlay's edges: vertical lines above
     * and below the icon, horizontal lines to its left and right. lineOffset is the full line
     * width when that width is at least 2 px, otherwise 1.
     */
    private void layout3DPositionLines(int threeDSplite, int width, int height) {
        int lineWidth = ScaleUtils.dip2px(getContext(), 1);
        int orHalfLine = lineWidth / 2;
        int lineOffset = orHalfLine >= 1 ? lineWidth : 1;

        int center3DWidthSplite = threeDCenterIv.getLeft() + threeDSplite - lineOffset;
        int right = center3DWidthSplite + lineWidth;
        threeTopLine.layout(center3DWidthSplite, 0, right, threeDCenterIv.getTop());
        threeBottomLine.layout(center3DWidthSplite, threeDCenterIv.getBottom(), right, height);

        int center3DHeightSplite = threeDCenterIv.getTop() + threeDSplite - lineOffset;
        int top = center3DHeightSplite + lineWidth;
        threeLeftLine.layout(0, center3DHeightSplite, threeDCenterIv.getLeft(), top);
        threeRightLine.layout(threeDCenterIv.getRight(), center3DHeightSplite, width, top);

    }

    /**
     * Measures the icon's width from its current layout, uses it as both width and height, and
     * centres the icon in the overlay. This is the only place centerIvWidth is measured, and
     * _3DViewInXY reads it.
     */
    private void _3DViewInMiddle() {
        centerIvWidth = threeDCenterIv.getRight() - threeDCenterIv.getLeft();
        int width = threeDCenterView.getWidth();
        int height = threeDCenterView.getHeight();
        int threeDSplite = centerIvWidth / 2;
        int center3DWidthSplite = width / 2 - threeDSplite;
        int center3DHeightSplite = height / 2 - threeDSplite;
        int right = center3DWidthSplite + (centerIvWidth);
        int bottom = center3DHeightSplite + (centerIvWidth);
        threeDCenterIv.layout(center3DWidthSplite, center3DHeightSplite, right, bottom);
        layout3DPositionLines(threeDSplite, width, height);
    }

    /**
     * 按坐标放置3D位置按钮
     *
     * @param x
     * @param y
     */
    private void _3DViewInXY(float x, float y) {
        // Centres the icon on (x, y), then clamps it inside the overlay. Example: icon 60 px and x
        // 10 give left -20, which is raised to 0 with right 60.
        int width = threeDCenterView.getWidth();
        int height = threeDCenterView.getHeight();
        int threeDSplite = centerIvWidth / 2;
        int center3DWidthSplite = (int) (x - threeDSplite);
        int center3DHeightSplite = (int) (y - threeDSplite);
        if (center3DWidthSplite < 0) {
            center3DWidthSplite = 0;
        }
        if (center3DHeightSplite < 0) {
            center3DHeightSplite = 0;
        }
        int right = center3DWidthSplite + (centerIvWidth);
        int bottom = center3DHeightSplite + (centerIvWidth);
        if (right > width) {
            center3DWidthSplite = width - centerIvWidth;
            right = width;
        }
        if (bottom > height) {
            center3DHeightSplite = height - centerIvWidth;
            bottom = height;
        }
        threeDCenterIv.layout(center3DWidthSplite, center3DHeightSplite, right, bottom);
        layout3DPositionLines(threeDSplite, width, height);
    }

    /**
     * Any earlier hide timer is cancelled, so the overlay hides five seconds after the last show
     * or drag.
     */
    private void hide3DPositionViewAfter5Second() {
        reHide3DPositionView();
        hide3DPositionDisposable = MainThreadSchedulers.mainThread().createWorker().schedule(() -> {
            isAutoHide3DPosition = true;
            canMove3DPosition = false;
            if (threeDCenterView != null)
                threeDCenterView.setVisibility(View.GONE);
        }, 5, TimeUnit.SECONDS);
    }

    private void reHide3DPositionView() {
        if (hide3DPositionDisposable != null && !hide3DPositionDisposable.isDisposed()) {
            hide3DPositionDisposable.dispose();
        }
    }

    /**
     * The icon goes at the last drop's fractions scaled by the second surface's current size, or
     * at the centre when none was recorded. Its colour follows canMove3DPosition.
     */
    private void reset3DPositionView() {
        if (threeDCenterView == null || threeDCenterIv == null) {
            return;
        }
        isAutoHide3DPosition = false;
        hide3DPositionViewAfter5Second();
        threeDCenterView.setVisibility(View.VISIBLE);
        if (up3DXPercent >= 0 || up3DYPercent >= 0) {
            _3DViewInXY(up3DXPercent * secondGLSurfaceView.getWidth(), up3DYPercent * secondGLSurfaceView.getHeight());
        } else {
            _3DViewInMiddle();
        }
        set3DPositionChildColor(canMove3DPosition);
    }

    /**
     * Uses the highlight colour while the icon can be dragged, and white otherwise.
     */
    private void set3DPositionChildColor(boolean canMove3DPosition) {
        if (canMove3DPosition) {
            threeDCenterIv.setImageResource(R.drawable.three_d_center_selected);
            threeTopLine.setBackgroundColor(Color.parseColor("#30A4FF"));
            threeBottomLine.setBackgroundColor(Color.parseColor("#30A4FF"));
            threeLeftLine.setBackgroundColor(Color.parseColor("#30A4FF"));
            threeRightLine.setBackgroundColor(Color.parseColor("#30A4FF"));
        } else {
            threeDCenterIv.setImageResource(R.drawable.three_d_center_unselected);
            threeTopLine.setBackgroundColor(Color.WHITE);
            threeBottomLine.setBackgroundColor(Color.WHITE);
            threeLeftLine.setBackgroundColor(Color.WHITE);
            threeRightLine.setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * The down y is converted into second-surface coordinates before being tested against the
     * icon's bounds. Dragging also needs the overlay to be visible.
     */
    private void checkCanMove3DPosition() {

        boolean isClick3D;
        float tempDownY = (innerDownY - secondGLSurfaceView.getTop());
        isClick3D = (innerDownX < (threeDCenterIv.getRight()) && innerDownX > threeDCenterIv.getLeft() && tempDownY < threeDCenterIv.getBottom() && tempDownY > threeDCenterIv.getTop());
        canMove3DPosition = (threeDCenterView.getVisibility() == View.VISIBLE && isClick3D);
    }

    /**
     * Both values go back to -1, so innerVideoOnLayout uses its default spot on the next pass.
     */
    private void resetInnerVideoPoint() {
        innerVideoLastTop = -1;
        innerVideoLastLeft = -1;
    }

    //拖动3D位置按钮
    private void move3DPositionView(float downX, float downY) {
        if (threeDCenterView == null || threeDCenterIv == null) {
            return;
        }

        // The touch y is made relative to the second surface's top before the icon is placed; the
        // hide timer restarts and the icon is highlighted.
        downY = downY - secondGLSurfaceView.getTop();
        hide3DPositionViewAfter5Second();
        threeDCenterView.setVisibility(View.VISIBLE);
        _3DViewInXY(downX, downY);
        set3DPositionChildColor(true);

    }

    /**
     * In landscape this returns the camera chosen by the last swap, or, before any swap and when a
     * device id is set, the camera bean's camid. In portrait it always returns 0.
     */
    public int getCurrMainCamId() {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (currMainCamIdOnLand == -1 && !TextUtils.isEmpty(deviceid)) {
                return ZJViewerSdk.getInstance().newDeviceInstance(deviceid).getCameraBean(true).getCamid();
            }
            return currMainCamIdOnLand;
        }
        return 0;
    }

    /**
     * Zoom devices take the non-main camera id from the device; all others use 1.
     */
    private int getBottomCamId() {
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceid).isZoomDevice() ? getCamId(false) : 1;
    }

    /**
     * Returns 0 when no device instance comes back.
     */
    private int getCamId(boolean main) {
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(deviceid);
        if (device == null) {
            return 0;
        }
        return device.getCameraID(main);
    }

    /**
     * Swaps which surface is the small window and reports the new main camera. Going from small 二
     * to small 一, the main is the bottom camera: getCamId(false) on zoom devices, else 1. Going
     * back, the main is getCamId(true) on zoom devices, else 0. The saved position is dropped, so
     * the new window starts at the default spot.
     */
    private void changeGLRendererCamId() {
        if (firstGLSurfaceView != null && secondGLSurfaceView != null) {
            IZJViewerDevice deviceBean = ZJViewerSdk.getInstance().newDeviceInstance(deviceid);
            int camId = 0;
            if (innerVideoTag.equals("二")) {
                innerVideoTag = "一";
                if (deviceBean.isZoomDevice()) {
                    camId = getCamId(false);
                } else {
                    camId = 1;
                }
            } else if (innerVideoTag.equals("一")) {
                innerVideoTag = "二";
                if (deviceBean.isZoomDevice()) {
                    camId = getCamId(true);
                }
            }
            resetInnerVideoPoint();
            currMainCamIdOnLand = camId;
            if (onMainGLSurfaceChangedListener != null) {
                onMainGLSurfaceChangedListener.onMainGLSurfaceChanged(camId);
            }
            requestLayout();
        }
    }

    /**
     * Puts the second surface back as the small window without changing currMainCamIdOnLand or
     * notifying the listener.
     */
    public void resetGLRenderCamId() {
        if (firstGLSurfaceView != null && secondGLSurfaceView != null) {
            innerVideoTag = "二";
            requestLayout();
        }
    }

    /**
     * Showing clears the auto-hide flag, so the next layout makes the landscape overlay visible
     * again.
     */
    public void showLand3DPosition(boolean show) {
        if (show) {
            isAutoHide3DPosition = false;
        }
        isShowLand3DPosition = show;
        requestLayout();
    }

    public int getStreamIndex() {
        return streamIndex;
    }

    /**
     * changeGLRendererCamId calls this with the new main camera id.
     */
    public static interface OnMainGLSurfaceChangedListener {
        public void onMainGLSurfaceChanged(int camId);
    }

    /**
     * Told true when the cruise starts, and false every time the PTZ timers are stopped.
     */
    public static interface OnAutoPtzListener {
        public void onAutoPtzChanged(boolean open);
    }


    public void setOnAutoPtzListener(OnAutoPtzListener onAutoPtzListener) {
        this.onAutoPtzListener = onAutoPtzListener;
    }

    public void setOnInnerGLSurfaceViewChangedListener(OnMainGLSurfaceChangedListener onMainGLSurfaceChangedListener) {
        this.onMainGLSurfaceChangedListener = onMainGLSurfaceChangedListener;
    }


    /**
     * 设置是否显示画中画小窗口
     *
     * @param show
     */
    public void showInnerVideo(boolean show) {
        // The next layout pass applies the change, reordering the two surfaces and their overlay
        // flags.
        this.isShowInnerVideo = show;
        requestLayout();
    }

    public static interface StreamChannelCreatedCallback {
        public void onStreamChannelCreated();
    }

    public static interface FirstVideoFrameShowCallback {
        public void onFirstVideoFrameShow();
    }

    /**
     * MyTimeOutRunnable calls this with VODTypeEnum.CREATE and ErrorEnum.TIME_OUT's int value when
     * no first frame arrives in time.
     */
    public static interface PlayCallback {
        /**
         * @param command {@link VODTypeEnum}
         * @param error   {@link ErrorEnum}
         */
        void onPlayState(VODTypeEnum command, int error);
    }

    public static interface TimeStampChangedCallback {
        public void onTimeStampChanged(long timeStamp);
    }

    public static interface DoubleFlowTimeStampChangedCallback {
        public void onTimeStampChanged(int streamIndex, long timeStamp, int streamIndex2, long timeStamp2);
    }

    public static interface TalkVolumeCallback {
        public void onProgressChange(int progress);
    }

    private VideoRateTask videoRateTask;

    /**
     * Reports the bytes received since the last report, then reposts itself every 2 s while a
     * handler exists. With no listener it neither reports nor reposts, so the cycle ends.
     */
    public class VideoRateTask implements Runnable {

        private VideoRateTask() {
        }

        @Override
        public void run() {
            if (videoRateLisener != null) {
                long total;
                // Read and reset under the same lock as the static adders, so no byte count is
                // lost between the two steps.
                synchronized (ZJMediaRenderView.class) {
                    total = videoRate + audeoRate;
                    videoRate = 0;
                    audeoRate = 0;
                }
                videoRateLisener.onVideoRate(total);
                if (getHandler() != null) {
                    getHandler().postDelayed(this, 2000);
                }
            }

        }
    }

    /**
     * Fires when a stream start has produced no first frame within its delay.
     */
    public class MyTimeOutRunnable implements Runnable {
        /**
         * Changed only through isFirstVideoFrameShow; while it is true, firing does nothing.
         */
        private boolean isFirstVideo = false;

        private MyTimeOutRunnable() {
        }

        public void isFirstVideoFrameShow(boolean isFirstVideo) {
            Logger.INSTANCE.info("PlayBackTest","MyTimeOutRunnable isFirstVideoFrameShow isFirstVideo :"+isFirstVideo);
            this.isFirstVideo = isFirstVideo;
        }

        @Override
        public void run() {
            ZJLog.i("playback***-test", "ZJMediaRenderView/MyTimeOutRunnable isFirstVideo = " + isFirstVideo+ "//mediaRenderView is null :" +(mediaRenderView != null));
            // Stops the main stream and the bottom renderer, then reports the timeout to
            // playCallback, even when mediaRenderView is null.
            if (!isFirstVideo) {
                if (mediaRenderView != null) {
                    mediaRenderView.stopStream();
                    if(bottomGLRenderer != null){
                        bottomGLRenderer.stop();
                    }
                }
                ZJLog.i("playback***-test", "ZJMediaRenderView. MyTimeOutRunnable ");
                if (playCallback != null)
                    playCallback.onPlayState(VODTypeEnum.CREATE, ErrorEnum.TIME_OUT.intValue());
            }
        }
    }

}
