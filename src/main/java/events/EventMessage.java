package events;

/**
 * The app-wide EventBus message under the name some screens import. It is an
 * {@link event.EventMessage}, so subscribers of that type receive it too.
 */
public class EventMessage extends event.EventMessage {

    public EventMessage(int code) {
        super(code);
    }

    public EventMessage(int code, Object data) {
        super(code, data);
    }
}
