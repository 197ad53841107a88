package heartbeat;

/** Outcome of waking a low-power device with heartbeats. */
public interface HeartbeatCallback {
    void onSuccess(int code);

    void onError(int errorCode);
}
