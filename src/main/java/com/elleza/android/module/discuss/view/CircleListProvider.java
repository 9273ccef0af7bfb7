/*
 * Supplies the circle list's paging with one page of circles at a time, fetched from the circle
 * service singleton by page number.
 */
package com.elleza.android.module.discuss.view;

import java.util.List;

import com.elleza.android.module.discuss.service.impl.CircleServiceImpl;
import com.elleza.android.widegt.PageLoader;

final class CircleListProvider implements PageLoader {

  final DiscussMainFragment owner;

  CircleListProvider(DiscussMainFragment owner) {
    this.owner = owner;
  }

  @Override
  public final List<?> loadPage(int page) {
    return CircleServiceImpl.getInstance().listCircles(page);
  }
}
