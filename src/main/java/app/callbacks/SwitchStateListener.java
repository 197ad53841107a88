package app.callbacks;

/** Told that a switch (e.g. the camera) was turned on or off. */
public interface SwitchStateListener {
    void onSwitch(boolean isOpen);
}
