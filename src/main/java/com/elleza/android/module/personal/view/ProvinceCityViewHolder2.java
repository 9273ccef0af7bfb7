/*
 * Caches the name text view of one row so ProvinceCityAdapter2 skips findViewById on recycled
 * rows.
 */
package com.elleza.android.module.personal.view;

import android.widget.TextView;

final class ProvinceCityViewHolder2 {
    TextView titleView; // 标题
    final ProvinceCityAdapter2 adapter;

    ProvinceCityViewHolder2(ProvinceCityAdapter2 adapter) {
        this.adapter = adapter;
    }
}
