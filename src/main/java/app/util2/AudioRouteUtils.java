/*
 * Switches call audio between the default route, speakerphone and Bluetooth SCO through a lazily
 * fetched, cached AudioManager. Each enable method first resets to in-communication mode with SCO
 * and speaker off, then turns on its one route.
 */
package app.util2;

import android.content.Context;
import android.media.AudioManager;

import com.evlevio.smarthome.viewer.api.ZJLog;

public abstract class AudioRouteUtils {

    public static AudioManager audioManager;

    public static void resetAudioRoute(Context context) {
        try {
            if (null == audioManager) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
            audioManager.setSpeakerphoneOn(false);
        } catch (Exception e) {
            // Failures are logged and swallowed, leaving the route as far as it got.
            ZJLog.d("Audioutils", "UndeclaredThrowableException e:" + e.getMessage());
        }

    }

    public static void enableSpeaker(Context context) {
        resetAudioRoute(context);
        audioManager.setSpeakerphoneOn(true);
    }

    public static void enableBluetoothSco(Context context) {
        resetAudioRoute(context);
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
        audioManager.setSpeakerphoneOn(false);
    }

}
