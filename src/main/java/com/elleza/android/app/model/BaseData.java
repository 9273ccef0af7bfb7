/*
 * Plain holder for a server reply: a success flag, an ErrorInfo, a timestamp and an untyped data
 * payload, each read and written through a getter and setter with no checks or defaults.
 */
package com.elleza.android.app.model;

/**
 * 服务端返回结果实体类
 */
public class BaseData {
    private boolean isSuccess;
    private ErrorInfo error;
    private long timestamp;
    /**
     * Typed as Object, so callers must cast it to the type they expect.
     */
    private Object data;

    public Object getData() {
        return data;
    }

    public ErrorInfo getError() {
        return error;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setData(Object data) {
        this.data = data;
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
