/*
 * Returns the list of AlleDorVideoBean on success; failures arrive through the inherited onError.
 */
package com.evlevio.smarthome.viewer.callback;

import java.util.List;
import com.evlevio.smarthome.viewer.bean.config.AlleDorVideoBean;

public interface IGetAlbumVideoListCallback extends IBaseCallback {
    void getAlbumVideoList(List<AlleDorVideoBean> list);
}
