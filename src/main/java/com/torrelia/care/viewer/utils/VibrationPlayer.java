/*
 * Shared player for alert feedback: playSound plays raw resources on the ring stream through one
 * reused MediaPlayer, and the vibrate methods run repeating or one-shot patterns. playSound and
 * vibratePattern do nothing while their EventConfig switch is off; release clears the shared
 * instance so getInstance builds a fresh one.
 */
package com.torrelia.care.viewer.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;

import app.event.EventConfig;

import com.hm.base.HmBaseApplication;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CareViewerApplication;

public class VibrationPlayer {

    public static VibrationPlayer instance;
    public Vibrator vibrator;
    public MediaPlayer mediaPlayer;
    public Context context;

    public VibrationPlayer() {
        context = CareViewerApplication.getInstance().getContext();
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        mediaPlayer = new MediaPlayer();
    }

    public static VibrationPlayer getInstance() {
        if (instance == null) {
            instance = new VibrationPlayer();
        }
        return instance;
    }

    // 释放资源
    public void release() {
        stopVibrate();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            instance = null;
        }
    }

    public void stopVibrate() {
        Vibrator v;
        v = (Vibrator) HmBaseApplication.getInstance()
                .getSystemService(Context.VIBRATOR_SERVICE);
        // cancel stops any vibration this app started, including the endless pattern from
        // vibratePattern.
        v.cancel();
    }

    public void playSound(int soundResId) {
        if (EventConfig.isVoiceSwitch) {
            try {
                // Returns the reused player to idle so a new data source can be set.
                mediaPlayer.reset();
                // Every sound loops except R.raw.wifi, which plays once.
                mediaPlayer.setLooping(soundResId != R.raw.wifi);
                Uri attachedSource = Uri.parse("android.resource://" + context.getPackageName() + "/" + soundResId);
                mediaPlayer.setDataSource(context, attachedSource);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                mediaPlayer.prepare();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * 震动
     */
    public void vibratePattern() {
        if (EventConfig.isVibrationSwitch) {
            Vibrator v;
            v = (Vibrator) HmBaseApplication.getInstance()
                    .getSystemService(Context.VIBRATOR_SERVICE);
            // Entries alternate off and on, starting with off: wait 200 ms, buzz 2000, pause 2000,
            // buzz 200, pause 200, buzz 200; this 4800 ms cycle runs until stopVibrate cancels it.
            long[] pattern = {200, 2000, 2000, 200, 200, 200}; // 停止 开启 停止 开启
            v.vibrate(pattern, 0);//-1表示不重复，0表示一直重复
        }
    }

    public void vibrateNotify() {
        long[] pattern = {100, 400, 100, 400};// OFF/ON/OFF/ON...
        // Runs 100 ms off, 400 on, 100 off, 400 on once, one second in total, using the vibrator
        // captured at construction.
        vibrator.vibrate(pattern, -1);         // -1表示不重复
    }
}
