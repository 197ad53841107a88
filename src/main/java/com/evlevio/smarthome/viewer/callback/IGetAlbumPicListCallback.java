/*
 * Returns the list of AlleDorPicBean on success; failures arrive through the inherited onError.
 */
package com.evlevio.smarthome.viewer.callback;

import java.util.List;
import com.evlevio.smarthome.viewer.bean.config.AlleDorPicBean;

public interface IGetAlbumPicListCallback extends IBaseCallback {
    void getAlbumPicList(List<AlleDorPicBean> list);
}
