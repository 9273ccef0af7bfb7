/*
 * Fetches one page of the read-status list for the fragment's notice, passing 0 as the third
 * argument; a non-null result reports its record count to the host with the value 1 and returns
 * the users.
 */
package com.elleza.android.module.notice.view;

import com.elleza.android.app.model.User;
import com.elleza.android.module.notice.service.model.UserList;
import com.elleza.android.widegt.PageLoader;

import java.util.List;

final class UserListLoader implements PageLoader {
    
    final UserListFragment fragment;
    
    UserListLoader(UserListFragment f) {
        fragment = f;
    }

    @Override
    public List<?> loadPage(int currentPage) {
        UserList list = fragment.service.getReadStatusList(fragment.noticeId, currentPage, 0);
        List<User> users = null;
        // A null result returns null and leaves the host's counts as they were.
        if (list == null) {
            users = null;
        } else {
            fragment.activity.updateCounts(1, list.getRecordCount());
            users = list.getList();
        }
        return users;
    }

}
