/*
 * Supplies pages of schoolmates from the invite activity's friend service, one page per loadPage
 * call.
 */
package com.elleza.android.module.friend.view;

import java.util.List;

import com.elleza.android.widegt.PageLoader;

final class SchoolmateLoader
  implements PageLoader
{
  final FriendListInviteActivity activity;

  SchoolmateLoader(FriendListInviteActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final List<?> loadPage(int pageNumber)
  {
    return this.activity.friendService.getSchoolmates(pageNumber);
  }
}
