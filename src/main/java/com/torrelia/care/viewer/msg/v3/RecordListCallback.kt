package com.torrelia.care.viewer.msg.v3

import com.evlevio.smarthome.viewer.bean.config.RecordBean
import com.evlevio.smarthome.viewer.callback.IRecordListCallback

/**
 * SDK 层录像加载回调
 *
 * 对应对象:
 * - [IRecordListCallback]
 */
class RecordListCallback : IRecordListCallback {
    /**
     * SDK 回调加载成功，不做处理。
     *
     * 对应对象:
     * - [IRecordListCallback]
     *
     * @param recordList 录像列表
     */
    override fun onSuccess(recordList: List<RecordBean>?) {
    }

    /**
     * SDK 回调加载失败，不做处理。
     *
     * @param errorCode 错误码
     */
    override fun onError(errorCode: Int) {
    }
}
