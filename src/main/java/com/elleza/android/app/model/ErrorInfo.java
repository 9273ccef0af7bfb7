/*
 * Holds the text of a server error body, read and written through its accessors.
 */
package com.elleza.android.app.model;

/**
 * 服务端返回的错误信息 {"message":"..."}
 */
public class ErrorInfo {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
