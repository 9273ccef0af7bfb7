/*
 * Adds an int data field to BaseObject's fields; it stays 0 when never set.
 */
package com.elleza.android.app.model;

/**
 * 服务端返回结果实体类(data 为整数)
 */
public class IntData extends BaseObject {

    private int data;

    public int getData() {
        return data;
    }
}
