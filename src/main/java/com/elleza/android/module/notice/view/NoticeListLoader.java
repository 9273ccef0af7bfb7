/*
 * Supplies the notice list with pages straight from the news service, passing the page number
 * through unchanged to listNotices.
 */
package com.elleza.android.module.notice.view;

import com.elleza.android.module.news.service.impl.NewsServiceImpl;
import com.elleza.android.widegt.PageLoader;

import java.util.List;

final class NoticeListLoader implements PageLoader {
    
    final NoticeListFragment fragment;

    NoticeListLoader(NoticeListFragment f) {
        fragment = f;
    }

    @Override
    public List<?> loadPage(int currentPage) {
        return NewsServiceImpl.getInstance().listNotices(currentPage);
    }

}
