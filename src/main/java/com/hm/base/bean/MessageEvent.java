/*
 * Holds an event with an int type, an int error code and an optional payload of type T. Each
 * constructor sets the type and at most one of the other two, leaving the rest null or 0.
 */
package com.hm.base.bean;

public class MessageEvent<T> {
    private T data;

    private int error;

    private int type;

    public T getData() {
        return this.data;
    }

    public int getError() {
        return this.error;
    }

    public int getType() {
        return this.type;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MessageEvent(int type) {
        this.type = type;
    }

    public MessageEvent(int type, int error) {
        this.type = type;
        this.error = error;
    }

    /**
     * Error stays 0 here, so a data-carrying event reads as error 0.
     */
    public MessageEvent(int type,T data) {
        this.type = type;
        this.data = data;
    }
}
