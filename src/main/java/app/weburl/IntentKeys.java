package app.weburl;

/** Keys of intent extras and stored values shared between screens. */
public final class IntentKeys {
    private IntentKeys() {
    }

    /** Last account name typed at login or register (stored value). */
    public static final String DEFAULT_VALUE = "default_value";
    public static final String IS_NEW_DEVICE = "is_new_device";
    public static final String IS_UPDATE = "is_update";
    public static final String SHOW_UPDATE = "show_update";
    /** The add-device flow passes one network type along under each of these names. */
    public static final String NETWORK_TYPE = "config_network_type";
    public static final String NETWORK_TYPE_KEY = "config_network_type";
    public static final String CONFIG_NETWORK_TYPE = "config_network_type";
    public static final String STYLE = "style";
    public static final String KEY_FLAG = "key_flag";
    public static final String KEY_SKIP = "key_skip";
    public static final String EXTRA_FLAG = "extra_flag";
    public static final String ACCOUNT_TYPE_LIST = "account_type_list";
    public static final String DUAL_FREQUENCY = "dual_frequency";
    public static final String TIMEZONE_FLAG = "timezone_flag";
}
