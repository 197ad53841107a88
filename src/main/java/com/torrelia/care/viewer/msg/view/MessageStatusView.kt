/*
 * Each show method rewrites the shared title, toggles the subtitle, open button and retry button
 * so that only the controls for that state stay visible, and rebinds a click listener. The two
 * purchase states wire the open button to start an activity for the given device: one opens a web
 * page built from the device id, and the other opens the cloud purchase screen. The retry state
 * hands clicks back to the caller's callback.
 */
package com.torrelia.care.viewer.msg.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.MessageStatusViewBinding
import app.weburl.WebUrls
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.cloud.CloudBuyActivity
import com.torrelia.care.viewer.cloud.OtherWebPageActivity
import kotlin.jvm.JvmOverloads

/**
 * 消息页视频状态：购买云存储/AI服务提示，或加载失败重试
 */
class MessageStatusView : FrameLayout {
    private val mBinding: MessageStatusViewBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // The layout is inflated without a parent and then added as this frame's only child.
        mBinding = MessageStatusViewBinding.inflate(LayoutInflater.from(context))
        addView(mBinding.root)
    }

    fun showBuyAIStatusView(deviceId: String) {
        mBinding.titleTv.setText(R.string.message_video_buy_ai_title)
        mBinding.subTitleTv.visibility = GONE
        mBinding.openBtn.visibility = VISIBLE
        // This replaces any earlier listener, so a click uses the device id from the latest call.
        mBinding.openBtn.setOnClickListener {
            val intent =
                Intent(getContext(), OtherWebPageActivity::class.java)
            intent.putExtra(
                "web_url",
                WebUrls.intelligentAlarmUrl(deviceId)
            )
            intent.putExtra("title", resources.getString(R.string.intelligent_alarm))
            getContext().startActivity(intent)
        }
        mBinding.retryBtn.visibility = GONE
    }

    fun showBuyCloudStatusView(deviceId: String) {
        mBinding.titleTv.setText(R.string.message_video_buy_cloud_title)
        mBinding.subTitleTv.visibility = VISIBLE
        mBinding.subTitleTv.setText(R.string.message_video_buy_cloud_subtitle)
        mBinding.openBtn.visibility = VISIBLE
        mBinding.openBtn.setOnClickListener {
            val intent =
                Intent().setClass(getContext(), CloudBuyActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            getContext().startActivity(intent)
        }
        mBinding.retryBtn.visibility = GONE
    }

    fun showRetryStatus(onClickRetry: () -> Unit) {
        mBinding.titleTv.setText(R.string.video_loading_fail)
        mBinding.subTitleTv.visibility = GONE
        mBinding.openBtn.visibility = GONE
        mBinding.retryBtn.visibility = VISIBLE
        // The callback is captured when this method is called, and a later call to showRetryStatus
        // replaces it.
        mBinding.retryBtn.setOnClickListener {
            onClickRetry.invoke()
        }
    }
}
