/*
 * Private-letter reply that narrows the payload to Message and, like getError, never returns null
 * from getData, building an empty Message when none is set.
 */
package com.elleza.android.app.model;

/**
 * 服务端返回结果实体类(private letter)
 */
public class MessageData extends BaseObject {

    private Message data;

    public Message getData() {
        return data == null ? new Message() : data;
    }

    public void setData(Message data) {
        this.data = data;
    }

}
