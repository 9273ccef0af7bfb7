/*
 * Pairs a fixed success flag with a message that can be replaced later, so a caller can reword the
 * text while the outcome stays the same.
 */
package com.elleza.android.app.model;

/**
 * 操作结果：是否成功及提示信息
 */
public class Status {

    private boolean success;
    private String message;

    public Status(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
