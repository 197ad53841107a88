/*
 * ROUTES maps path strings to provider classes. provider() turns a class into one cached instance
 * per path, and the instance lock keeps two threads from both building it. A Postcard only carries
 * its path and asks the singleton for the provider.
 */
package com.hm.hrouter.launcher;

import android.app.Application;
import android.content.Context;

import com.hm.hrouter.facade.template.IProvider;
import com.hm.hrouter.routes.RouteTable;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the provider registered for a path. {@link #init} loads the build's route table; each
 * provider is built and initialised once, on its first navigation. An unknown path gives null.
 */
public final class ARouter {

    private static final ARouter INSTANCE = new ARouter();
    private static final Map<String, Class<? extends IProvider>> ROUTES = new HashMap<>();
    private static Context appContext;

    private final Map<String, IProvider> providers = new HashMap<>();

    private ARouter() {
    }

    /**
     * Until this runs ROUTES is empty, so every navigation returns null.
     */
    public static synchronized void init(Application application) {
        appContext = application.getApplicationContext();
        RouteTable.loadInto(ROUTES);
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    private synchronized IProvider provider(String path) {
        IProvider provider = providers.get(path);
        Class<? extends IProvider> type = ROUTES.get(path);
        // A path missing from ROUTES returns null and caches nothing. init runs before caching, so
        // if init throws nothing is cached and the next navigation tries again.
        if (provider == null && type != null) {
            try {
                provider = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // A class without a usable no-argument constructor fails here as
                // IllegalStateException.
                throw new IllegalStateException("cannot build provider for " + path, e);
            }
            provider.init(appContext);
            providers.put(path, provider);
        }
        return provider;
    }

    /** A request for one path. */
    public static final class Postcard {
        private final String path;

        Postcard(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }

        public Object navigation() {
            return INSTANCE.provider(path);
        }
    }
}
