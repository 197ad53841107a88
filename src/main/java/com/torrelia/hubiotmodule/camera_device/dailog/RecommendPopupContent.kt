/*
 * Holds the popup's text, colours and image urls together with their source; the extra properties
 * are read-only aliases of the main ones.
 */
package com.torrelia.hubiotmodule.camera_device.dailog

/** What the V2 recommendation popup shows, built from a server template or local copy. */
data class RecommendPopupContent(
    val source: Source,
    val templateCode: String?,
    val label: String,
    val title: String,
    val subtitle: String,
    val buttonText: String?,
    val titleColor: Int,
    val subtitleColor: Int?,
    val backgroundColor: Int?,
    val backgroundImageUrl: String?,
    val images: List<String>,
    val badgeImageUrl: String?,
    val tagIconUrl: String?,
    val tagColor: Int?
) {
    enum class Source { SERVER, LOCAL }

    /**
     * The aliases read the constructor values, so a copy() that changes title also changes
     * mainTitle.
     */
    val mainTitle: String get() = title
    val mainColor: Int get() = titleColor
    val subTitle: String get() = subtitle
    val subTitleColor: Int? get() = subtitleColor
    val accentColor: Int? get() = tagColor
}
