/*
 * Opens the accept-or-ignore dialog for the clicked request.
 */
package com.elleza.android.module.news.view;

import android.view.View;
import android.widget.AdapterView;

import com.elleza.android.app.model.User;

/** 
 * @Description: 点击好友请求弹出处理对话框；位置减一以跳过列表头
 */
final class FriendRequestItemClickListener implements AdapterView.OnItemClickListener {
   final FriendRequestActivity activity;

   FriendRequestItemClickListener(final FriendRequestActivity activity) {
       this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
       // For example, list position 3 becomes adapter index 2; this shifted index is the one the
       // dialog listener keeps and removeRequest later removes.
       position--;
       User user = (User) this.activity.requestAdapter.getItem(position);
       FriendRequestActivity.showRequestDialog(this.activity, user, position);
   }
}
