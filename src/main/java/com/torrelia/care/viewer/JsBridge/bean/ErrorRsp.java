package com.torrelia.care.viewer.JsBridge.bean;

/** Failure sent to a web page: code and message. */
public class ErrorRsp {
    private final int code;
    private final String message;

    public ErrorRsp(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
}
