/*
 * Base for client-side reply models such as MessageData, holding the success flag, timestamp and
 * error; unlike BaseData, getError never returns null.
 */
package com.elleza.android.app.model;

/**
 * 客户端数据基础类
 */
public class BaseObject {
    private boolean isSuccess;
    private long timestamp;
    private ErrorInfo error;

    public ErrorInfo getError() {
        // While error is unset, each call builds a fresh ErrorInfo, so changes made to the
        // returned object are not kept on this instance.
        return (error == null ? new ErrorInfo() : error);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setError(ErrorInfo error) {
        this.error = error;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
