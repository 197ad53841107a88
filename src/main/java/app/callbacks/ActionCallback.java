/*
 * Single callback with no arguments and no result; implementers put their action in execute.
 */
package app.callbacks;

public interface ActionCallback {
    void execute();
}
