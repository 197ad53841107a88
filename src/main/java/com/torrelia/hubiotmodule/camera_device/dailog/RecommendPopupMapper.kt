/*
 * Turns a server scene template into popup content: text fields are trimmed, colors are parsed
 * with null on bad input, and image URLs are normalized. Each call also runs the package resolver,
 * whose group and title rotation is saved to preferences, and only records in the log whether it
 * produced copy.
 */
package com.torrelia.hubiotmodule.camera_device.dailog

import android.content.Context
import android.graphics.Color
import com.hm.base.bean.SceneTemplate
import app.log.Logger
import java.net.URI

/**
 * 服务端模板转换为弹窗内容。
 */
object RecommendPopupMapper {

    fun buildContent(
        context: Context,
        template: SceneTemplate?,
        specifiedGroupName: String?
    ): RecommendPopupContent? {
        if (template == null) return null
        val copy = template?.copy
        // runCatching turns any resolver exception into null, so a non-null template always yields
        // content.
        val fallback = runCatching {
            RecommendPackageResolver.resolve(context, specifiedGroupName)
        }.getOrNull()
        val title = copy?.mainTitle?.trim().orEmpty()
        val sub = copy?.subTitle?.trim().orEmpty()
        val button = copy?.buttonText?.trim().orEmpty()
        // The title color falls back to a fixed default when mainColor is missing or invalid; the
        // other colors stay null.
        val content = RecommendPopupContent(
            source = RecommendPopupContent.Source.SERVER,
            templateCode = template?.code,
            label = copy?.title?.trim().orEmpty(),
            title = title,
            subtitle = sub,
            buttonText = button,
            titleColor = parseColor(template?.colors?.mainColor) ?: Color.parseColor("#FF0B2A50"),
            subtitleColor = parseColor(template?.colors?.subTitleColor),
            backgroundColor = parseColor(template?.colors?.backgroundColor),
            backgroundImageUrl = template?.backgroundImage?.normalizeUrl(),
            images = template?.images.orEmpty().mapNotNull { it.normalizeUrl() },
            badgeImageUrl = template?.badgeImage?.normalizeUrl(),
            tagIconUrl = template?.tagIcon?.normalizeUrl(),
            tagColor = parseColor(template?.colors?.accentColor)
        )
        Logger.d(
            "RecommendPopupContent",
            "template=${content.templateCode} images=${content.images.size} " +
                "bg=${content.backgroundImageUrl != null} badge=${content.badgeImageUrl != null} " +
                "tagIcon=${content.tagIconUrl != null} label=${content.label.isNotBlank()} " +
                "fallbackCopy=${fallback != null}"
        )
        return content
    }

    private fun String?.normalizeUrl(): String? {
        val raw = this?.trim().orEmpty()
        if (raw.isEmpty()) {
            return null
        }
        // Strings made only of printable ASCII without spaces (codes 33 to 126) are returned as
        // is; otherwise spaces become %20 and toASCIIString percent-encodes non-ASCII characters
        // such as a Chinese file name. If URI rejects the text, the trimmed raw string is
        // returned.
        if (raw.all { it.code in 33..126 }) {
            return raw
        }
        return try {
            URI(raw.replace(" ", "%20")).toASCIIString()
        } catch (e: Exception) {
            Logger.d("RecommendPopupContent", "normalize url failed: $raw")
            raw
        }
    }

    private fun parseColor(value: String?): Int? {
        val text = value?.trim().orEmpty()
        if (text.isEmpty()) {
            return null
        }
        return try {
            // Color.parseColor accepts #RRGGBB, #AARRGGBB and some color names; anything else is
            // logged and gives null.
            Color.parseColor(text)
        } catch (e: IllegalArgumentException) {
            Logger.d("RecommendPopupContent", "invalid color: $text")
            null
        }
    }
}
