/*
 * Wraps the older-device SDK as a process-wide singleton that forwards its version-check, download
 * and upgrade events to one caller-supplied callback of each kind. The first getInstance call
 * creates the instance, which registers itself once as the SDK's update listener in its
 * constructor. Each checkVersion, downloadVersion or updateVersion call stores its callback before
 * asking the SDK to start, replacing any earlier callback of that kind, so only the latest caller
 * gets events. Events for every device id are forwarded without filtering, so callers must check
 * the id themselves.
 */
package com.torrelia.care.viewer.upgrade.oldDevice;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.OldUpdateModeEnum;
import com.evlevio.smarthome.viewer.old.IZJViewerOld;
import com.evlevio.smarthome.viewer.old.callback.IUpdateListener;
import com.evlevio.smarthome.viewer.old.constant.UpdateStatus;

/**
 * 旧版本升级管理
 */
public class OldUpgradeManager implements IUpdateListener {
    public final String tag = OldUpgradeManager.class.getSimpleName();
    public static OldUpgradeManager instance;
    public IZJViewerOld oldSdk;

    public DownloadCallback downloadCallback;
    public UpdateCallback updateCallback;
    public CheckVersionCallback checkVersionCallback;

    public OldUpgradeManager() {
        oldSdk = ZJViewerSdk.getInstance().getOldInstance();
        // Registration happens only here, so each instance becomes exactly one SDK listener.
        oldSdk.addUpdateListener(this);
    }

    /**
     * Synchronized so that concurrent first calls cannot create and register two instances.
     */
    public static synchronized OldUpgradeManager getInstance() {
        if (instance == null) {
            instance = new OldUpgradeManager();
        }
        return instance;
    }

    /**
     * 提供检查版本接口
     */
    public void checkVersion(String did, CheckVersionCallback callback) {
        // Set before the SDK call, so a result that arrives right away still finds the callback.
        checkVersionCallback = callback;
        oldSdk.checkVersion(did);
    }

    /**
     * 提供下载升级包接口
     */
    public void downloadVersion(String did, DownloadCallback c) {
        downloadCallback = c;
        oldSdk.downVersion(did);
    }

    /**
     * 提供升级接口
     */
    public void updateVersion(String did, UpdateCallback callback) {
        this.updateCallback = callback;
        oldSdk.updateVersion(did);
    }

    @Override
    public void onCheckVersion(String deviceId, OldUpdateModeEnum updateModeEnum, String version, int newPackSize, int errorCode) {
        ZJLog.i(tag, "onCheckVersionNotice: deviceId:" + deviceId +
                ",updateMode:" + updateModeEnum +
                ",newVersion:" + version +
                ",packageSize:" + newPackSize +
                ",error:" + errorCode);
        if (checkVersionCallback != null) {
            // The mode enum is passed on as its int value; nothing is forwarded while no check
            // callback has been set.
            checkVersionCallback.onCheckVersion2(deviceId, updateModeEnum.intValue(), version, newPackSize, errorCode);
        }
    }

    @Override
    public void onDownloadStatus(String deviceId, int percent, int error) {
        ZJLog.i(tag, "onDownloadVersionStatus: deviceId:" + deviceId +
                ",percent:" + percent +
                ",error:" + error);
        if (downloadCallback != null) {
            downloadCallback.onDownloadStatus(deviceId, percent, error);
        }
    }

    @Override
    public void onUpdateStatus(String deviceId, UpdateStatus status, int value, int errorCode) {
        ZJLog.i(tag, "onUpdateVersionStatus: deviceId:" + deviceId +
                ",status:" + status +
                ",value:" + value +
                ",error:" + errorCode);
        // The previous callback stays set after completion, so a screen that has closed may still
        // receive later reports until another updateVersion call replaces it.
        if (updateCallback != null) {
            updateCallback.onUpdateStatus(deviceId, status, value, errorCode);
        }
    }

    /**
     * 下载回调
     */
    public interface DownloadCallback {

        /**
         * 下载回调
         */
        void onDownloadStatus(String did, int percent, int error);
    }

    /**
     * 更新回调
     */
    public interface UpdateCallback {

        /**
         * 更新回调
         */
        void onUpdateStatus(String did, UpdateStatus status, int value, int errorCode);
    }

    public interface CheckVersionCallback {
        /**
         * @param did         设备id
         * @param updateMode  升级模式
         * @param version     版本号
         * @param packageSize 包大小
         * @param error       错误
         */
        void onCheckVersion2(String did, int updateMode, String version, int packageSize, int error);
    }

}
