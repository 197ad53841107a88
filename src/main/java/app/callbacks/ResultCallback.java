package app.callbacks;

/**
 * Success passes Object whatever T is; failure carries only an int code.
 */
public interface ResultCallback<T> {
    void onSuccess(Object obj);

    void onError(int error);
}
