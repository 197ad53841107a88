/*
 * Runs one call at a time for the live screen. CallEvents from any of the three public entry
 * points go to handle, which flips the mic and camera flags and the imported enabled flag. Lasting
 * values (call type, timer text, timer visibility) go into a StateFlow that the observe methods
 * read through lifecycle-bound blocks. One-off commands are CallStates pushed into a shared flow,
 * which the single consumer set by observeCallEvent collects on the main thread. startCall and
 * endCall check enabled first, so a repeated start or hang-up does nothing.
 */
package com.torrelia.care.viewer.main.videoFun

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import call.state.CallEvent
import call.state.CallState
import call.state.VideoCallState
import call.state.enabled
import call.state.formatSecondsToTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.function.Consumer

/**
 * The live screen's two-way call (voice or video with the device). It keeps whether the phone's
 * mic and camera are on, runs the call timer and tells the screen what to do through CallStates:
 * StateOff(camera) starts or stops the camera preview, StateCount(mic) resumes or pauses the
 * sent audio, StateOn / StateFlag report a mic / camera switch, StateEmpty restores the live
 * sound after a call, StateLoading / StateIdle ask for the call chooser.
 * notifyCallType: 0 no call, 3 camera and mic on, 1 camera off, 2 mic off, 4 both off.
 */
class VideoCallViewModel : ViewModel(), DefaultLifecycleObserver {
    private val state = MutableStateFlow(VideoCallState())
    val stateFlow: StateFlow<VideoCallState> = state
    /**
     * There is no replay. tryEmit never suspends, a state is dropped when all 16 buffer slots are
     * full, and states sent while no collector runs are not kept.
     */
    private val callEvents = MutableSharedFlow<CallState>(extraBufferCapacity = 16)

    /**
     * It starts empty, so the first EventDeviceChanged with a non-empty id ends any running call
     * before storing that id.
     */
    private var deviceId = ""
    private var autoCallType = 0
    private var liveSoundOn = false
    private var micOn = false
    private var cameraOn = false
    private var streamState = 0
    private var revStreamPaused = false
    private var timerJob: Job? = null
    private var callEventJob: Job? = null

    fun callStateFlow(): Flow<VideoCallState> = stateFlow

    fun setCallState(callState: CallState) {
        callEvents.tryEmit(callState)
    }

    fun setStreamState(streamState: Int) {
        this.streamState = streamState
    }

    fun setRevStreamPaused(paused: Boolean) {
        revStreamPaused = paused
    }

    fun sendEvent(event: CallEvent) = handle(event)

    fun dispatchEvent(event: CallEvent) = handle(event)

    fun dispatch(event: CallEvent) = handle(event)

    private fun handle(event: CallEvent) {
        when (event) {
            CallEvent.StartVoice -> startCall(false)
            CallEvent.StartVideoCall -> startCall(true)
            CallEvent.HangUp, CallEvent.EventRetry, CallEvent.EventClosed -> endCall()
            // This only acts during a call. The type is republished before the two commands. For
            // example, a video call with both on becomes type 2 after this tap.
            CallEvent.SwitchMic -> if (enabled) {
                micOn = !micOn
                publishType()
                setCallState(CallState.StateCount(micOn, streamState))
                setCallState(CallState.StateOn(micOn))
            }
            // This follows the same order as the mic switch, with the preview command first.
            // Turning the camera on during a voice call (type 1) gives type 3.
            CallEvent.SwitchCamera -> if (enabled) {
                cameraOn = !cameraOn
                publishType()
                setCallState(CallState.StateOff(cameraOn))
                setCallState(CallState.StateFlag(cameraOn))
            }
            // The landscape talk button: hang up a running call, otherwise offer the chooser.
            CallEvent.EventDismissed -> if (enabled) endCall() else setCallState(CallState.StateLoading)
            CallEvent.EventOpened -> if (!enabled) setCallState(CallState.StateIdle)
            // The answer (type 1) is carried out by the screen through the call buttons.
            is CallEvent.EventReceived -> {}
            is CallEvent.EventDeviceChanged -> {
                // A changed id ends the call, and endCall does nothing when no call runs. The same
                // id only refreshes the stored channel and sound values.
                if (deviceId != event.deviceId) endCall()
                deviceId = event.deviceId
                autoCallType = event.channel
                liveSoundOn = event.isNetWorkAccessed
            }
            CallEvent.EventCancelled -> if (enabled) endCall()
            else -> {}
        }
    }

    private fun startCall(video: Boolean) {
        if (enabled) return
        enabled = true
        micOn = true
        // A voice call starts at type 1 and a video call at type 3.
        cameraOn = video
        revStreamPaused = false
        publishType()
        setCallState(CallState.StateOff(cameraOn))
        setCallState(CallState.StateCount(true, streamState))
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            var seconds = 0
            // The time is written before the first wait, so 0 seconds shows at once. The loop ends
            // only when the job is cancelled, by endCall or when viewModelScope is cleared.
            while (true) {
                state.value = state.value.copy(callingTime = formatSecondsToTime(seconds), isShowCallingTime = true)
                delay(1000)
                seconds++
            }
        }
    }

    private fun endCall() {
        if (!enabled) return
        enabled = false
        timerJob?.cancel()
        timerJob = null
        micOn = false
        cameraOn = false
        // Type, timer text and timer visibility go back to VideoCallState's defaults in one
        // assignment.
        state.value = VideoCallState()
        setCallState(CallState.StateOff(false))
        setCallState(CallState.StateCount(false, streamState))
        setCallState(CallState.StateEmpty)
    }

    private fun publishType() {
        val type = when {
            micOn && cameraOn -> 3
            micOn -> 1
            cameraOn -> 2
            else -> 4
        }
        state.value = state.value.copy(notifyCallType = type)
    }

    fun observeCallStatus(owner: LifecycleOwner, consumer: Consumer<Int>) {
        // Each call starts a new collector in owner's lifecycleScope, which ends with owner.
        // Calling twice delivers every value twice.
        owner.lifecycleScope.launch { CallTypeLifecycleBlock(owner, this@VideoCallViewModel, NotifyCallTypeProperty, consumer).invoke() }
    }

    fun observeCallTimer(owner: LifecycleOwner, consumer: Consumer<String>) {
        owner.lifecycleScope.launch { CallTimeStateObserver(owner, this@VideoCallViewModel, callingTimeProperty, consumer).invoke() }
    }

    fun observeCallTimerVisible(owner: LifecycleOwner, consumer: Consumer<Boolean>) {
        owner.lifecycleScope.launch { ShowCallingTimeLifecycleBlock(owner, this@VideoCallViewModel, ShowCallingTimeProperty, consumer).invoke() }
    }

    fun observeCallEvent(consumer: Consumer<CallState>) {
        // Only the latest consumer gets commands, because the previous collector is cancelled
        // first.
        callEventJob?.cancel()
        callEventJob = viewModelScope.launch(Dispatchers.Main) { callEvents.collect(HandleEventCollector(consumer)) }
    }

    /**
     * When this is registered as an observer, destroying that owner hangs up a running call.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        endCall()
    }
}
