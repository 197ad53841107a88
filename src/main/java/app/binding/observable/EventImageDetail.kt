/*
 * Holds one event image, possibly null, with the picture index it matches.
 */
package app.binding.observable

import android.graphics.Bitmap

data class EventImageDetail(
    var bitmap: Bitmap?,
    var index: Int,
)
