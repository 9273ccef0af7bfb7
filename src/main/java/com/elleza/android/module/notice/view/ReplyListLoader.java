/*
 * Fetches one page of replies for the fragment's notice; a non-null result also sends its total
 * record count to the host with the value 2, while a null result returns null without touching
 * counts.
 */
package com.elleza.android.module.notice.view;

import com.elleza.android.module.notice.service.model.Reply;
import com.elleza.android.module.notice.service.model.ReplyList;
import com.elleza.android.widegt.PageLoader;

import java.util.List;

final class ReplyListLoader implements PageLoader {
    
    final ReplyListFragment fragment;
    
    ReplyListLoader(ReplyListFragment f) {
        fragment = f;
    }

    @Override
    public List<?> loadPage(int currentPage) {
        ReplyList list = fragment.service.getReplyList(fragment.noticeId, currentPage);
        List<Reply> replies = null;
        if (list != null) {
            fragment.activity.updateCounts(2, list.getRecordCount());
            replies = list.getList();
        }
        return replies;
    }

}
