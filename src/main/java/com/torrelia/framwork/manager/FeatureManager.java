/*
 * A synchronized lazy singleton whose feature and support queries both return false for every key,
 * so callers always take the disabled path.
 */
package com.torrelia.framwork.manager;

public class FeatureManager {

    public static FeatureManager instance;
    public final String tag = FeatureManager.class.getSimpleName();

    public static synchronized FeatureManager getInstance() {
        if (instance == null) {
            instance = new FeatureManager();
        }
        return instance;
    }

    public boolean isFeatureEnabled(String key) {
        return false;
    }

    public boolean isSupported(String key) {
        return false;
    }

}
