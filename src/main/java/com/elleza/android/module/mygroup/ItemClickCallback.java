/*
 * Receives the data object behind a clicked grid item.
 */
package com.elleza.android.module.mygroup;

public interface ItemClickCallback {
    void onItemClick(Object obj);
}
