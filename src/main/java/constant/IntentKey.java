package constant;

/** Intent extra keys of the add-device flow. */
public final class IntentKey {
    private IntentKey() {
    }

    /** Whether the scanned device supports 4G (from its QR code). */
    public static final String SUPPORT_4G = "scan_support_4G";
}
