package com.torrelia.framwork.dataBase

import android.os.Parcel
import android.os.Parcelable
import com.evlevio.smarthome.viewer.bean.output.OutputBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * A lamp time schedule as shown and edited: start "HH:mm", duration in hours, week days
 * (bit 0 Monday ... bit 6 Sunday), on/off, the outputs it drives and the device policy it is stored under.
 */
class WelnotoTimeDataBase() : Parcelable {
    var deviceID: String? = null
    var policyId: Int = 0
    var hourAndMinute: String? = null
    var duration: String? = null
    var weekCode: Int = 0
    var weekText: String? = null
    var isOpenFlag: Boolean = false
    var outputList: ArrayList<OutputBean>? = null

    private constructor(parcel: Parcel) : this() {
        deviceID = parcel.readString()
        policyId = parcel.readInt()
        hourAndMinute = parcel.readString()
        duration = parcel.readString()
        weekCode = parcel.readInt()
        weekText = parcel.readString()
        isOpenFlag = parcel.readInt() == 1
        outputList = parcel.readString()?.let { Gson().fromJson(it, object : TypeToken<ArrayList<OutputBean>>() {}.type) }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceID)
        parcel.writeInt(policyId)
        parcel.writeString(hourAndMinute)
        parcel.writeString(duration)
        parcel.writeInt(weekCode)
        parcel.writeString(weekText)
        parcel.writeInt(if (isOpenFlag) 1 else 0)
        // The outputs travel as JSON text.
        parcel.writeString(outputList?.let { Gson().toJson(it) })
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WelnotoTimeDataBase> = object : Parcelable.Creator<WelnotoTimeDataBase> {
            override fun createFromParcel(parcel: Parcel) = WelnotoTimeDataBase(parcel)
            override fun newArray(size: Int): Array<WelnotoTimeDataBase?> = arrayOfNulls(size)
        }
    }
}
