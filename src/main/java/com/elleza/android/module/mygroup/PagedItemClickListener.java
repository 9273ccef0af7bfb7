/*
 * Bound to one grid item, it hands that item's data to the config's ItemClickCallback when
 * clicked.
 */
package com.elleza.android.module.mygroup;

import android.view.View;

final class PagedItemClickListener implements android.view.View.OnClickListener {
    final PagedGridPagerAdapter pager;
    private final Object data;

    PagedItemClickListener(PagedGridPagerAdapter pager, Object data) {
        this.pager = pager;
        this.data = data;
    }

    public final void onClick(View view) {
        pager.host.listener.onItemClick(data);
    }
}
