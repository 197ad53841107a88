/*
 * A process-wide helper plays raw sound resources and vibration alerts through one shared
 * MediaPlayer. Callers get it from getInstance(), start sounds through the play wrappers, which
 * swallow errors, and call release() to stop. A new sound is skipped while one is playing. Sound
 * honours EventConfig.isVoiceSwitch unless forced, and vibrate2 honours
 * EventConfig.isVibrationSwitch.
 */
package app.util2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;

import app.event.EventConfig;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.hm.base.HmBaseApplication;
import com.torrelia.framwork.R;

import java.io.IOException;

public class TipHelper {
    public Context context;
    public static TipHelper instance;

    public Vibrator vibrator;

    //播放器管理
    public MediaPlayer mediaPlayer;

    /**
     * Created lazily on first use. release() clears the field when it stops a playing sound, so
     * the next call builds a fresh helper with a new MediaPlayer.
     */
    public static TipHelper getInstance() {
        if (instance == null) {
            synchronized (TipHelper.class) {
                if (instance == null) {
                    instance = new TipHelper();
                }
            }
        }
        return instance;
    }

    public boolean enabled = false;

    public AudioManager audioManager;
    public boolean musicActive;
    public AudioFocusListener audioFocusListener;

    public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int i) {
        }
    }

    public TipHelper() {
        // Needs the application context from HmBaseApplication at construction time.
        context = HmBaseApplication.getInstance().getContext();
        vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        //播放器管理
        mediaPlayer = new MediaPlayer();
    }

    public void release() {
        cancelVibrate();
        // Focus is abandoned only if other music was active at the last start, which matches the
        // request made there.
        if (musicActive) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        // The player is released and the singleton cleared only while a sound is playing;
        // otherwise the same player stays for reuse.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            instance = null;
        }
    }

    public void cancelVibrate() {
        // Looks up the system vibrator again rather than using the cached field.
        Vibrator vibrator = (Vibrator)HmBaseApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.cancel();
    }

    /**
     * 播放声音
     * @param isLoop 是否循环播放
     * @param sound raw 资源 id
     * @param force 忽略声音开关强制播放
     */
    public final void startPlayback(boolean isLoop, int sound, boolean force) throws IOException {
        // Returns quietly when a sound is already playing, or when sound is switched off and force
        // is false.
        if (!mediaPlayer.isPlaying() && (EventConfig.isVoiceSwitch || force)) {
            audioManager = (AudioManager)HmBaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
            musicActive = audioManager.isMusicActive();
            audioFocusListener = new AudioFocusListener();
            if (musicActive) {
                // Transient focus is requested only when other audio is playing.
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            }
            // reset() returns the reused player to idle so a new data source can be set.
            mediaPlayer.reset();
            mediaPlayer.setLooping(isLoop);
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + sound);
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts from the prepared callback rather than directly after
                    // prepare().
                    mediaPlayer.start();
                }
            });
        }
    }

    public void playSound(int sound) {
        try {
            // Every sound loops except R.raw.wifi, which plays once.
            startPlayback(sound != R.raw.wifi, sound, false);
        } catch (Exception e) {
        }
    }

    public void playSoundForced(int sound, boolean force) {
        try {
            startPlayback(sound != R.raw.wifi, sound, force);
        } catch (Exception e) {
        }
    }

    public void playLooping(boolean isLoop, int sound) {
        try {
            startPlayback(isLoop, sound, false);
        } catch (Exception e) {
            ZJLog.d("TipHelper", "isLoop = " + isLoop);
        }
    }

    public void playLoopingForced(boolean isLoop, int sound, boolean force) {
        try {
            startPlayback(isLoop, sound, force);
        } catch (Exception e) {
        }
    }

    //震动提示
    public void vibrate2(){
        if (EventConfig.isVibrationSwitch) {
            Vibrator vibrator = (Vibrator) HmBaseApplication.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            long[] pattern = { 200, 2000, 2000, 200, 200, 200 }; // OFF/ON/OFF/ON...
            // The array alternates off and on durations in milliseconds, starting with off. Repeat
            // index 0 restarts the pattern endlessly until cancelVibrate() is called.
            vibrator.vibrate(pattern, 0);
        }

    }
}
