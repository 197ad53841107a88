package com.evlevio.smarthome.viewer.api.impl;

import android.os.Handler;
import android.os.Looper;

import com.evlevio.smarthome.viewer.internal.callback.IRetryCallback;

/**
 * A task whose request is sent again (up to MAX_RETRY times, one second apart) while the native
 * layer refuses it with a negative request id.
 */
public class RetryTask extends BaseTask {
    private static final int MAX_RETRY = 3;
    private static final long RETRY_DELAY_MS = 1000L;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int tries;

    public void startRequestWithRetry(IRetryCallback retryCallback) {
        tries = 0;
        attempt(retryCallback);
    }

    private void attempt(IRetryCallback retryCallback) {
        int requestId = retryCallback.onStartRequest();
        tries++;
        if (requestId >= 0) {
            taskId = requestId;
            retryCallback.onRetrySuccess();
        } else if (tries >= MAX_RETRY) {
            retryCallback.onRetryFail();
        } else {
            handler.postDelayed(() -> attempt(retryCallback), RETRY_DELAY_MS);
        }
    }
}
