package com.torrelia.care.viewer.cloud.command

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.torrelia.framwork.network.JsonSerializer
import app.log.Logger
import marker.BridgeCommand

/**
 * Native bridge handler that receives messages posted from JavaScript in a WebView.
 */
@Keep
class ChatWidgetBridgeHandler {

    companion object {
        private const val TAG = "ChatWidgetBridgeHandler"

        /** Routing key for command dispatch messages. */
        private const val TYPE_COMMAND_DISPATCH = "command_dispatch"

        /** COMMAND value for log collection. */
        private const val COMMAND_TYPE_LOG_COLLECTION = "log_collection"
    }

    /**
     * JavaScript callable method for message passing from WebView to Android.
     *
     * Malformed payloads are logged and ignored so the WebView does not crash on bad messages.
     *
     * @param jsonString The JSON serialized message string from JavaScript.
     */
    @JavascriptInterface
    fun postMessage(jsonString: String) {
        // The WebView calls this on its own background thread, not the main thread, so views must
        // not be touched here.
        Logger.info(TAG, "postMessage received: $jsonString")

        // Any parse exception ends the call here, so a bad payload never reaches the dispatch
        // below.
        val message: BridgeCommand = try {
            JsonSerializer.deSerialize(jsonString, BridgeCommand::class.java)
        } catch (error: Exception) {
            Logger.error(TAG, "postMessage parse failed: ${error.message}")
            return
        }

        // Types and commands other than the constants above fall through with no action and no
        // log.
        when (message.type) {
            TYPE_COMMAND_DISPATCH -> {
                when (message.command) {
                    COMMAND_TYPE_LOG_COLLECTION -> {
                        // Log collection request
                    }
                }
            }
        }
    }
}
