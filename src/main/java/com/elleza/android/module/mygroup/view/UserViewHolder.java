/*
 * Caches the avatar and name views of one student row for UserListAdapter.
 */
package com.elleza.android.module.mygroup.view;

import android.widget.TextView;

import com.elleza.android.widegt.HeadView;

final class UserViewHolder {

    HeadView avatarView;
    TextView nameView;
}
