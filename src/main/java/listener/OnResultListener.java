package listener;

/** Receives one result of any type; the caller knows what it is. */
public interface OnResultListener {
    void onResult(Object result);
}
