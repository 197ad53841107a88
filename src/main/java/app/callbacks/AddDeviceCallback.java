package app.callbacks;

/** Outcome of adding a device: added, already in this or another account, or failed. */
public interface AddDeviceCallback {
    void addDeviceSuccess(String deviceId);

    void onAddedBySelf(String deviceId, String ownerId);

    void onAddedByOther(String deviceId, String ownerId);

    void onError(int errorCode);

    /** The QR code for the camera to scan is ready (QR flow only). */
    default void onQRCodeSuccess(String qrCode) {
    }
}
