/*
 * View holder that caches an invite row's invite, name and head views for reuse.
 */
package com.elleza.android.module.friend.view;

import android.widget.TextView;

import com.elleza.android.widegt.HeadView;

final class InviteItemHolder
{
    TextView inviteView;
    TextView nameView;
    HeadView headView;
}
