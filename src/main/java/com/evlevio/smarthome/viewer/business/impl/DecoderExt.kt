/*
 * Chooses and persists a per-device video decode mode, stored in preferences under the key
 * deviceId + "DECODE". getDeviceDecodeType reads the stored mode and checks it against the
 * platform and the installed codecs. onFailChangeDecode moves the stored mode one step down a
 * fallback chain: HARD_GOOGLE, then HARD_DEFAULT, then SOFT_DECODE. putDeviceDecodeType does the
 * writing.
 */
package com.evlevio.smarthome.viewer.business.impl

import android.media.MediaCodecList
import app.log.Logger
import com.evlevio.smarthome.viewer.api.impl.ApplicationProxy
import com.evlevio.smarthome.viewer.constant.DecodeTypeEnum
import com.evlevio.smarthome.viewer.util.EasySP
import java.util.Locale

const val H264_DECODE_NAME = "OMX.google.h264.decoder"
const val H265_DECODE_NAME = "OMX.google.hevc.decoder"

/**
 * With no stored value, the default is HARD_GOOGLE. A stored HARD_GOOGLE becomes SOFT_DECODE when
 * running on Harmony or when the matching decoder is absent, and that result is not persisted. For
 * example, device "cam1" with no "cam1DECODE" entry and no hevc decoder yields SOFT_DECODE for
 * H.265.
 */
fun getDeviceDecodeType(deviceId: String, isH265: Boolean): DecodeTypeEnum {
    val deviceDecodeType = EasySP.init(
        ApplicationProxy.application
    ).getInt("$deviceId" + "DECODE", DecodeTypeEnum.HARD_GOOGLE.intValue())
    // The log call performs a full codec scan, so every call scans the codec list twice.
    Logger.trace(
        "DecoderExt",
        "deviceDecodeType:$deviceDecodeType,isH265:$isH265,isHarmonyOS:${isHarmonyOS()},isSupportGoogleDecoder:${
            isSupportGoogleDecoder(if (isH265) H265_DECODE_NAME else H264_DECODE_NAME)
        }"
    )
    //鸿蒙下不使用Google硬解码
    return if (!isHarmonyOS() && deviceDecodeType == DecodeTypeEnum.HARD_GOOGLE.intValue() &&
        isSupportGoogleDecoder(
            if (isH265) H265_DECODE_NAME else H264_DECODE_NAME
        )
    ) {
        Logger.trace("DecoderExt", "name:${DecodeTypeEnum.HARD_GOOGLE}")
        DecodeTypeEnum.HARD_GOOGLE
    } else if (deviceDecodeType == DecodeTypeEnum.HARD_DEFAULT.intValue()) {
        DecodeTypeEnum.HARD_DEFAULT
    } else {
        DecodeTypeEnum.SOFT_DECODE
    }
}

fun isHarmonyOS(): Boolean {
    // The class is loaded by reflection, so a missing class or method ends in the empty catch and
    // returns false.
    try {
        val clz = Class.forName("com.huawei.system.BuildEx")
        val method = clz.getMethod("getOsBrand")
        val classLoader = clz.classLoader
        // The method result counts only when the class's loader has no parent.
        if (method != null && classLoader != null && classLoader.parent == null) {
            return "harmony" == method.invoke(clz)
        }
    } catch (e: Exception) {
    }
    return false
}

/**
 * Matches by exact, case-insensitive codec name with a linear scan, logging each codec name it
 * visits.
 */
fun isSupportGoogleDecoder(decoderName: String): Boolean {
    val googleCodeName = decoderName.lowercase(Locale.getDefault())
    val iCount = MediaCodecList.getCodecCount()
    for (i in 0 until iCount) {
        val info = MediaCodecList.getCodecInfoAt(i)
        val codecName = info.name
        Logger.trace("DecoderExt", "name:$codecName")
        if (codecName.lowercase(Locale.getDefault()) == googleCodeName) {
            return true
        }
    }
    return false
}

/**
 * 硬解码失败降级处理
 */
fun onFailChangeDecode(deviceId: String): DecodeTypeEnum {
    val deviceDecodeType = EasySP.init(
        ApplicationProxy.application
    ).getInt("$deviceId" + "DECODE", DecodeTypeEnum.HARD_GOOGLE.intValue())
    // Any stored value other than HARD_GOOGLE, including HARD_DEFAULT or SOFT_DECODE, steps to
    // SOFT_DECODE, so repeated failures settle there.
    return if (deviceDecodeType == DecodeTypeEnum.HARD_GOOGLE.intValue()) {
        putDeviceDecodeType(deviceId, DecodeTypeEnum.HARD_DEFAULT)
        DecodeTypeEnum.HARD_DEFAULT
    } else {
        putDeviceDecodeType(deviceId, DecodeTypeEnum.SOFT_DECODE)
        DecodeTypeEnum.SOFT_DECODE
    }
}


/**
 * 修改设备的解码类型
 */
fun putDeviceDecodeType(deviceId: String, decodeTypeEnum: DecodeTypeEnum) {
    EasySP.init(ApplicationProxy.application)
        .putInt("$deviceId" + "DECODE", decodeTypeEnum.intValue())
}
