/*
 * Entry point and configuration types for the app-events pipeline. A Builder subclass collects the
 * app id, an executor provider, the cipher and the enabled, deferred and auto-flush flags. It also
 * holds a flush interval defaulting to 3000 ms, a retry limit defaulting to 2 and one EventTable
 * per event class. createClient calls AppEventsInitializer.initialize with the context, then
 * returns an AppEventsManagerImpl built from that builder, typed as an EventFilter. After
 * setLocked(true), every setter and registerEventTable silently ignore their arguments, so
 * configuration has to be finished before locking.
 */
package analytics.events;

import android.content.Context;

import storage.AppEventsInitializer;
import storage.AppEventsLogger;
import storage.AppEventsManagerImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;

public abstract class AppEventsClient {

  public interface Cipher2 {
    byte[] encrypt(byte[] data);

    byte[] decrypt(byte[] data);
  }

  public static abstract class Builder {

    private final HashMap<Class<? extends AppEvent>, EventTable> factories = new HashMap<Class<? extends AppEvent>, EventTable>();
    private final String appId;
    private final HashSet<String> registeredKeys = new HashSet<String>();
    private ExecutorProvider executorProvider;
    private long flushIntervalMs = 3000;
    private int retryLimit = 2;
    private boolean enabled = false;
    private boolean deferred;
    private boolean autoFlush;
    private boolean locked;
    private Cipher2 cipher;

    public Builder(String appId) {
      super();
      this.appId = appId;
    }

    public final Cipher2 getCipher() {
      return cipher;
    }

    public int getRetryLimit() {
      return retryLimit;
    }

    public boolean isEnabled() {
      return enabled;
    }

    public final boolean isDeferred() {
      return deferred;
    }

    public final HashMap<Class<? extends AppEvent>, EventTable> getFactories() {
      return factories;
    }

    public final String getAppId() {
      return appId;
    }

    public long getFlushIntervalMs() {
      return flushIntervalMs;
    }

    public final Builder setExecutorProvider(ExecutorProvider executorProvider) {
      if (locked) return this;
      this.executorProvider = executorProvider;
      return this;
    }

    public ExecutorProvider getExecutorProvider() {
      return executorProvider;
    }


    /**
     * Unlike the other setters this returns void, so it cannot be chained.
     */
    public void setEnabled(boolean lazyEnable) {
      if (locked) return;
      this.enabled = lazyEnable;
    }

    public final Builder setAutoFlush(boolean autoFlush) {
      if (locked) return this;
      this.autoFlush = autoFlush;
      return this;
    }

    /**
     * This method is not itself guarded by the lock, so setLocked(false) makes the builder
     * editable again.
     */
    public final void setLocked(boolean locked) {
      this.locked = locked;
    }

    public final Builder setCipher(Cipher2 cipher) {
      if (locked) return this;
        this.cipher = cipher;
      return this;
    }

    /**
     * Tables are deduplicated by table name, not by event class, and null arguments are ignored.
     * Example: registering class A with table "events" and then class B with "events" keeps only
     * A. Registering A again under a new table name replaces A's factory in the map, while the old
     * name stays reserved in registeredKeys.
     */
    public final Builder registerEventTable(Class<? extends AppEvent> event, EventTable factory) {
      if (locked) return this;
      if (event != null && factory != null) {
        final String key = factory.getTableName();
        if (!registeredKeys.contains(key)) {
          registeredKeys.add(key);
          factories.put(event, factory);
        }
      }
      return this;
    }

    public final Builder setDeferred(boolean delayedMode) {
      if (locked) return this;
      this.deferred = delayedMode;
      return this;
    }

    public Builder setFlushIntervalMs(long flushIntervalMs) {
      if (locked) return this;
      this.flushIntervalMs = flushIntervalMs;
      return this;
    }

    public abstract boolean shouldSend();

    public Builder setRetryLimit(int retryLimit) {
      if (locked) return this;
      this.retryLimit = retryLimit;
      return this;
    }

  }

  public interface Timestamped {
    void setName(String name);

    long getTime();
  }
  public static EventFilter createClient(Context context, Builder builder) {
    AppEventsInitializer.initialize(context);
    return new AppEventsManagerImpl(context, builder);
  }

  public static void setDebugLogging(boolean debug) {
    AppEventsLogger.setDebugLogging(debug);
  }

  public interface ExecutorProvider {
    ExecutorService get();
  }

  public interface UploadListener<T extends AppEvent> {
    void onResult(ArrayList requests, boolean success);
  }
}
