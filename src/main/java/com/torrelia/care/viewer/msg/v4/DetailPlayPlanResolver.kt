/*
 * Maps one event and the device's facts to a DetailPlayPlan by checking branches in priority
 * order: full service playback, an already unlocked cloud event, a locked preview, then an
 * image-only plan. The first matching branch returns, so a cloud user never reaches the unlock or
 * preview checks. Unlocked, preview and image outcomes are logged with the facts behind them.
 */
package com.torrelia.care.viewer.msg.v4

import com.evlevio.smarthome.viewer.bean.config.EventBean
import app.log.Logger
import util.RangeUtils

/** 根据事件和业务事实，决定每个消息的播放策略。 */
object DetailPlayPlanResolver {

    fun resolve(event: EventBean, facts: DetailBusinessFacts): DetailPlayPlan {
        // A throwing duration getter reads as 0, and the value is bounded below by 0.
        val totalDuration = RangeUtils.atLeast(runCatching { event.duration }.getOrDefault(0), 0)
        val hasCategoryUnlock = facts.petSupported || facts.carSupported
        // Example: with isCloudUser=false, playbackSupported=true and petSupported=true, the
        // result is SERVICE. With playbackSupported=true but neither pet nor car, the call falls
        // through.
        val isCategoryPlayable = facts.isCloudUser || (facts.playbackSupported && hasCategoryUnlock)
        if (isCategoryPlayable) {
            return DetailPlayPlan(
                playable = true,
                durationSeconds = totalDuration,
                source = DetailPlayPlan.Source.SERVICE
            )
        }
        // Needs a non-blank cloudEid that is already in the unlocked set.
        if (
            facts.unlockSupported &&
            event.cloudEid.isNotBlank() &&
            facts.unlockedCloudEids.contains(event.cloudEid)
        ) {
            Logger.info(
                "PlayBack",
                "[播放模式][决策] UNLOCKED 已解锁, deviceId=${event.deviceId}, cloudEid=${event.cloudEid}, " +
                    "playbackSupported=${facts.playbackSupported}, duration=${totalDuration}s"
            )
            return DetailPlayPlan(
                playable = true,
                durationSeconds = totalDuration,
                source = DetailPlayPlan.Source.UNLOCKED
            )
        }
        // Preview applies only with no pet or car service, a non-blank eid, preview enabled and a
        // positive preview length.
        if (
            facts.unlockSupported &&
            !facts.isCloudUser &&
            !facts.petSupported &&
            !facts.carSupported &&
            event.cloudEid.isNotBlank() &&
            facts.previewSupported &&
            facts.previewDurationSeconds > 0
        ) {
            Logger.info(
                "PlayBack",
                "[播放模式][决策] PREVIEW 未解锁试看, deviceId=${event.deviceId}, cloudEid=${event.cloudEid}, " +
                    "playbackSupported=${facts.playbackSupported}, preview=${facts.previewDurationSeconds}s, " +
                    "total=${totalDuration}s"
            )
            // durationSeconds is the preview length and totalDurationSeconds the full clip, e.g.
            // 10 of 45 seconds; locked marks it as not unlocked.
            return DetailPlayPlan(
                playable = true,
                durationSeconds = facts.previewDurationSeconds,
                source = DetailPlayPlan.Source.PREVIEW,
                totalDurationSeconds = totalDuration,
                locked = true
            )
        }
        return resolveImage(event, facts)
    }

    /**
     * Picks a log reason, then returns a fixed non-playable plan of 0 seconds. The when branches
     * are tested in order, so a missing unlock ability is reported ahead of a blank eid.
     */
    fun resolveImage(event: EventBean, facts: DetailBusinessFacts): DetailPlayPlan {
        val reason = when {
            !facts.unlockSupported -> "不具备解锁能力"
            event.cloudEid.isBlank() -> "cloudEid 为空，无法匹配解锁记录/定位云存文件"
            // When reached from resolve, a complete preview config means a pet or car flag blocked
            // the preview while playback was unsupported.
            facts.previewSupported && facts.previewDurationSeconds > 0 -> "无任何可播服务"
            else -> "具备解锁能力但试看配置不完整" +
                "（previewSeconds=${facts.previewDurationSeconds}, price='${facts.currentPrice}', currency='${facts.currency}'）"
        }
        Logger.info(
            "PlayBack",
            "[播放模式][决策] IMAGE 图片态, reason=$reason, deviceId=${event.deviceId}, " +
                "cloudEid=${event.cloudEid}, playbackSupported=${facts.playbackSupported}, " +
                "cloud=${facts.isCloudUser}, pet=${facts.petSupported}, car=${facts.carSupported}, " +
                "unlockSupported=${facts.unlockSupported}, previewSupported=${facts.previewSupported}, " +
                "previewSeconds=${facts.previewDurationSeconds}, unlocked=${facts.unlockedCloudEids.contains(event.cloudEid)}"
        )
        return DetailPlayPlan(
            playable = false,
            durationSeconds = 0,
            source = DetailPlayPlan.Source.IMAGE
        )
    }
}
