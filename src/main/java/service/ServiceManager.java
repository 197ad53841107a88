package service;

import java.util.ArrayList;
import java.util.List;

/**
 * Session-scoped services of the signed-in user. Each registers how to shut itself down; reset()
 * (logout, account deleted) and release() run those shutdowns once and forget them.
 */
public final class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();
    private final List<Runnable> shutdowns = new ArrayList<>();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Runnable shutdown) {
        shutdowns.add(shutdown);
    }

    public synchronized void reset() {
        for (Runnable r : shutdowns) r.run();
        shutdowns.clear();
    }

    public void release() {
        reset();
    }
}
