package listener;

/** A screen that plays recordings and renames them. */
public interface PlayCompletionListener extends app.listener.VideoPlayCallback {
}
