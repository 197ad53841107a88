/*
 * Abstract handler that receives a boolean state, an int count and a push flag.
 */
package app.callbacks;

public abstract class StateHandler {
    public abstract void onStateChanged(boolean state, int count, boolean push);
}
