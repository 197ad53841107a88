/*
 * Gson model extending BussModuleData with a FeedTimeBussData under JSON key Buss; toString
 * appends that object's text after the parent's.
 */
package com.hm.bean.model

import com.google.gson.annotations.SerializedName
import com.hm.bean.BussModuleData

data class FeedTimeModuleData(@SerializedName("Buss") val buss: FeedTimeBussData = FeedTimeBussData()) : BussModuleData() {
    override fun toString(): String {
        return super.toString() + "," +
                "FeedTimeModuleData:" + "{" +
                buss +
                "}"
    }
}
