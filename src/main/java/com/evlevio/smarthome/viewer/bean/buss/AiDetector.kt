package com.evlevio.smarthome.viewer.bean.buss

import com.google.gson.annotations.SerializedName

/** AI detection settings of a camera (buss): the detection areas. */
class AiDetector {
    @SerializedName("DetectAreaList")
    var detectAreaList: MutableList<Area>? = null

    /** A polygon detection area. */
    class Area {
        @SerializedName("RegionPoints")
        var regionPoints: MutableList<Point>? = null
    }

    /** A corner as fraction strings of the picture's width and height. */
    class Point {
        @SerializedName("X")
        var x: String? = null

        @SerializedName("Y")
        var y: String? = null
    }
}
