/*
 * Returns total and free space with the list of RingFileBn, or an error code.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.RingFileBn;

import java.util.List;

public interface IGetSoundListCallback extends IBaseCallback {
    void onGetSoundList(int totalSpace, int freeSpace, List<RingFileBn> list);

}
