/*
 * Builds the page in code and sends each user choice to the view model as a RecordingAction. It
 * collects the view model's eventFlow to update the SD text or show a toast. The stream options
 * start with none selected. The card info is requested last, after the collector has been
 * launched.
 */
package com.torrelia.care.viewer.setting.record

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseActivity
import com.torrelia.care.viewer.setting.optionList
import com.torrelia.care.viewer.setting.record.viewmodel.RecordSettingViewModel
import com.torrelia.care.viewer.setting.record.viewmodel.RecordingAction
import com.torrelia.care.viewer.setting.record.viewmodel.RecordingEvent
import com.torrelia.care.viewer.setting.settingPage
import kotlinx.coroutines.launch

/**
 * Recording settings (extras "deviceId", "groupId", "ap_mode"): the SD card's free space, the stream
 * that is recorded (0 HD, 1 VGA) and formatting the card, all through RecordSettingViewModel.
 */
class RecordVideoSettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val did = intent.getStringExtra("deviceId").orEmpty()
        // ViewModelProvider gives back the same view model for this activity across configuration
        // changes.
        val viewModel = ViewModelProvider(this)[RecordSettingViewModel::class.java]
        val page = settingPage()
        val sdText = TextView(this).also { page.addView(it) }
        // -1 selects no option at first; the tapped index, 0 or 1, is passed into
        // ChangeStreamRecord.
        page.optionList(listOf(getString(R.string.streamer_qulity_label_hd), getString(R.string.streamer_qulity_label_vga)), -1) {
            viewModel.dispatchAction(RecordingAction.ChangeStreamRecord(did, it))
        }
        page.addView(Button(this).apply {
            setText(R.string.format_tfcard_prompt)
            setOnClickListener { viewModel.dispatchAction(RecordingAction.FormatSdCard(did)) }
        })
        // Collection runs in lifecycleScope and is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.eventFlow.collect { event ->
                when (event) {
                    is RecordingEvent.SdCardCapacity -> sdText.text = event.sdRemainStr
                    is RecordingEvent.SdCardError -> sdText.setText(R.string.sd_card_not_exist)
                    RecordingEvent.ChangeRecordResolutionSuccess -> showSuccessToast(R.string.warnning_save_successfully)
                }
            }
        }
        // The request goes out only after the collector is set up.
        viewModel.dispatchAction(RecordingAction.RequestSdCardInfo(did))
    }
}
