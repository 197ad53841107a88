/*
 * Gson model extending BussModuleData with a PirAlarmBussData under JSON key Buss, defaulting to a
 * fresh instance; toString appends it.
 */
package com.hm.bean.model

import com.google.gson.annotations.SerializedName
import com.hm.bean.BussModuleData

data class PirAlarmModuleData(@SerializedName("Buss") val buss: PirAlarmBussData = PirAlarmBussData()) : BussModuleData() {
    override fun toString(): String {
        return super.toString() + "," +
                "FeedTimeModuleData:" + "{" +
                buss +
                "}"
    }
}
