/*
 * A process-wide flag kept in the private "welnoto" preferences file: isEnabled reads true until
 * onShown has stored false under "first_purchase", and that value then lasts across restarts.
 */
package welnoto;

import android.content.Context;
import android.content.SharedPreferences;

/** Whether the first-purchase welcome offer still applies; it ends once a purchase succeeded. */
public final class WelnoToManager {
    private static volatile WelnoToManager instance;
    private final SharedPreferences prefs;

    private WelnoToManager(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("welnoto", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking on the volatile field builds one instance; the contexts of later
     * callers are ignored.
     */
    public static WelnoToManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WelnoToManager.class) {
                if (instance == null) instance = new WelnoToManager(context);
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return prefs.getBoolean("first_purchase", true);
    }

    public void onShown() {
        prefs.edit().putBoolean("first_purchase", false).apply();
    }
}
