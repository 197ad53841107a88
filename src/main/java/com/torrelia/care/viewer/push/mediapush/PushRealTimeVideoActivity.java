/*
 * Full-screen live-video screen opened for the device named by the "deviceId" intent extra.
 * onCreate gets device and IoT handles from the SDK, then wires the controls and starts the
 * real-time stream. Mute, talk and capture stay unclickable until onFirstVideoFrameShow enables
 * them on the main thread. On entry the screen turns on the notification manager's weak-notice
 * flag; stopStream turns it off and restores the full-screen alert. stopStream runs either from
 * the stop button, which sets isFinishClick, or from onDestroy. Because onStop calls finish,
 * leaving the screen always ends it.
 */
package com.torrelia.care.viewer.push.mediapush;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.core.DirectoryProvider;
import app.util2.DateUtil2;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.HubIoTBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.hm.hrouter.utils.OverrideTransition;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.care.viewer.main.HmSdkHelper;
import com.torrelia.care.viewer.main.base.BaseActivity;
import com.torrelia.framwork.manager.DeviceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PushRealTimeVideoActivity extends BaseActivity implements ZJMediaRenderView.FirstVideoFrameShowCallback {


    public static final int DEFAULT_VALUE = 0;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is set, which setContentView does just
        // below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(true, R.layout.real_time_layout);
        HmSdkHelper.getInstance(CareViewerApplication.getInstance());
        NotificationManager.getInstance().setWeakNotice(true);
        deviceId = getIntent().getStringExtra("deviceId");
        // Decides both the VR render mode and which stream index is opened.
        fishEyeCamera = DeviceManager.getInstance().isPanoramicLens(deviceId);
        izjViewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
        izjViewerIoT = ZJViewerSdk.getInstance().newIoTInstance(deviceId);
        mDeviceInfo = izjViewerDevice.getDeviceInfo();
        mMotionDacInfo = izjViewerIoT.getIoTHubInfo().getHubIotBean(AIIoTTypeEnum.MOTION);

        initView();
        initHmGLMediaView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Full-screen alerts are switched off each time the screen comes to the front and switched
        // back on only in stopStream.
        NotificationManager.getInstance().setFullScreenAlert(false);
    }

    private RelativeLayout stop_stream_view;
    private TextView device_name_tv;
    private ProgressBar loading_progressbar;
    private Chronometer chronometer;
    private ImageView human_detect_iv;
    private ImageView mute_iv;
    private ImageView talk_iv;
    private ImageView capture_iv;

    private ZJMediaRenderView hmMediaRenderView;
    private String deviceId;

    private IZJViewerDevice izjViewerDevice;
    private DeviceBean mDeviceInfo;

    private boolean fishEyeCamera;
    private boolean isMuted;


    /**
     * Taken from the "state" extra, with -1 when it is absent; stopStream returns to the main
     * activity only for values of 0 or more.
     */
    private int state;
    /**
     * Set by the stop button so that onDestroy does not run stopStream a second time.
     */
    private boolean isFinishClick;

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * startStreamTime is taken right after the stream is started. loadingDuration is the gap to
     * the first frame; a start at 1000 ms and a first frame at 3500 ms give 2500.
     */
    private long startStreamTime;
    private long enterTime;
    private long loadingDuration;

    private void initView() {
        state = getIntent().getIntExtra("state", -1);
        device_name_tv = findViewById(R.id.device_name_tv);
        chronometer = findViewById(R.id.chronometer);
        loading_progressbar = findViewById(R.id.loading_progressbar);
        stop_stream_view = findViewById(R.id.stop_stream_view);

        human_detect_iv = findViewById(R.id.human_detect_iv);
        mute_iv = findViewById(R.id.mute_iv);
        talk_iv = findViewById(R.id.talk_iv);
        capture_iv = findViewById(R.id.capture_iv);

        // These stay disabled until onFirstVideoFrameShow, so no audio or capture call is made
        // before video is showing.
        mute_iv.setClickable(false);
        talk_iv.setClickable(false);
        capture_iv.setClickable(false);

        String deviceName = DeviceManager.getInstance().getDeviceNameOrDefault(deviceId);
        device_name_tv.setText(TextUtils.isEmpty(deviceName) ? getString(R.string.default_new_device_name) : deviceName);
        hmMediaRenderView = findViewById(R.id.hmMediaRenderView);

        initEvent();

    }

    private HubIoTBean mMotionDacInfo;
    private IZJViewerIoT izjViewerIoT;
    private boolean oldSDKVersion;


    private void initEvent() {
        // Press asks for the microphone permission and, once it is granted, activates voice and
        // starts talking. Release or cancel always calls stopTalk. Returning false leaves the
        // event unconsumed.
        talk_iv.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.requestPermission(Manifest.permission.RECORD_AUDIO,
                            getString(R.string.audio_permission_propmt),
                            () -> {
                                hmMediaRenderView.activateVoice();//激活语音对讲
                                startTalk();

                            });

                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    stopTalk();

                    break;
            }
            return false;
        });
        human_detect_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mute_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isMuted true goes with stopMute and the sound-on icon, false with startMute and
                // the sound-off icon; stopTalk and the first-frame callback follow the same
                // pairing.
                if (isMuted) {
                    isMuted = false;
                    hmMediaRenderView.startMute();
                    mute_iv.setImageResource(R.drawable.push_sound_off_selector);
                } else {
                    isMuted = true;
                    hmMediaRenderView.stopMute();
                    mute_iv.setImageResource(R.drawable.push_sound_on_selector);
                }
            }
        });

        capture_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                capture();
            }
        });
        stop_stream_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFinishClick = true;
                stopStream();
            }
        });
    }

    private void capture() {
        // The snapshot is written as a JPEG named with the current compact timestamp inside the
        // local picture directory.
        String path = DirectoryProvider.getDirectory("Care/app_cache/local/picture").getAbsolutePath();
        path += '/' + DateUtil2.formatNowCompact() + ".jpg";
        FileOutputStream fos = null;
        try {
            File file = new File(path);
            fos = new FileOutputStream(file);
            // If no frame is available and this returns null, the compress call throws, and that
            // lands in the same failure path below.
            Bitmap bitmap = hmMediaRenderView.captureVideoImage();
            // A false result is turned into an exception, so a failed encode also deletes the file
            // and shows the failure toast.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("compress failed");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The stream is closed before the delete so the partial file is released. The return
            // then skips the success toast.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            new File(path).delete();
            showToast(R.string.warnning_save_photo_failed);
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        showToast(R.string.client_save_video_suc_tips);
    }

    private void initHmGLMediaView() {
        // A panoramic lens is rendered with the SideHemisphereCamber mode; other cameras use no VR
        // mode.
        VRMode vrMode = this.fishEyeCamera ? VRMode.SideHemisphereCamber : VRMode.None;
        // This activity, which implements the first-frame callback, is passed in here, so
        // onFirstVideoFrameShow is called once video arrives.
        hmMediaRenderView.initStream(deviceId, vrMode, null, this, null);

        hmMediaRenderView.startRealTimeStream(getStreamIndex(), null);//开启实时视频
        hmMediaRenderView.setVideoRenderType(ZJMediaRenderView.VideoRenderType.FIT_XY);//设置填充方式
        // Taken after the start call, so the loading time measured later excludes stream setup
        // before this point.
        startStreamTime = System.currentTimeMillis();
    }

    /**
     * streamCount为1或鱼眼相机时返回0，否则返回1
     *
     * @return 实时视频的流序号
     */
    private int getStreamIndex() {
        // A count of 1 gives 0. A count of 2 gives 0 for a panoramic camera and 1 otherwise. Any
        // count other than 1, including 0, follows the panoramic check.
        int streamCount2 = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().getStreamCount();
        if (streamCount2 == 1) {
            return 0;
        }
        return fishEyeCamera ? 0 : 1;
    }

    /**
     * Playback is muted and the mute button locked while talking; stopTalk restores both.
     */
    private void startTalk() {
        mute_iv.setImageResource(R.drawable.push_talk_mute);
        mute_iv.setClickable(false);
        hmMediaRenderView.startMute();
        hmMediaRenderView.startTalk();//开始对讲
    }

    private void stopTalk() {

        hmMediaRenderView.stopTalk();//停止说话


        // Restores playback to the state the user chose with the mute button, using the same
        // pairing as its click handler.
        if (isMuted) {
            hmMediaRenderView.stopMute();
            mute_iv.setImageResource(R.drawable.push_sound_on_selector);


        } else {
            hmMediaRenderView.startMute();
            mute_iv.setImageResource(R.drawable.push_sound_off_selector);

        }
        mute_iv.setClickable(true);

    }


    private void stopStream() {
        // Undoes the notification settings made in onCreate and onResume before the screen closes.
        NotificationManager.getInstance().setFullScreenAlert(true);
        NotificationManager.getInstance().setWeakNotice(false);

        chronometer.stop();
        hmMediaRenderView.stopStream();
        hmMediaRenderView.destroy();
        // A state of 0 or more means the screen was opened with a state, so the main activity is
        // brought back before finishing.
        if (state >= 0) {
            backToMainActivity();
            finish();
        } else {
            finish();
        }

        // Replaces the default close animation with the alpha fade pair.
        com.hm.hrouter.utils.OverrideTransition.overrideActivityTransition(this, false, R.anim.alpha_in, R.anim.alpha_out);
    }


    @Override
    public void onStop() {
        // Finishing here means the screen never stays in the background; onDestroy then performs
        // the stream cleanup.
        super.onStop();
        //直接调用finish
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


        // Covers every exit that did not go through the stop button, such as onStop or the system
        // destroying the activity.
        if (!isFinishClick) {
            stopStream();
        }
    }


    @Override
    public void onFirstVideoFrameShow() {
        // The callback's thread is not fixed, so the work is posted to a main-looper handler
        // because it touches views.
        handler.post(new Runnable() {
            @Override
            public void run() {
                enterTime = System.currentTimeMillis();
                loadingDuration = System.currentTimeMillis() - startStreamTime;

                loading_progressbar.setVisibility(View.GONE);
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.start();

                hmMediaRenderView.activateVoice();//激活语音对讲
                // Starts in the muted state that matches isMuted being false.
                hmMediaRenderView.startMute();
                mute_iv.setClickable(true);
                talk_iv.setClickable(true);
                capture_iv.setClickable(true);
            }
        });
    }
}
