/*
 * Each public method only names its command and hands it to send. send builds the JSON, passes it
 * to the SDK device instance and reports the integer result straight away. Because of this, the
 * callback runs on the calling thread before the method returns. The helper holds no state, so one
 * instance can serve several devices.
 */
package com.evlevio.smarthome.viewer.tools;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Motion, lifting, demo and light commands of a 4G robot dog camera. Each command goes to the
 * device as custom data {"cmd": name, "type": ctrlType}; a send result of 0 is success.
 */
public class FourGSIMDogHelper {

    public void ctrlDogWalk(String deviceId, int ctrlType, IResultCallback callback) {
        send(deviceId, "dogWalk", ctrlType, callback);
    }

    public void ctrlDogLifting(String deviceId, int ctrlType, IResultCallback callback) {
        send(deviceId, "dogLifting", ctrlType, callback);
    }

    public void ctrlDogFrontLifting(String deviceId, int ctrlType, IResultCallback callback) {
        send(deviceId, "dogFrontLifting", ctrlType, callback);
    }

    public void ctrlDogRearLifting(String deviceId, int ctrlType, IResultCallback callback) {
        send(deviceId, "dogRearLifting", ctrlType, callback);
    }

    public void ctrlDogOneShow(String deviceId, int ctrlType, IResultCallback callback) {
        send(deviceId, "dogOneShow", ctrlType, callback);
    }

    public void ctrlDogRGB(String deviceId, int ctrlType, IResultCallback callback) {
        send(deviceId, "dogRGB", ctrlType, callback);
    }

    /**
     * For example, ctrlDogWalk(id, 1, cb) sends {"cmd":"dogWalk","type":1}.
     */
    private void send(String deviceId, String cmd, int ctrlType, IResultCallback callback) {
        int result;
        try {
            String data = new JSONObject().put("cmd", cmd).put("type", ctrlType).toString();
            result = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).sendCustomData(data);
        } catch (JSONException e) {
            // A JSON building failure is reported as -1, and no data is sent.
            result = -1;
        }
        // Without a callback the result is dropped, although the data was still sent.
        if (callback == null) return;
        // Any non-zero result, including -1 from JSON building, goes to onError unchanged.
        if (result == 0) callback.onSuccess(); else callback.onError(result);
    }
}
