package app.callbacks;

/** Outcome of connecting to a device over its own hotspot (AP direct). */
public interface DirectConnectListener {
    void onDirectSuccess(String deviceId);

    void onError(int errorCode);
}
