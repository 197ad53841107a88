/*
 * Carries an int code, a payload and an error code. The code can be read through five alias
 * getters and the payload through two. The error code is set after construction.
 */
package event;

/** An app-wide EventBus message: a code saying what happened, with optional data and error code. */
public class EventMessage {

    private int code;
    private Object data;
    /**
     * Stays 0 unless setErrorCode is called, because neither constructor sets it.
     */
    private int errorCode;

    /**
     * With this constructor data stays null, so getData and getContent both return null.
     */
    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public int getType() {
        return code;
    }

    public int getWhat() {
        return code;
    }

    public int getEventId() {
        return code;
    }

    public int getMessageType() {
        return code;
    }

    public Object getContent() {
        return data;
    }

    public Object getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
