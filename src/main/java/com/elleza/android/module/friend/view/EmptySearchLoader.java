/*
 * Supplies pages while the invite search box is blank, listing schoolmates through the service of
 * the activity held by the click listener that created it.
 */
package com.elleza.android.module.friend.view;

import java.util.List;

import com.elleza.android.widegt.PageLoader;

final class EmptySearchLoader
  implements PageLoader
{
  final InviteSearchClickListener parent;

  EmptySearchLoader(InviteSearchClickListener parent)
  {
    this.parent = parent;
  }

  @Override
  public final List<?> loadPage(int pageNumber)
  {
    return this.parent.activity.friendService.getSchoolmates(pageNumber);
  }
}
