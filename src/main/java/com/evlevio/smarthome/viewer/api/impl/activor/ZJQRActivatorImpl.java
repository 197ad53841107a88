/*
 * Provisions a device by QR code. It fetches a bind code, builds the QR payload from the builder's
 * settings, and starts a LAN search keyed on the leading digits of that code. It then waits for
 * the first of three success paths: a bind-device result, a LAN search hit followed by adding the
 * device to a group, or a group status change that shows a new device. All three share
 * callSuccessFlag, so onActiveSuccess is reported once. Handler message 1 is the timeout. The
 * expected call order is construct, createQRCode, startConfig, then stopConfig.
 */
package com.evlevio.smarthome.viewer.api.impl.activor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.activator.IZJQRActivator;
import com.evlevio.smarthome.viewer.api.activator.builder.QRActivatorBuilder;
import com.evlevio.smarthome.viewer.api.activator.callback.IQRActivatorListener;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.bean.config.GroupDeviceBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.business.impl.NativeOld;
import com.evlevio.smarthome.viewer.business.impl.NativeUser;
import com.evlevio.smarthome.viewer.callback.IBindDeviceListener;
import com.evlevio.smarthome.viewer.callback.IConnectWiFiListener;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.evlevio.smarthome.viewer.callback.IGetBindCodeCallback;
import com.evlevio.smarthome.viewer.callback.IGroupStatusListener;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.old.callback.IQRDeviceListener;
import com.evlevio.smarthome.viewer.util.ZJUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 扫二维码配网实现
 * 未指定分组时新建分组并添加设备，否则向已有分组添加设备
 */
public class ZJQRActivatorImpl implements IZJQRActivator {
    /**
     * 日志tag
     */
    private final String TAG = "IZJQRActivator";
    /**
     * 设备绑定码
     */
    private String mBindCode;
    /**
     * Number parsed from the leading digits of the bind code; for example "0420xk" gives 420. It
     * stays 0 when the code starts with a non-digit. The LAN search results are compared against
     * it.
     */
    private int mQRMagic;
    /**
     * 用户回调接口实现
     */
    private IQRActivatorListener listener;
    /**
     * 二维码配置构建类
     */
    private QRActivatorBuilder activatorBuilder;
    /**
     * 定时任务处理handler
     */
    private Handler handler;
    /**
     * 配网过程中的组id
     */
    private String mGroupId;
    /**
     * 是否已响应成功
     */
    private boolean callSuccessFlag;
    /**
     * 配网过程中上一次分组中设备列表
     */
    private List<GroupDeviceBean> lastDeviceList = new ArrayList<>();

    /**
     * Bind and WiFi listeners are registered right away, but the group status listener only when a
     * group id was supplied. The handler uses the main looper, so the timeout runs on the main
     * thread.
     */
    public ZJQRActivatorImpl(QRActivatorBuilder builder) {
        activatorBuilder = builder;
        listener = activatorBuilder.getListener();
        mGroupId = builder.getGroupId();
        handler = new MyHandler(Looper.getMainLooper(), this);
        NativeInternal.getInstance().addBindDeviceListener(bindDeviceListener);
        NativeInternal.getInstance().addConnectWiFiListener(connectWiFiListener);
        if (!TextUtils.isEmpty(mGroupId)) {
            //注册分组设备添加回调
            ZJViewerSdk.getInstance().registerGroupStatusListener(groupStatusListener);
        }
        // The snapshot must be taken before any device joins, because groupStatusListener finds
        // the new device by removing these entries from the fresh list.
        getLastDeviceList();
    }

    /**
     * 向分组中添加设备
     *
     * @param groupId  分组id
     * @param deviceId 设备id
     */
    private void addDeviceToGroup(String groupId, final String deviceId) {
        // An error is passed straight to the user listener. A success is reported only if no other
        // path has already set callSuccessFlag.
        ZJViewerSdk.getInstance().newGroupInstance(groupId).addDevice(deviceId, new IResultCallback() {
            @Override
            public void onError(int errorCode) {
                ZJLog.e(TAG, "addDeviceToGroup error:" + errorCode);
                if (listener != null) {
                    listener.onError(errorCode);
                }
            }

            @Override
            public void onSuccess() {
                ZJLog.e(TAG, "addDeviceToGroup onSuccess");
                if (listener != null) {
                    if (callSuccessFlag) return;
                    callSuccessFlag = true;
                    listener.onActiveSuccess(deviceId);
                    // Cancels the pending timeout so that a TIME_OUT error does not follow a
                    // reported success.
                    handler.removeMessages(1);
                }
            }
        });
    }

    /**
     * 创建二维码内容
     *
     * @param bindCode 配网二维码参数
     * @return 一个二维码内容
     */
    private String generateQRCode(String bindCode) {
        // Payload is a list of key=value pairs joined by "&". The "f" value is chosen by the case:
        // 34 for a 4G camera, 30 or 32 for WiFi with a bind code, 31 or 33 for WiFi only.
        String qrCode;
        // Country id from the context picks the lower "f" value when it equals "CN". The "c" pair
        // instead carries ZJUtil.getCurCountry().
        String primary = ZJUtil.getCountryID(activatorBuilder.getContext());
        if (activatorBuilder.is4GCamera()) {
            /**4G摄像头*/
            qrCode = String.format("g=%s&t=%s&b=%s&f=34&c=%s", mGroupId, activatorBuilder.getGroupToken(), bindCode, ZJUtil.getCurCountry());
        } else {
            // Example: non-4G, not WiFi-only, primary "CN" gives
            // "n=<ssid>&p=<password>&i=<bindCode>&f=30&c=<country>".
            if (activatorBuilder.isOnlySetWiFi()) {
                /**只设WiFi*/
                if (primary.equals("CN")) {
                    qrCode = String.format("n=%s&p=%s&f=31&c=%s", activatorBuilder.getSsid(), activatorBuilder.getPassword(), ZJUtil.getCurCountry());
                } else {
                    qrCode = String.format("n=%s&p=%s&f=33&c=%s", activatorBuilder.getSsid(), activatorBuilder.getPassword(), ZJUtil.getCurCountry());
                }
            } else {
                /**WiFi带配置*/
                if (primary.equals("CN")) {
                    qrCode = String.format("n=%s&p=%s&i=%s&f=30&c=%s", activatorBuilder.getSsid(), activatorBuilder.getPassword(), bindCode, ZJUtil.getCurCountry());
                } else {
                    qrCode = String.format("n=%s&p=%s&i=%s&f=32&c=%s", activatorBuilder.getSsid(), activatorBuilder.getPassword(), bindCode, ZJUtil.getCurCountry());
                }
            }
            // Only non-4G payloads can get this suffix; the 4G branch already uses "b" for the
            // bind code.
            if (activatorBuilder.isScanSupport4G()) {
                qrCode += "&b=1";
            }
        }
        ZJLog.i(TAG, "generateQRCode");
        return qrCode;
    }

    /**
     * 获取分组设备列表，用于比较那个是新添加的设备
     */
    private void getLastDeviceList() {
        // Only the group whose id equals mGroupId is used, and only when its device list is
        // non-empty. Otherwise lastDeviceList keeps its empty initial list.
        List<GroupBean> groupList = NativeDevice.getInstance().getGroupList();
        if (groupList == null || groupList.size() == 0) {
            return;
        }
        for (GroupBean bean : groupList) {
            // With a null mGroupId nothing matches, since String.equals(null) is false.
            if (bean.getGroupId().equals(mGroupId)) {
                List<GroupDeviceBean> deviceList = bean.getDeviceList();
                if (deviceList != null && deviceList.size() > 0) {
                    lastDeviceList = deviceList;
                }
            }
        }
    }

    /**
     * 局域网搜索二维码局域网下设备，4G摄像头不需要此功能
     *
     * @param bindCode 设备添加授权码
     */
    private void startQRLanSearch(String bindCode) {
        // 4G cameras skip the LAN search entirely, so no QR device listener is registered for
        // them.
        if (activatorBuilder.is4GCamera()) return;
        char[] stringToCharArray = bindCode.toCharArray();
        StringBuilder qrMagicStr = new StringBuilder();
        //提取bindCode开头的数字作为二维码配网搜索设备的MagicNum
        try {
            // Scan stops at the first non-digit, so digits later in the code are ignored.
            for (int index = 0; index < stringToCharArray.length; index++) {
                char c = stringToCharArray[index];
                if (c <= '9' && c >= '0') {
                    qrMagicStr.append(c);
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no leading digits, mQRMagic keeps its earlier value, which is 0 before any search.
        if (!TextUtils.isEmpty(qrMagicStr)) {
            // A digit run beyond int range makes parseInt throw NumberFormatException, and this
            // call is outside the try block.
            mQRMagic = Integer.parseInt(qrMagicStr.toString());
        }
        ZJLog.i(TAG, "qrMagic:" + mQRMagic);
        // The listener is added before the search starts, so that early results are not lost.
        NativeInternal.getInstance().addQRDeviceListener(qrDeviceListener);
        NativeOld.getInstance().startQRLanSearch(mQRMagic);
    }

    /**
     * 停止局域网搜索设备，4G摄像头不需要此功能
     */
    private void stopQRLanSearch() {
        if (activatorBuilder.is4GCamera()) return;
        NativeInternal.getInstance().removeQRDeviceListener(qrDeviceListener);
        NativeOld.getInstance().stopQRLanSearch();
    }

    @Override
    public void createQRCode() {
        ZJLog.i(TAG, "createQRCode");
        // Requests a bind code for mGroupId, which may be null. The QR text is handed to the user
        // only on success.
        ZJViewerSdk.getInstance().getUserInstance().getBindCode(mGroupId, new IGetBindCodeCallback() {
            @Override
            public void onError(int errorCode) {
                ZJLog.e(TAG, "createQRCode onError: " + errorCode);
                if (listener != null) {
                    listener.onError(errorCode);
                }
            }

            @Override
            public void onSuccess(String bindCode, int lifeTime) {
                mBindCode = bindCode;
                // lifeTime is in seconds; 90 gives 90000 ms. Zero or negative values keep the
                // current timeout.
                if (lifeTime > 0) {
                    qrCodeTimeOut = lifeTime * 1000L;
                }
                ZJLog.i(TAG, "getBindCode onSuccess lifeTime = " + lifeTime + " qrCodeTimeOut = " + qrCodeTimeOut);
                //收到二维码
                if (listener != null) {
                    // QR delivery and the LAN search both happen only when a user listener exists.
                    listener.onQRCodeSuccess(generateQRCode(bindCode));
                    //启动局域网二维码搜索
                    startQRLanSearch(bindCode);
                }
            }
        });
    }

    /**
     * Read by startConfig at call time, so calling startConfig before the bind code arrives
     * schedules this 120000 ms default.
     */
    private long qrCodeTimeOut = 2 * 60 * 1000;//默认2分钟

    @Override
    public void startConfig() {
        ZJLog.i(TAG, "startConfig  mGroupId = " + mGroupId);
        // Group polling runs only for an existing group; without one, success comes from the bind
        // result or the LAN path.
        if (!TextUtils.isEmpty(mGroupId)) {
            //分组配网查询
            NativeUser.getInstance().startAddNewDevice(mGroupId);
        }
        // Clearing first makes repeated calls restart the timer rather than queue several
        // timeouts.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, qrCodeTimeOut);
    }

    @Override
    public void stopConfig() {
        ZJLog.i(TAG, "stopConfig");
        // Cancels the timeout, then detaches every listener registered by the constructor or the
        // search, so no callback reaches the user after this.
        handler.removeMessages(1);
        if (!TextUtils.isEmpty(mGroupId)) {
            NativeUser.getInstance().stopAddNewDevice();
            ZJViewerSdk.getInstance().unregisterGroupStatusListener(groupStatusListener);
        }
        NativeInternal.getInstance().removeBindDeviceListener(bindDeviceListener);
        NativeInternal.getInstance().removeConnectWiFiListener(connectWiFiListener);
        stopQRLanSearch();
    }

    /**
     * Handles the timeout; message 1 is the only case it acts on.
     */
    public static class MyHandler extends Handler {
        private ZJQRActivatorImpl activator;

        public MyHandler(Looper looper, ZJQRActivatorImpl activator) {
            super(looper);
            WeakReference<ZJQRActivatorImpl> weakReference = new WeakReference<>(activator);
            this.activator = weakReference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // On timeout, reports TIME_OUT and stops the LAN search; the other listeners
                    // stay registered until stopConfig.
                    if (activator.listener != null) {
                        ZJLog.e(activator.TAG, "qr config time out");
                        activator.listener.onError(ErrorEnum.TIME_OUT.intValue());
                        activator.stopQRLanSearch();
                    }
                    break;
            }
        }
    }

    /**
     * 连接wifi回调
     */
    private IConnectWiFiListener connectWiFiListener = new IConnectWiFiListener() {
        // Passes WiFi credentials reported by the native layer straight to the user listener.
        @Override
        public void onConnectWiFi(String wifiName, String wifiPass) {
            if (listener != null) {
                listener.onConnectWiFi(wifiName, wifiPass);
            }
        }
    };

    private IBindDeviceListener bindDeviceListener = new IBindDeviceListener() {
        /**
         * 设备绑定结果
         *
         * @param bindCode   授权码
         * @param ownerId    设备拥有者id
         * @param deviceId   设备id
         * @param errCode    错误码，ErrorEnum
         */
        @Override
        public void onBindDeviceResult(String bindCode, String ownerId, String deviceId, int errCode) {
            ZJLog.i(TAG, "onBindDeviceResult errorCode:" + errCode + ",ownerId:" + ownerId + ",deviceId:" + deviceId);
            // Results with an empty bind code are ignored and the listener stays registered for
            // the next one.
            if (TextUtils.isEmpty(bindCode)) {
                return;
            }
            // The first non-empty result ends this path, so later bind results are not delivered
            // here.
            NativeInternal.getInstance().removeBindDeviceListener(this);
            stopQRLanSearch();
            // Success goes through callSuccessFlag. ERR_EXIST maps to onAddedBySelf,
            // DEVICE_IS_IN_GROUP maps to onAddedByOther, and any other code is passed on as an
            // error.
            if (errCode == ErrorEnum.SUCCESS.intValue()) {
                if (listener != null) {
                    if (callSuccessFlag) return;
                    callSuccessFlag = true;
                    listener.onActiveSuccess(deviceId);
                }
            } else if (errCode == ErrorEnum.ERR_EXIST.intValue()) {
                //设备已被自己添加
                if (listener != null) {
                    listener.onAddedBySelf(deviceId, ownerId);
                }
            } else if (errCode == ErrorEnum.DEVICE_IS_IN_GROUP.intValue()) {
                //设备已被他人添加
                if (listener != null) {
                    listener.onAddedByOther(deviceId, ownerId);
                }
            } else {
                //其他错误
                if (listener != null) {
                    listener.onError(errCode);
                }
            }
            // Runs for every outcome except an already-reported success, so the timeout cannot
            // follow a final answer.
            handler.removeMessages(1);
        }
    };

    private IQRDeviceListener qrDeviceListener = new IQRDeviceListener() {
        @Override
        public void onSearchQRDevice(int magicId, final String deviceId, String ip, int errCode) {
            ZJLog.i(TAG, "onGetQrDevice deviceId:" + deviceId + ",magicNum:" + magicId + ",errCode:" + errCode);
            // Hits from other QR sessions carry a different magic number and are dropped.
            if (mQRMagic != magicId) {
                return;
            }
            //局域网内搜索二维码配网设备回调
            NativeInternal.getInstance().removeQRDeviceListener(this);
            stopQRLanSearch();
            // Code 0 means the device was found. With no group id, a group with an empty name is
            // created first and the device is added to it; otherwise it goes into mGroupId.
            if (errCode == 0) {
                if (TextUtils.isEmpty(mGroupId)) {
                    //新建分组
                    ZJViewerSdk.getInstance().getGroupManagerInstance().createGroup("", null, new ICreateGroupCallback() {
                        @Override
                        public void onError(int errorCode) {
                            ZJLog.e(TAG, "addDeviceToGroup create group error:" + errorCode);
                            if (listener != null) {
                                listener.onError(errorCode);
                            }
                        }

                        @Override
                        public void onSuccess(String groupId, String groupName) {
                            //分组创建成功后添加设备到分组
                            addDeviceToGroup(groupId, deviceId);
                        }
                    });
                } else {
                    //sdk中已存储的分组
                    addDeviceToGroup(mGroupId, deviceId);
                }
            } else if (errCode == 1) {
                //设备已经被自己添加
                if (listener != null) {
                    // Code 1 reports the current user as owner; code 2 reports an empty owner id.
                    // Any other code reports nothing and leaves the timeout to fire.
                    listener.onAddedBySelf(deviceId, ZJViewerSdk.getInstance().getUserInstance().getUserId());
                }
            } else if (errCode == 2) {
                //设备已经被他人添加
                if (listener != null) {
                    listener.onAddedByOther(deviceId, "");
                }
            }
        }
    };

    /**
     * 分组状态监听
     */
    private IGroupStatusListener groupStatusListener = new IGroupStatusListener() {
        @Override
        public void onGroupStatusChange() {
            //分组状态发生变化
            if (TextUtils.isEmpty(mGroupId)) {
                ZJLog.e(TAG, "mGroupId is null");
                return;
            }
            List<GroupBean> groupList = ZJViewerSdk.getInstance().getGroupManagerInstance().getGroupList();
            ZJLog.i(TAG, "onGroupStatusChange groupList size:" + groupList.size());
            for (GroupBean bean : groupList) {
                if (!bean.getGroupId().equals(mGroupId)) continue;
                List<GroupDeviceBean> newDeviceList = bean.getDeviceList();
                // An empty group cannot hold a new device, so the check ends here.
                if (newDeviceList == null || newDeviceList.size() == 0) {
                    ZJLog.i(TAG, "onGroupStatusChange newDeviceList is null");
                    return;//分组中没有设备，不用比较
                }
                // removeAll matches entries by equals. For example, last [A, B] and new [A, B, C]
                // leave [C], and C's device id is reported.
                if (lastDeviceList != null && lastDeviceList.size() > 0) {
                    //从新的设备列表中去掉已有的设备，以实现比较新增设备
                    newDeviceList.removeAll(lastDeviceList);
                }
                ZJLog.i(TAG, "onGroupStatusChange newDeviceList remove last3 size:" + newDeviceList);
                // Any leftover device counts as activated, and all listeners are removed before
                // the result is reported.
                if (newDeviceList.size() > 0) {
                    //分组中增加了新设备
                    NativeInternal.getInstance().removeBindDeviceListener(bindDeviceListener);
                    ZJViewerSdk.getInstance().unregisterGroupStatusListener(groupStatusListener);
                    NativeInternal.getInstance().removeConnectWiFiListener(connectWiFiListener);
                    stopQRLanSearch();
                    if (listener != null) {
                        if (callSuccessFlag) return;
                        callSuccessFlag = true;
                        // Only the first new device is reported, even if more joined.
                        listener.onActiveSuccess(newDeviceList.get(0).getDeviceId());
                        handler.removeMessages(1);
                    }
                    return;
                }
                // The matching group was found with no new device, so the remaining groups are not
                // checked.
                break;
            }
        }
    };
}
