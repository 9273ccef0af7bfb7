/*
 * Handles the header search button. A blank keyword shows a toast and stops. Otherwise the keyword
 * is matched against cached recent friends with containFriendKeyword, and a search cursor from
 * FriendServiceImpl becomes the activity's cursor. With no match in either, a toast reports it and
 * the list stays as it was. Otherwise the header shows the recent matches and, if the database
 * matched, the list is rebuilt from the search cursor. The keyboard is hidden after any non-blank
 * search.
 */
package com.elleza.android.app.view;

import android.view.View;
import android.widget.Toast;

import com.elleza.android.module.friend.service.impl.FriendServiceImpl;
import com.elleza.android.module.friend.service.model.FriendModel;
import com.elleza.android.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

final class SearchClickListener implements View.OnClickListener {
    final AppFriendListActivity activity;

    SearchClickListener(AppFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.searchEdit != null) {
            String keyword = this.activity.searchEdit.getText().toString();
            if ((keyword == null) || (keyword.trim().length() == 0)) {
                Toast.makeText(this.activity, "请输入搜索内容", Toast.LENGTH_LONG).show();
                return;
            }

            // 在recent中查找
            List<FriendModel> recentMatchs = new ArrayList<FriendModel>();
            List<FriendModel> recentFriends = this.activity.userInfoHolder.getRecentFriend();
            if (recentFriends != null) {
                for (FriendModel m : recentFriends) {
                    if (AppFriendListActivity.containFriendKeyword(m, keyword)) recentMatchs.add(m);
                }
            }
            // 进入服务
            this.activity.cursor = FriendServiceImpl.getInstance().searchFriendCursor(keyword);
            // A null cursor or an empty result counts as no database match.
            boolean dbMatched = false;
            if ((this.activity.cursor != null) && (this.activity.cursor.moveToFirst()))
                dbMatched = true;
            // 没有匹配
            if ((recentMatchs.size() == 0) && (!dbMatched)) {
                Toast.makeText(this.activity, "无匹配内容", Toast.LENGTH_LONG).show();
            } else {
                // recent 更新
                this.activity.bindRecentFriends(recentMatchs);
                // db 更新
                if (dbMatched) {
                    this.activity.friends.clear();
                    // false keeps the cached recents unchanged, so a search never rewrites them
                    // from partial results.
                    this.activity.loadContacts(false);
                }
            }
            // 隐藏键盘
            KeyboardUtils.hideKeyboard(this.activity, v);
        }
    }
}
