package audio;

import android.content.Context;
import android.media.AudioManager;

/** Switches the phone's audio for a web call: mode (AudioManager.MODE_*), speaker and microphone. */
public class AudioController {
    private final AudioManager audioManager;

    public AudioController(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void setMode(int mode) {
        if (audioManager != null) audioManager.setMode(mode);
    }

    public void setSpeakerEnabled(boolean on) {
        if (audioManager != null) audioManager.setSpeakerphoneOn(on);
    }

    /** Enables or mutes the microphone. */
    public void setMicEnabled(boolean on) {
        if (audioManager != null) audioManager.setMicrophoneMute(!on);
    }
}
