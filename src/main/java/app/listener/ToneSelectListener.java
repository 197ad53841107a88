package app.listener;

/** Told when the tone set on the device is not in the tone list. */
public interface ToneSelectListener {
    void onToneNotFound();
}
