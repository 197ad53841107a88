/*
 * Moves a device group to a new owner through an HTTP request, then confirms the change by
 * watching the native group list. The constructor snapshots the target group's devices. When the
 * server answers code 1000, changeDeviceOwner registers groupStatusListener and schedules
 * timeoutRunnable five seconds out. Whichever fires first removes the listener and reports
 * onSuccess. Other codes, unsuccessful or empty responses and transport failures go to onError.
 */
package com.evlevio.smarthome.viewer.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.purchase.impl.RetrofitManager;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.ChangeOwnerReq;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.ChangeOwnerResp;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.bean.config.GroupDeviceBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.callback.IGroupStatusListener;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangerOwnerHandler {
    private final String TAG = ChangerOwnerHandler.class.getSimpleName();
    /**
     * Snapshot of the target group's devices; stays empty when the group is absent or has no
     * devices, and then any device seen later counts as new.
     */
    private List<GroupDeviceBean> lastDeviceList = new ArrayList<>();
    private Handler handler = new MyHandler(Looper.getMainLooper());
    private String dstGroupId;
    private IResultCallback callback;

    public ChangerOwnerHandler(String groupId) {
        this.dstGroupId = groupId;
        // Taken before any request is sent, so later group updates are compared against the
        // devices already present.
        getLastDeviceList();
    }

    private IGroupStatusListener groupStatusListener = new IGroupStatusListener() {
        @Override
        public void onGroupStatusChange() {
            if (TextUtils.isEmpty(dstGroupId)) {
                ZJLog.e(TAG, "mGroupId is null");
                return;
            }

            List<GroupBean> groupList = NativeDevice.getInstance().getGroupList();
            ZJLog.i(TAG, "onGroupStatusChange groupList size:" + groupList.size());
            for (GroupBean groupBean : groupList) {
                if (groupBean.getGroupId().equals(dstGroupId)) {
                    List<GroupDeviceBean> newDeviceList = groupBean.getDeviceList();
                    // An empty or missing list stops the search without reporting; the listener
                    // stays registered and the timeout is still pending.
                    if (newDeviceList == null || newDeviceList.size() == 0) {
                        ZJLog.i(TAG, "onGroupStatusChange newDeviceList is null");
                        break;
                    }

                    if (lastDeviceList != null && lastDeviceList.size() > 0) {
                        // Removal goes by equals on GroupDeviceBean and changes the list returned
                        // by getDeviceList itself; with two snapshotted devices and three now
                        // listed, one remains and counts as new.
                        newDeviceList.removeAll(lastDeviceList);
                    }

                    ZJLog.i(TAG, "onGroupStatusChange newDeviceList remove last1 size:" + newDeviceList);

                    if (newDeviceList.size() > 0) {
                        //监听到新的设备加入
                        NativeInternal.getInstance().removeGroupStatusListener(this);
                        if (callback != null) {
                            // Cancels the pending timeout so onSuccess is not delivered twice.
                            handler.removeCallbacks(timeoutRunnable);
                            callback.onSuccess();
                            return;
                        }
                    }

                    break;
                }
            }

        }
    };

    /**
     * Runs on the main looper after 5000 ms without a new device being seen; it unregisters the
     * listener and still reports onSuccess, not an error.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            ZJLog.i(TAG, "timeout callback success:");
            NativeInternal.getInstance().removeGroupStatusListener(groupStatusListener);
            if (callback != null) {
                callback.onSuccess();
            }
        }
    };

    private void getLastDeviceList() {
        List<GroupBean> groupBeans = NativeDevice.getInstance().getGroupList();
        if (groupBeans == null || groupBeans.size() == 0) {
            return;
        }

        for (GroupBean groupBean : groupBeans) {
            if (groupBean.getGroupId().equals(dstGroupId)) {
                List<GroupDeviceBean> deviceBeans = groupBean.getDeviceList();
                if (deviceBeans != null && deviceBeans.size() > 0) {
                    lastDeviceList = deviceBeans;
                }
                break;
            }
        }
    }

    /**
     * Stored in a field because the listener and the timeout both report through it after this
     * method returns.
     */
    public void changeDeviceOwner(String url, String utoken, IResultCallback callback) {
        this.callback = callback;

        // Drops everything from "flag=" on, plus the one character joining it; a url ending in
        // "a=1&flag=20" becomes one ending in "a=1".
        if (url.contains("flag=")) {
            String beforeFlag = url.split("flag=")[0];
            url = beforeFlag.substring(0, beforeFlag.length() - 1);
        }

        ChangeOwnerReq changeOwnerReq = new ChangeOwnerReq();
        changeOwnerReq.setGid(dstGroupId);
        changeOwnerReq.setUtoken(utoken);
        RetrofitManager.getInstance().getHttpService().changeDeviceOwner(url, changeOwnerReq).enqueue(new Callback<ChangeOwnerResp>() {
            @Override
            public void onResponse(Call<ChangeOwnerResp> call, Response<ChangeOwnerResp> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    if (callback != null) {
                        callback.onError(ErrorEnum.ERR.intValue());
                    }
                    return;
                }

                ChangeOwnerResp changeOwnerResp = response.body();
                // Success is not reported yet; it waits for the group change or the timeout.
                if (changeOwnerResp.getCode() == 1000) {
                    NativeInternal.getInstance().addGroupStatusListener(groupStatusListener);
                    handler.postDelayed(timeoutRunnable, 5000);
                } else {
                    if (callback != null) {
                        callback.onError(changeOwnerResp.getCode());
                    }
                }
            }

            @Override
            public void onFailure(Call<ChangeOwnerResp> call, Throwable throwable) {
                if (callback != null) {
                    callback.onError(ErrorEnum.ERR.intValue());
                }
            }
        });

    }

    public static class MyHandler extends Handler {
        public MyHandler(Looper loop) {
            super(loop);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
