package com.evlevio.smarthome.viewer.internal.util;

/**
 * Paths of the SDK's web service, relative to its base URL.
 */
public final class ZJConstants {
    public static final String DEVICE_SHARE_QR_URL = "v1/share/qrcode";

    private ZJConstants() {
    }
}
