/*
 * Feeds a search keyword into the member list: the keyword is stored where MemberListLoader reads
 * it, then paging restarts from the first page.
 */
package com.elleza.android.module.notice.view;

import com.elleza.android.widegt.SearchListener;

final class KeywordChangeListener implements SearchListener {
    
    final GroupDetailsActivity activity;
    
    KeywordChangeListener(GroupDetailsActivity act) {
        activity = act;
    }

    @Override
    public void onSearch(String keyword) {
        activity.dataExtra = keyword;
        activity.listView.reloadFromFirstPage();
    }

}
