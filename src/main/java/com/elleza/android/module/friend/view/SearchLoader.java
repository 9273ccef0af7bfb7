/*
 * Loads invite search results page by page, reading the keyword from the edit field each time a
 * page is requested. An empty or null first page also posts a "no such user" toast to the list
 * view.
 */
package com.elleza.android.module.friend.view;

import java.util.List;

import com.elleza.android.module.friend.service.model.Mate;
import com.elleza.android.widegt.PageLoader;

final class SearchLoader
  implements PageLoader
{
  final InviteSearchClickListener parent;

  SearchLoader(InviteSearchClickListener parent)
  {
    this.parent = parent;
  }

  @Override
  public final List<?> loadPage(int pageNumber)
  {
    // The keyword is read again for every page, so edits made after the search tap change the
    // results of later pages.
    List<Mate> items = this.parent.activity.friendService.searchMates(pageNumber, this.parent.activity.keywordEdit.getText().toString());

    if ((items == null) || (items.isEmpty())) {
      // Only an empty first page triggers the toast; an empty later page simply ends the list
      // without one.
      if (pageNumber == 1) {
        // Posted to the list view so the toast runs from the view's message queue rather than
        // inside loadPage.
        this.parent.activity.listView.post(new NoUserToast(this));
      }
    }

    return items;
  }
}
