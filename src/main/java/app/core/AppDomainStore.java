/*
 * Holds the domain configuration and reads it from three places in turn: a volatile in-memory
 * cache, then a JSON string in private preferences, then a legacy router value that is moved into
 * a new config. getConfig feeds both URL getters, which trim the value and default to an empty
 * string. saveConfig updates the cache and preferences together and removes the legacy key in both
 * branches, so a value that has been moved over is not read again.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.hm.base.HmBaseApplication;
import com.hm.base.bean.AppDomainConfigInfo;

import kotlin.text.StringsKt;

public final class AppDomainStore {

    public static final AppDomainStore INSTANCE = new AppDomainStore();

    public static final Gson gson = new Gson();
    /**
     * Volatile, so a config set on one thread is visible to readers on other threads; null means
     * not loaded yet or cleared.
     */
    public static volatile AppDomainConfigInfo cachedConfig = null;

    public final SharedPreferences getPrefs() {
        return HmBaseApplication.getInstance()
                .getSharedPreferences("app_domain_config", Context.MODE_PRIVATE);
    }

    public static AppDomainConfigInfo getConfig() {
        AppDomainConfigInfo cfg = cachedConfig;
        if (cfg != null) {
            return cfg;
        }

        String raw = INSTANCE.getPrefs().getString("app_domain_data", null);
        // A blank stored string counts as missing and falls through to the legacy value. A parse
        // failure returns null without trying the legacy value.
        if (raw != null && !StringsKt.isBlank(raw)) {
            return INSTANCE.parseConfig(raw);
        }

        cfg = INSTANCE.loadRouterConfig();
        if (cfg != null) {
            return cfg;
        }

        return null;
    }

    public static String getCustomerServiceDomain() {
        AppDomainConfigInfo cfg = getConfig();
        String s = null;
        if (cfg != null) {
            String d = cfg.getCustomerServiceDomain();
            if (d != null) {
                s = StringsKt.trim(d).toString();
            }
        }
        if (s == null) s = "";
        return s;
    }

    public static String getShoppingMallUrl() {
        AppDomainConfigInfo cfg = getConfig();
        String s = null;
        if (cfg != null) {
            String u = cfg.getShoppingMallUrl();
            if (u != null) {
                s = StringsKt.trim(u).toString();
            }
        }
        if (s == null) s = "";
        if (s.length() == 0) {
            return "";
        }
        // Example: a stored "mall/index" becomes "/mall/index", while "/mall" is returned
        // unchanged.
        if (StringsKt.startsWith(s, "/", false)) {
            return s;
        }
        return "/" + s;
    }

    public static void saveConfig(AppDomainConfigInfo config) {
        // Null clears the cache and both stored keys.
        if (config == null) {
            cachedConfig = null;
            SharedPreferences prefs = INSTANCE.getPrefs();
            prefs.edit().remove("app_domain_data").remove("v3_web_router").apply();
            return;
        }

        cachedConfig = config;
        SharedPreferences prefs = INSTANCE.getPrefs();
        prefs.edit()
                .putString("app_domain_data", gson.toJson(config))
                .remove("v3_web_router")
                .apply();
    }

    // 将旧的 v3_web_router 值转存为域名配置
    public final AppDomainConfigInfo loadRouterConfig() {
        SharedPreferences prefs = getPrefs();
        String router = prefs.getString("v3_web_router", null);

        String trimmed = router;
        if (trimmed != null) {
            trimmed = StringsKt.trim(trimmed).toString();
        } else {
            trimmed = null;
        }

        String webRouter = trimmed;
        if (webRouter == null) {
            webRouter = "";
        }

        // Only a non-blank legacy value is moved over. It becomes the fourth constructor argument
        // of a new config, and saving that config also deletes the legacy key.
        if (webRouter.length() == 0) {
            return null;
        }

        AppDomainConfigInfo saved = new AppDomainConfigInfo(
                null,
                null,
                null,
                webRouter,
                null
        );
        saveConfig(saved);

        return saved;
    }

    public final AppDomainConfigInfo parseConfig(String json) {
        try {
            AppDomainConfigInfo cfg = gson.fromJson(json, AppDomainConfigInfo.class);
            // The cache is updated only when parsing succeeds; any exception yields null and
            // leaves the cache as it was.
            cachedConfig = cfg;

            return cfg;
        } catch (Exception e) {
            return null;
        }
    }
}
