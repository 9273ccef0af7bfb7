/*
 * Read-only holder of one server message string, with no setter.
 */
package com.elleza.android.app.model;

/**
 * 服务端返回的文本 {"message":"..."}
 */
public class Message {

    private String message;

    public String getMessage() {
        return message;
    }
}
