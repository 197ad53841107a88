/*
 * No-argument callback that tells the implementer an update has happened.
 */
package app.listener2;

public interface UpdateCallback {
    void onUpdate();
}
