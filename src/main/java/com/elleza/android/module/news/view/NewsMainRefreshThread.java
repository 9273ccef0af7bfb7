/*
 * Runs NewsServiceImpl.getInstance().fetchHasNew() on its own thread, then asks the fragment to
 * refresh on the UI thread; the refresh is requested only after the fetch returns.
 */
package com.elleza.android.module.news.view;

import com.elleza.android.module.news.service.impl.NewsServiceImpl;

final class NewsMainRefreshThread extends Thread
{
  final NewsMainFragment fragment;

  NewsMainRefreshThread(NewsMainFragment fragment)
  {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void run()
  {
    NewsServiceImpl.getInstance().fetchHasNew();
    NewsMainFragment.refreshOnUiThread(this.fragment);
  }
}
