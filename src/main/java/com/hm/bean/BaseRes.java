/*
 * Fields are private and have no setters. The no-argument constructor leaves code 0 and msg and
 * data null, and the three-argument one fills all three.
 */
package com.hm.bean;

/** A result code (0 = success) with its message and data. */
public class BaseRes<T> {
    private int code;
    private String msg;
    private T data;

    public BaseRes() {
    }

    public BaseRes(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
