/*
 * Acts as an event filter: accept lets an event through only when it is non-null and the builder
 * both reports itself enabled and says to send.
 */
package storage;

import android.content.Context;

import analytics.events.AppEvent;
import analytics.events.AppEventsClient;
import analytics.events.EventFilter;

/** Accepts events while its builder's settings allow sending. */
public class AppEventsManagerImpl implements EventFilter {
    private final Context context;
    private final AppEventsClient.Builder builder;

    public AppEventsManagerImpl(Context context, AppEventsClient.Builder builder) {
        this.context = context.getApplicationContext();
        this.builder = builder;
    }

    @Override
    public boolean accept(AppEvent event) {
        // The && checks short-circuit, so a null event never reaches the builder, and shouldSend
        // runs only once isEnabled is true.
        return event != null && builder.isEnabled() && builder.shouldSend();
    }
}
