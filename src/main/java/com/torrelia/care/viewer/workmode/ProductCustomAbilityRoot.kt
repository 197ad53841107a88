/*
 * Maps a product's property list from JSON. A property may carry an Enum list of value–name pairs,
 * a Min/Max range and a default kept as text.
 */
package com.torrelia.care.viewer.workmode

import com.google.gson.annotations.SerializedName

/** A product's custom properties, each with its identifier, allowed values, range and default. */
data class ProductCustomAbilityRoot(
    @SerializedName("Properties") val properties: List<Property> = emptyList()
) {
    /**
     * Identifier names the property. Enum, DefaultValue, Min and Max stay null when the product
     * leaves them out.
     */
    data class Property(
        @SerializedName("Identifier") val identifier: String = "",
        @SerializedName("Enum") val enum: List<EnumValue>? = null,
        @SerializedName("DefaultValue") val defaultValue: String? = null,
        @SerializedName("Min") val min: Int? = null,
        @SerializedName("Max") val max: Int? = null
    )

    /**
     * One allowed value, as an integer with its display name.
     */
    data class EnumValue(
        @SerializedName("Value") val value: Int = 0,
        @SerializedName("Name") val name: String? = null
    )
}
