/*
 * A subclass passes its activity class once. Callers can read the intent with get, or extend it
 * through the protected field, and then launch it with start.
 */
package intents;

import android.content.Context;
import android.content.Intent;

/** Builds the intent that starts an activity class. */
public abstract class IntentBuilderBase {
    protected final Context context;
    protected final Intent intent;

    protected IntentBuilderBase(Context context, Class<?> activityClass) {
        this.context = context;
        this.intent = new Intent(context, activityClass);
    }

    public Intent get() {
        return intent;
    }

    public void start() {
        context.startActivity(intent);
    }
}
