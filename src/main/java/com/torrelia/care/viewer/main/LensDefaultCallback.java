/*
 * Result of setting the default lens. Success rebuilds the lens view through initLensView(false)
 * and then logs; failure only logs the error code.
 */
package com.torrelia.care.viewer.main;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

public class LensDefaultCallback implements IResultCallback {

    private final LiveVideoActivity activity;

    LensDefaultCallback(LiveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errCode) {
        ZJLog.d("setDefaultLensId", "setDefaultLensId failed errorCode =" + errCode);
    }

    @Override
    public void onSuccess() {
        // The lens view is rebuilt before the success log line is written.
        activity.initLensView(false);
        ZJLog.d("setDefaultLensId", "setDefaultLensId success");
    }
}
