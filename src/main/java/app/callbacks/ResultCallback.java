package app.callbacks;

/**
 * Success passes the result as T; failure carries only an int code.
 */
public interface ResultCallback<T> {
    void onSuccess(T obj);

    void onError(int error);
}
