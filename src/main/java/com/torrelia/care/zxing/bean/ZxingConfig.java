package com.torrelia.care.zxing.bean;

import java.io.Serializable;

/** Scan screen options passed by the caller: beep and vibrate on a successful scan. */
public class ZxingConfig implements Serializable {
    private boolean playBeep = true;
    private boolean shake = true;

    public boolean isPlayBeep() { return playBeep; }
    public void setPlayBeep(boolean playBeep) { this.playBeep = playBeep; }
    public boolean isShake() { return shake; }
    public void setShake(boolean shake) { this.shake = shake; }
}
