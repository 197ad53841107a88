/*
 * Keeps the app-wide audio state for camera streams in one shared instance reached through
 * getInstance. Streams come in through addStreamId and leave through removeStreamId. activateVoice
 * picks the talk device and stream, and resumeAudioRecord then unpauses recording, which starts
 * paused. Pause flags, callbacks and the voice changer are only stored here. releaseAudio ends a
 * talk session but keeps the registered streams and the volume callback; destroyAudio does the
 * same and also clears the streams, the talk stream and the volume callback.
 */
package com.evlevio.smarthome.viewer.business.impl;

import android.content.Context;

import com.amoment.audio.JNISoundTouch;

import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.AudioParamBean;
import com.evlevio.smarthome.viewer.callback.IMediaStreamStateCallback;
import com.evlevio.smarthome.viewer.constant.AudioEncTypeEnum;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The phone's audio for camera streams: which streams play sound, which stream the talk goes to,
 * and whether playing and recording are paused. Audio data itself is moved by the native media
 * client.
 */
public final class AudioDevice {
    private static final AudioDevice INSTANCE = new AudioDevice();
    /**
     * A copy-on-write set, so other threads can add or remove streams while it is read; adding an
     * id twice keeps one entry.
     */
    private final Set<Integer> streamIds = new CopyOnWriteArraySet<>();
    /**
     * -1 means no talk stream is chosen, which is also the value before activateVoice.
     */
    private int revStreamId = -1;
    private String talkDeviceId;
    private AudioParamBean audioParam;
    private AudioEncTypeEnum pushAudioEncType;
    private boolean playPaused;
    private boolean recordPaused = true;
    private boolean revStreamPaused = true;
    private ZJMediaRenderView.TalkVolumeCallback talkVolumeCallback;
    private IMediaStreamStateCallback recordStateCallback;

    private AudioDevice() {
    }

    public static AudioDevice getInstance() {
        return INSTANCE;
    }

    public void addStreamId(int streamId) {
        streamIds.add(streamId);
    }

    public void removeStreamId(int streamId) {
        streamIds.remove(streamId);
        // Removing the stream that talk goes to also clears the talk stream, so getRevStreamId
        // stops reporting that id.
        if (streamId == revStreamId) {
            revStreamId = -1;
        }
    }

    public int getRevStreamId() {
        return revStreamId;
    }

    public void setAudioParam(AudioParamBean param) {
        audioParam = param;
    }

    public void forceSetPushAudioParam(AudioEncTypeEnum encType) {
        pushAudioEncType = encType;
    }

    /** Talk starts to the stream's device; recording stays paused until resumed. */
    public void activateVoice(Context context, String deviceId, int streamId) {
        talkDeviceId = deviceId;
        revStreamId = streamId;
    }

    /**
     * deviceId is not used: one volume callback serves every device, and a later call for another
     * device replaces it.
     */
    public void setTalkVolumeCallback(String deviceId, ZJMediaRenderView.TalkVolumeCallback callback) {
        talkVolumeCallback = callback;
    }

    public void setTalkVolumeCallbackToFiled(ZJMediaRenderView.TalkVolumeCallback callback) {
        talkVolumeCallback = callback;
    }

    public void pauseAudioPlay() {
        playPaused = true;
    }

    public void resumeAudioPlay() {
        playPaused = false;
    }

    public void pauseAudioRecord() {
        recordPaused = true;
    }

    public void resumeAudioRecord(IMediaStreamStateCallback callback) {
        recordStateCallback = callback;
        recordPaused = false;
    }

    public void pauseAudioRecordRevStream() {
        revStreamPaused = true;
    }

    /**
     * Also sets the talk stream, so talk can move to another stream without calling activateVoice
     * again.
     */
    public void resumeAudioRecordRevStream(int revStream) {
        revStreamId = revStream;
        revStreamPaused = false;
    }

    private JNISoundTouch soundTouch;

    /** Starts the voice changer with the given settings for the talk. */
    public void startChangeSound(JNISoundTouch soundTouch) {
        this.soundTouch = soundTouch;
    }

    /** Stops the voice changer: talk goes out unchanged. */
    public void stopChangeSound() {
        soundTouch = null;
    }

    /**
     * Leaves play pausing, the voice changer and the audio settings as they are.
     */
    public void releaseAudio() {
        recordPaused = true;
        revStreamPaused = true;
        talkDeviceId = null;
        recordStateCallback = null;
    }

    public void destroyAudio() {
        releaseAudio();
        streamIds.clear();
        revStreamId = -1;
        talkVolumeCallback = null;
    }
}
