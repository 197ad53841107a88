/*
 * Each fetch returns an ITask and delivers its data to a type-specific callback: names of card
 * snapshots, files of card or cloud pictures, or a frame of the live stream.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.callback.IImageCloudByteArrayCallback;
import com.evlevio.smarthome.viewer.callback.IImageCloudCallback;
import com.evlevio.smarthome.viewer.callback.IImageListCallback;
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback;
import com.evlevio.smarthome.viewer.callback.ILiveImageCallback;
import com.evlevio.smarthome.viewer.constant.PictureTypeEnum;
import com.evlevio.smarthome.viewer.constant.SnapTypeEnum;

/** Pictures of a device: snapshots on its card, event pictures in the cloud, live frames. */
public interface IZJViewerImage {
    ITask getLocalImageList(SnapTypeEnum snapType, String day, int count, IImageListCallback callback);

    ITask downloadLocalImage(String imageName, IImageLocalCallback callback);

    /**
     * Cloud pictures are addressed by createTime and fileId; this overload delivers through
     * IImageCloudCallback, and downloadCloudImageByte delivers the same picture as a byte array.
     */
    ITask downloadCloudImage(String createTime, String fileId, IImageCloudCallback callback);

    ITask downloadCloudImageByte(String createTime, String fileId, IImageCloudByteArrayCallback callback);

    ITask getLiveStreamImage(PictureTypeEnum pictureType, ILiveImageCallback callback);

    /**
     * Needs only a fileId, with no createTime.
     */
    ITask downloadImageByFileId(String fileId, IImageLocalCallback callback);
}
