package notice;

/**
 * Sent on the bus when a device's message list changed and should be loaded again.
 */
public class MessageRefreshEvent {
}
