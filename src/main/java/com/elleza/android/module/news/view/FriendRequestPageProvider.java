package com.elleza.android.module.news.view;

import java.util.List;

import com.elleza.android.widegt.PageLoader2;

/** 
 * @Description: 好友请求的分页数据
 */
final class FriendRequestPageProvider implements PageLoader2 {
    final FriendRequestActivity activity;


    FriendRequestPageProvider(final FriendRequestActivity activity) {
    	this.activity = activity;
    }

    @Override
    public List loadPage(int page) {
        // Same call loadRequests makes with page 1; the page number is passed through unchanged.
        return this.activity.friendService.getFriendRequests(page);
    }
}
