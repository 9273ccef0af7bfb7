/*
 * Supplies the master list with pages of chat groups, fetched by page number from the activity's
 * chat service.
 */
package com.elleza.android.module.privateletter.view;

import java.util.List;

import com.elleza.android.widegt.PageLoader;

final class MasterListPageSource implements PageLoader {

    final PrivateLetterMasterListActivity activity;

    MasterListPageSource(PrivateLetterMasterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final List<?> loadPage(int page) {
        return activity.chatService.listChatGroups(page);
    }
}
