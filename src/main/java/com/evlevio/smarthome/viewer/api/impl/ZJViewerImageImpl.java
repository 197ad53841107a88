/*
 * Image listing, downloading and live snapshots for one device. Every method starts one native
 * request through a new BaseTask and returns that task. Download tasks are built with their type
 * and device id up front, so they already carry both when startRequest registers them. List and
 * live snapshot requests use plain untyped tasks.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerImage;
import com.evlevio.smarthome.viewer.business.impl.NativeMedia;
import com.evlevio.smarthome.viewer.callback.IImageCloudByteArrayCallback;
import com.evlevio.smarthome.viewer.callback.IImageCloudCallback;
import com.evlevio.smarthome.viewer.callback.IImageListCallback;
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback;
import com.evlevio.smarthome.viewer.callback.ILiveImageCallback;
import com.evlevio.smarthome.viewer.constant.PictureTypeEnum;
import com.evlevio.smarthome.viewer.constant.SnapTypeEnum;

public class ZJViewerImageImpl implements IZJViewerImage {
    private final String deviceId;

    public ZJViewerImageImpl(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public ITask getLocalImageList(SnapTypeEnum snapType, String day, int count, IImageListCallback callback) {
        BaseTask task = new BaseTask();
        // The snap type is sent as its int value; day and count are passed through unchanged.
        task.startRequest(() -> NativeMedia.getInstance().getLocalImageList(deviceId, snapType.intValue(), day, count), callback);
        return task;
    }

    @Override
    public ITask downloadLocalImage(String imageName, IImageLocalCallback callback) {
        // Id -1 holds the place until startRequest stores the real request id. The callback given
        // here is set again by startRequest.
        BaseTask task = new BaseTask(-1, BaseTask.TASK_TYPE_DOWNLOAD_LOCAL_IMAGE, callback);
        task.setDeviceId(deviceId);
        task.startRequest(() -> NativeMedia.getInstance().downloadLocalImage(deviceId, imageName), callback);
        return task;
    }

    @Override
    public ITask downloadCloudImage(String createTime, String fileId, IImageCloudCallback callback) {
        // Cloud downloads send both the creation time and the file id, along with this object's
        // device id.
        BaseTask task = new BaseTask(-1, BaseTask.TASK_TYPE_DOWNLOAD_CLOUD_IMAGE, callback);
        task.setDeviceId(deviceId);
        task.startRequest(() -> NativeMedia.getInstance().downloadCloudImage(deviceId, createTime, fileId), callback);
        return task;
    }

    @Override
    public ITask downloadCloudImageByte(String createTime, String fileId, IImageCloudByteArrayCallback callback) {
        BaseTask task = new BaseTask(-1, BaseTask.TASK_TYPE_DOWNLOAD_CLOUD_IMAGE, callback);
        task.setDeviceId(deviceId);
        // Issues the same native download, with the same task type, as downloadCloudImage; only
        // the callback type differs.
        task.startRequest(() -> NativeMedia.getInstance().downloadCloudImage(deviceId, createTime, fileId), callback);
        return task;
    }

    @Override
    public ITask getLiveStreamImage(PictureTypeEnum pictureType, ILiveImageCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(() -> NativeMedia.getInstance().getLiveImage(deviceId, pictureType.intValue()), callback);
        return task;
    }

    @Override
    public ITask downloadImageByFileId(String fileId, IImageLocalCallback callback) {
        BaseTask task = new BaseTask(-1, BaseTask.TASK_TYPE_DOWNLOAD_CLOUD_IMAGE, callback);
        task.setDeviceId(deviceId);
        // Downloads by file id alone, so createTime is sent as an empty string.
        task.startRequest(() -> NativeMedia.getInstance().downloadCloudImage(deviceId, "", fileId), callback);
        return task;
    }
}
