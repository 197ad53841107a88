/*
 * Models the outcome of an audio test as a closed set of cases: success with mic and volume
 * values, or an error from the speaker, the microphone or both, each carrying codes and a message.
 */
package com.torrelia.care.viewer.setting.viewmodel

sealed class AudioTestResult {
    data class Success(
        var mic: Int,
        var volume: Int,
        val msg: String,
    ) : AudioTestResult() {
        override fun toString(): String {
            return "Success(mic=$mic, volume=$volume, msg=$msg)"
        }
    }

    data class SpeakerError(
        val errorCode: Int,
        val msg: String,
    ) : AudioTestResult() {
        override fun toString(): String {
            return "SpeakerError(errorCode=$errorCode, msg=$msg)"
        }
    }

    data class MicError(
        val errorCode: Int,
        val msg: String,
    ) : AudioTestResult() {
        override fun toString(): String {
            return "MicError(errorCode=$errorCode, msg=$msg)"
        }
    }

    data class BothError(
        val speakerCode: Int,
        val micCode: Int,
        val msg: String,
    ) : AudioTestResult() {
        override fun toString(): String {
            return "BothError(speakerCode=$speakerCode, micCode=$micCode, msg=$msg)"
        }
    }
}
