/*
 * Refreshes four unread badges of NewsMainFragment from the app-wide sync state: each icon is
 * shown when its counter from StuApp.getSyncState() is above zero and hidden otherwise. Any
 * exception is caught and ignored, which ends the update at the failing step, so icons updated
 * before it keep their new state.
 */
package com.elleza.android.module.news.view;

import android.widget.ImageView;

import com.elleza.android.R;
import com.elleza.android.app.StuApp;
import com.elleza.android.app.globaldata.SyncStateDataHolder;

final class NewsIconUpdateRunnable
  implements Runnable
{
  final NewsMainFragment fragment;

  NewsIconUpdateRunnable(NewsMainFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public final void run()
  {
    // Fragment.getView() returns null once the fragment has no view; the exception that follows
    // lands in the empty catch.
    try
    {
      SyncStateDataHolder syncState = StuApp.getSyncState();
      ImageView noticeIcon = (ImageView)this.fragment.getView().findViewById(R.id.news_main_ll_notice_icon);
      NewsMainFragment.setIconVisible(noticeIcon, syncState.getMackMsgNotice() > 0);
      ImageView friendIcon = (ImageView)this.fragment.getView().findViewById(R.id.news_main_ll_friend_icon);
      NewsMainFragment.setIconVisible(friendIcon, syncState.getMackMsgFriend() > 0);
      ImageView topicIcon = (ImageView)this.fragment.getView().findViewById(R.id.news_main_ll_topic_icon);
      NewsMainFragment.setIconVisible(topicIcon, syncState.getMackMsgTopic() > 0);
      ImageView chatIcon = (ImageView)this.fragment.getView().findViewById(R.id.news_main_ll_chat_icon);
      NewsMainFragment.setIconVisible(chatIcon, syncState.getMackMsgChat() > 0);
    }
    catch (Exception exception)
    {
    }
  }
}
