/*
 * Wraps an Android MediaCodec that decodes H.264 or H.265 frames straight onto a Surface. The
 * constructor creates the codec, preferring a named vendor decoder when the device lists it and
 * the companion flag is set. startDecode then configures and starts it against a surface, after
 * which decodeFrameX feeds one frame per call and renders whatever output is ready. flush and
 * release act on the same codec, and these methods lock on the instance, so calls from different
 * threads run one at a time. Errors are logged and turned into flags or return codes rather than
 * thrown.
 */
package com.evlevio.smarthome.viewer.ui.optimize

import android.media.MediaCodec
import android.media.MediaCodecList
import android.media.MediaFormat
import android.util.Log
import android.view.Surface

import annotations.ApiLevelRequired

import com.evlevio.smarthome.viewer.api.ZJLog

import java.util.Locale

@ApiLevelRequired
class YHardDecoder constructor(val isH265: Boolean, val videoWidth: Int, val videoHeight: Int) {

    companion object {
        /**
         * Read only when a decoder is constructed, so changing it affects decoders created
         * afterwards, not existing ones.
         */
        var Force_Amlogic_Decoder = true
    }

    private val TAG = "YPStream"

    private val bufferInfo = MediaCodec.BufferInfo()
    /**
     * Five seconds in microseconds (5 * 1,000,000 = 5,000,000): decodeFrameX can block this long
     * waiting for a free input buffer.
     */
    private val INPUT_DEFAULT_TIMEOUT_US = 5 * 1000000.toLong() // us
    /**
     * One millisecond: output is polled only briefly, so a frame not yet decoded makes
     * decodeFrameX return -1 rather than wait.
     */
    private val OUTPUT_DEFAULT_TIMEOUT_US = 1000.toLong() // us

    private val mimeType = if (isH265) MediaFormat.MIMETYPE_VIDEO_HEVC else MediaFormat.MIMETYPE_VIDEO_AVC
    private var videoDecoder: MediaCodec? = null

    /**
     * Set only when codec creation succeeds; together with videoDecoderConfigureSuccess it gates
     * decodeFrameX and flush.
     */
    private var videoDecoderInitSuccess = false
    /**
     * Set only by startDecode once configure and start both succeed.
     */
    private var videoDecoderConfigureSuccess = false
    /**
     * Kept so that release can release the surface together with the codec.
     */
    private var bindSurface: Surface? = null
    init {
        var name = if(mimeType == MediaFormat.MIMETYPE_VIDEO_HEVC) "OMX.amlogic.hevc.decoder.awesome2" else "OMX.amlogic.avc.decoder.awesome2"
        try {
            synchronized(this) {
                // The named decoder is used only if it appears in the device codec list and the
                // flag is true; otherwise the platform picks a decoder for the MIME type.
                videoDecoder = if(isSupportDecoder(name) && Force_Amlogic_Decoder){
                   MediaCodec.createByCodecName(name)
                } else{
                    MediaCodec.createDecoderByType(mimeType)
                }
                ZJLog.i(TAG, "codecInfo = ${videoDecoder?.codecInfo?.name} SupportTypes = ${videoDecoder?.codecInfo?.supportedTypes?.contentToString()} Thread = ${Thread.currentThread()}")
                // If either creation call throws, this stays false and decodeFrameX returns -2.
                videoDecoderInitSuccess = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ZJLog.i(TAG, "initHardDecoder Error e = $e")
        }
    }

    /**
     * Compares names case-insensitively under the default locale against every codec the device
     * reports, encoders included, and returns true on the first match.
     */
    private fun isSupportDecoder(name: String) : Boolean{
        val lowerCaseName = name.lowercase(Locale.getDefault())
        val codeCount = MediaCodecList.getCodecCount()
        for (i in 0 until codeCount) {
            val codeCwWxName = MediaCodecList.getCodecInfoAt(i).name.lowercase(Locale.getDefault())
            if(codeCwWxName == lowerCaseName) {
                return true
            }
        }
        return false
    }

    /*
     * @return: -1: normal decode error  -2: cannot decode
     * **/
    fun decodeFrameX(videoFrame: ByteArray, length: Int): Int {
        synchronized(this) {

            if (!videoDecoderInitSuccess || !videoDecoderConfigureSuccess || videoDecoder == null) {
                Log.e(TAG, "decodeFrameX cannot decode init = $videoDecoderInitSuccess configure = $videoDecoderConfigureSuccess decoder == null = ${videoDecoder == null}")
                return -2
            }

            try {
                // A null codec yields -1, which is treated the same as a timeout.
                val inputIndex = videoDecoder?.dequeueInputBuffer(INPUT_DEFAULT_TIMEOUT_US) ?: -1
                if (inputIndex < 0) {
                    Log.e(TAG, "dequeueInputBuffer error")
                    return -2
                }
                val inputBuffer = videoDecoder?.getInputBuffer(inputIndex)
                if (inputBuffer == null) {
                    Log.e(TAG, "decodeFramesToImage: inputBuffer is null")
                    return -1
                }
                // Resets position and limit so the frame is written from the start of the buffer.
                inputBuffer.clear()
                // a negative length marks the end of the stream and carries no data
                if (length >= 0) {
                    inputBuffer.put(videoFrame, 0, length)
                }
                if (length < 0) {
                    videoDecoder?.queueInputBuffer(inputIndex, 0, 0, System.nanoTime() / 1000, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                } else {
                    videoDecoder?.queueInputBuffer(inputIndex, 0, length, System.nanoTime() / 1000, 0)
                }

                // Only one output buffer is drained per input frame. A decoded frame that is not
                // ready within the timeout stays in the codec for a later call. Negative results,
                // such as try-again or format-changed, return -1 even though the input was queued.
                var outputIndex = videoDecoder?.dequeueOutputBuffer(bufferInfo, OUTPUT_DEFAULT_TIMEOUT_US)!!
                if (outputIndex >= 0 && bufferInfo.size >= 0) {
                    // Passing true renders the buffer to the configured surface.
                    videoDecoder?.releaseOutputBuffer(outputIndex, true)
                } else {
                    return -1
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "decode frame error length = $length init = $videoDecoderInitSuccess configure = $videoDecoderConfigureSuccess catch e = ${e.message}")
                return -1
            }
            // 0 means the frame was queued and one output buffer was rendered.
            return 0;
        }
    }

    fun flush() {
        synchronized(this) {
            try {
                ZJLog.i(TAG, "flush MediaCodeC --- init = $videoDecoderInitSuccess configure = $videoDecoderConfigureSuccess Thread = ${Thread.currentThread()}")
                // Skipped unless the codec was both created and started, since flush on a codec
                // that is not executing throws.
                if (videoDecoderInitSuccess && videoDecoderConfigureSuccess) {
                    videoDecoder?.flush()
                    ZJLog.i(TAG, "flush MediaCodeC finish Thread = ${Thread.currentThread()}")
                }
            } catch (e: Exception) {
                ZJLog.i(TAG, "flush MediaCodeC --- e = ${e.message} Thread = ${Thread.currentThread()}")
                e.printStackTrace()
            }
        }
    }

    @ApiLevelRequired
    fun isCodeCAvailable(mineType: String){
        var codeCList = MediaCodecList(MediaCodecList.ALL_CODECS)
        val codecInfoList = codeCList.codecInfos
        for(codecInfo in codecInfoList){
            if(!codecInfo.isEncoder) {
                var supportTypes = codecInfo.supportedTypes
                for(type in supportTypes) {
                    if(type.contains(mineType)) {
                        try {
                            codecInfo.getCapabilitiesForType(type)
                            ZJLog.i("xxxxxx", "support codecInfo = ${codecInfo.name} SupportTypes = ${codecInfo.supportedTypes?.contentToString()}")
                        } catch (e: Exception) {
                            ZJLog.i("xxxxxx", "Exception support codecInfo = ${codecInfo.name} SupportTypes = ${codecInfo.supportedTypes?.contentToString()} e = $e")
                        }
                    }
                }
            }
        }
    }

    fun release() {
        synchronized(this) {
            try {
                ZJLog.i(TAG, "release MediaCodeC Thread = ${Thread.currentThread()}")
                try {
                    // stop is wrapped separately so that a codec that was never started, on which
                    // stop throws, still reaches release.
                    videoDecoder?.stop()
                } catch (e: Exception) {
                    ZJLog.i(TAG, "stop MediaCodeC --- e = ${e.message} Thread = ${Thread.currentThread()}")
                }
                videoDecoder?.release()
                // The surface passed to startDecode is released here too, so the caller must not
                // reuse it afterwards.
                bindSurface?.release()
                ZJLog.i(TAG, "release MediaCodeC finish Thread = ${Thread.currentThread()}")
            } catch (e: Exception) {
                ZJLog.i(TAG, "release MediaCodeC --- e = ${e.message} Thread = ${Thread.currentThread()}")
                e.printStackTrace()
            }
        }
    }
    
    fun startDecode(surface: Surface) {
        synchronized(this) {
            try {
                ZJLog.i(TAG, "startDecode -- configure surface Thread = ${Thread.currentThread()}")
                this.bindSurface = surface
                var mediaFormat = MediaFormat.createVideoFormat(
                    mimeType,
                    videoWidth,
                    videoHeight
                )
                // Output goes to the surface; with a null crypto and flags 0, the codec is
                // configured as a decoder.
                videoDecoder?.configure(mediaFormat, surface, null, 0)
                videoDecoder?.start()
                // Reached only if configure and start both succeed; otherwise decodeFrameX keeps
                // returning -2.
                videoDecoderConfigureSuccess = true
            } catch (e: Exception) {
                e.printStackTrace()
                ZJLog.i(TAG, "videoDecoder.configure Error e = $e")
            }
        }
    }
}
