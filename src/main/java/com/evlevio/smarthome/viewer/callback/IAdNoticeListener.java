/*
 * Push listener receiving a whole list of AdNoticeBean items in one call.
 */
package com.evlevio.smarthome.viewer.callback;

import java.util.List;
import com.evlevio.smarthome.viewer.bean.config.AdNoticeBean;

public interface IAdNoticeListener {
    void onAdNotice(List<AdNoticeBean> noticeList);
}
