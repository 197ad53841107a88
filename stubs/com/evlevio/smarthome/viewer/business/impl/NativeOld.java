// Stand-in for the vendor's native client of older devices (JNI): QR LAN search finds nothing here.
package com.evlevio.smarthome.viewer.business.impl;

public class NativeOld {
    private static final NativeOld INSTANCE = new NativeOld();
    private boolean searching;

    public static NativeOld getInstance() {
        return INSTANCE;
    }

    public int init() {
        return 0;
    }

    public int destroy() {
        searching = false;
        return 0;
    }

    public int startQRLanSearch(int magic) {
        searching = true;
        return 0;
    }

    public int stopQRLanSearch() {
        searching = false;
        return 0;
    }
}
