/*
 * Drives the recording settings screen for one device through actions that all start the same way.
 * Each action shows loading and then asks DeviceManager to prepare the device and run a task. That
 * task's onSucceeded makes one ZJViewerSdk call, and the call's own callback hides loading and
 * reports back through sendEvent or showToast. A stream change reads the RECORD entry from the
 * device's IoT list, replaces only its stream ID, sends loop, full and stream to the device, and
 * on success writes the new JSON back into that entry. A successful format chains a silent
 * capacity query, so the screen refreshes without getting an error event.
 */
package com.torrelia.care.viewer.setting.record.viewmodel

import app.callbacks.SimpleResultCallback
import app.util2.DecimalFormatUtil
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.callback.IGetTFCardInfoCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.hm.base.HmBaseApplication
import com.torrelia.care.viewer.R
import com.torrelia.framwork.baseflow.BaseFlowViewModel
import com.torrelia.framwork.bean.prop.RecordProp
import com.torrelia.framwork.manager.DeviceManager
import json.JsonUtils

class RecordSettingViewModel : BaseFlowViewModel<RecordState, RecordingEvent, RecordingAction>(RecordState()) {
    /**
     * Public entry also reached through RecordingAction.ChangeStreamRecord; loading stays visible
     * until RecordPropCallback answers.
     */
    fun setRecordProp(did: String, streamId: Int) {
        showLoading()
        DeviceManager.getInstance().prepareDeviceAndRun(did, SetRecordPropTask(did, streamId, this))
    }

    override fun handleAction(action: RecordingAction) {
        when (action) {
            is RecordingAction.RequestSdCardInfo -> queryTFCard(action.did)
            is RecordingAction.FormatSdCard -> formatSdCard(action.did)
            is RecordingAction.ChangeStreamRecord -> setRecordProp(action.did, action.streamId)
        }
    }

    fun formatSdCard(did: String) {
        showLoading()
        DeviceManager.getInstance().prepareDeviceAndRun(did, FormatSdCardTask(did, this))
    }

    /**
     * isRefresh defaults to true for user requests; only the post-format re-query passes false,
     * which suppresses SdCardError events on failure.
     */
    private fun queryTFCard(did: String, isRefresh: Boolean = true) {
        showLoading()
        DeviceManager.getInstance().prepareDeviceAndRun(did, QueryTFCardTask(did, this, isRefresh))
    }

    private class SetRecordPropTask(
        val did: String, val streamId: Int, val viewModel: RecordSettingViewModel,
    ) : SimpleResultCallback() {
        /**
         * Takes the first RECORD entry and parses its prop JSON; the loop stops at the first
         * match, so later RECORD entries are ignored.
         */
        override fun onSucceeded() {
            val iotBeanArray: List<InnerIoTBean>? =
                ZJViewerSdk.getInstance().newIoTInstance(did).getInnerIoTInfo().getIoTList()
            var recordIotBean: InnerIoTBean? = null
            var recordProp: RecordProp? = null
            if (iotBeanArray?.isNotEmpty() == true) {
                run {
                    var i = 0
                    val len: Int = iotBeanArray.size
                    while (i < len) {
                        if (iotBeanArray[i].getIoTType().equals(AIIoTTypeEnum.RECORD)) {
                            recordIotBean = iotBeanArray[i]
                            recordProp = JsonUtils.fromJson(
                                iotBeanArray[i].getProp(), RecordProp::class.java
                            )
                            break
                        }
                        i++
                    }
                }
            }
            // With no RECORD entry, or a prop that parses to null, the defaults are loop on, full
            // on and stream 0.
            if (recordProp == null) {
                recordProp = RecordProp()
                recordProp.setRecordFull(true)
                recordProp.streamID = 0
                recordProp.setRecordLoop(true)
            }

            // Only the stream comes from the caller; loop and full keep their stored or default
            // values.
            recordProp.streamID = streamId

            val recordPropStr = JsonUtils.toJson(recordProp)

            // The val copies give stable references for the null check and the non-null calls
            // below.
            val recordIotCpy = recordIotBean
            val recordPropCpy = recordProp
            // The open flag is true when no RECORD entry was found; otherwise the entry's own flag
            // is passed through unchanged.
            ZJViewerSdk.getInstance().newDeviceInstance(did).setRecordProp(
                recordIotCpy == null || recordIotCpy.getOpenFlag(),
                recordPropCpy.getRecordLoop(),
                recordPropCpy.getRecordFull(),
                recordPropCpy.getStreamID(),
                RecordPropCallback(
                    viewModel, iotBeanArray, recordPropStr
                )
            )
        }

        /**
         * Carries the list read in onSucceeded and the JSON that was sent, so the success path can
         * patch the matching entry.
         */
        private class RecordPropCallback(
            val viewModel: RecordSettingViewModel,
            val iotBeanArray: List<InnerIoTBean>?,
            val recordPropStr: String,
        ) : IResultCallback {
            /**
             * The error code is ignored, and every failure shows the same generic toast.
             */
            override fun onError(i: Int) {
                viewModel.hideLoading()
                viewModel.showToast(viewModel.resources.getString(R.string.warnning_request_failed))
            }

            override fun onSuccess() {
                viewModel.hideLoading()
                // Only the first RECORD entry gets the new prop, the same entry onSucceeded read
                // from.
                for (iotBean in iotBeanArray.orEmpty()) {
                    if (iotBean.getIoTType().equals(AIIoTTypeEnum.RECORD)) {
                        iotBean.setProp(recordPropStr)
                        break
                    }
                }
                viewModel.sendEvent(RecordingEvent.ChangeRecordResolutionSuccess)
            }
        }
    }

    private class FormatSdCardTask(val did: String, val viewModel: RecordSettingViewModel) :
        SimpleResultCallback() {
        override fun onSucceeded() {
            ZJViewerSdk.getInstance().newDeviceInstance(did).formatTFCard(FormatCallback(viewModel, did))
        }

        private class FormatCallback(val viewModel: RecordSettingViewModel, val did: String) :
            IResultCallback {
            override fun onError(i: Int) {
                viewModel.hideLoading()
                viewModel.showToast(viewModel.resources.getString(R.string.warnning_sd_card_format_failed))
            }

            /**
             * Loading is not hidden here, because queryTFCard shows it again and
             * TFCardInfoCallback hides it; with isRefresh false, a failed re-query sends no error
             * event.
             */
            override fun onSuccess() {
                viewModel.queryTFCard(did, false)
                viewModel.showToast(viewModel.resources.getString(R.string.format_success))
            }
        }
    }

    private class QueryTFCardTask(
        val did: String, val viewModel: RecordSettingViewModel, val isRefresh: Boolean,
    ) : SimpleResultCallback() {
        override fun onSucceeded() {
            ZJViewerSdk.getInstance().newDeviceInstance(did)
                .getTFCardInfo(TFCardInfoCallback(viewModel, isRefresh))
        }

        private class TFCardInfoCallback(
            val viewModel: RecordSettingViewModel,
            val isRefresh: Boolean,
        ) : IGetTFCardInfoCallback {
            /**
             * Error events reach the screen only for user-started queries.
             */
            override fun onError(i: Int) {
                viewModel.hideLoading()
                if (isRefresh) {
                    viewModel.sendEvent(RecordingEvent.SdCardError(i))
                }
            }

            override fun onSuccess(i: Int, total: Int, remain: Int) {
                viewModel.hideLoading()
                // A total of zero or less is reported as code -1 even when isRefresh is false, and
                // the division below is skipped.
                if (total <= 0) {
                    viewModel.sendEvent(RecordingEvent.SdCardError(-1))
                    return
                }
                // The "#%" pattern multiplies by 100 and rounds to a whole percent. For example,
                // remain 3 and total 8 give 0.375, which formats as "38%", and percent then
                // becomes 38. Any comma is replaced by a dot.
                val percentStr = DecimalFormatUtil.getInstance()
                    .getFormatter("#%")
                    .format((remain.toFloat() / total.toFloat()).toDouble())
                    .replace(",", ".")
                // drop the trailing percent sign to get the numeric value
                val percent = percentStr.substring(0, percentStr.length - 1).toInt()
                // The tip string takes the formatted text with its percent sign, while the event
                // carries the bare integer beside it.
                val sdRemainStr = HmBaseApplication.getInstance().getResources().getString(
                    R.string.memory_card_capacity_tips, percentStr
                )
                viewModel.sendEvent(RecordingEvent.SdCardCapacity(percent, sdRemainStr))
            }
        }
    }
}
