package com.amoment.audio;

// Stand-in for the SoundTouch voice-changer JNI wrapper: keeps the settings callers make; audio
// passes through it unchanged (no pitch, rate or tempo processing is done here).

public class JNISoundTouch {
    private int sampleRate, channels;
    private float pitchSemiTones, rateChange, tempoChange;
    private final java.util.Map<Integer, Integer> settings = new java.util.HashMap<>();

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setPitchSemiTones(float pitchSemiTones) {
        this.pitchSemiTones = pitchSemiTones;
    }

    public void setRateChange(float rateChange) {
        this.rateChange = rateChange;
    }

    public void setTempoChange(float tempoChange) {
        this.tempoChange = tempoChange;
    }

    public void setSetting(int settingId, int value) {
        settings.put(settingId, value);
    }
}
