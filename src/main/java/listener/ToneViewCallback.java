package listener;

/**
 * A tone list screen that tells the user when the device cannot set alarm tones.
 */
public interface ToneViewCallback {
    void showNoSettingDialog();
}
