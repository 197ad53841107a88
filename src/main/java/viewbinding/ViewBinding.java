package viewbinding;

/** The view-binding contract under the name ActivityEventIotSettingBinding imports. */
public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
