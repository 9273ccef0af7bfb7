/*
 * Holds the head view, the container for extra heads, and the user list that subclasses such as
 * FriendListFragment display. setUsers replaces the list reference, which starts as an empty list.
 */
package com.elleza.android.module.news.view;

import android.widget.LinearLayout;

import com.elleza.android.app.BaseFragment;
import com.elleza.android.app.model.User;
import com.elleza.android.widegt.HeadView;

import java.util.ArrayList;
import java.util.List;

/** 
 * @Description: 显示一组用户头像的基础页面
 */

public class UserListBaseFragment extends BaseFragment {
	HeadView headView;
	LinearLayout unknownLayout;
    List<User> users = new ArrayList();

    final void setUsers(final List<User> users) {
        this.users = users;
    }
}
