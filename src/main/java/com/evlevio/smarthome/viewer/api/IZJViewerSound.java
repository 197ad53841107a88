package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.RingFileBn;
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

import java.util.List;

/** Sound files of a device kept in the cloud. */
public interface IZJViewerSound {
    ITask getCloudSoundList(IGetSoundListCallback callback);

    ITask delCloudSoundFile(List<RingFileBn> files, IResultCallback callback);
}
