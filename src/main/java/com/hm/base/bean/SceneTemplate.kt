/*
 * Holds a popup template: its code, texts, colours and image links. Every property has a default,
 * so an instance can be built with none given, and absent parts stay null.
 */
package com.hm.base.bean

/** A server-made popup template for a recommendation scene: texts, colours and images. */
data class SceneTemplate(
    val code: String? = null,
    val copy: Copy? = null,
    val colors: Colors? = null,
    val backgroundImage: String? = null,
    val images: List<String>? = null,
    val badgeImage: String? = null,
    val tagIcon: String? = null
) {
    data class Copy(
        val title: String? = null,
        val mainTitle: String? = null,
        val subTitle: String? = null,
        val buttonText: String? = null
    )

    /**
     * Colours stay strings. Turning them into colour values is left to the code that reads them.
     */
    data class Colors(
        val mainColor: String? = null,
        val subTitleColor: String? = null,
        val backgroundColor: String? = null,
        val accentColor: String? = null
    )
}
