/*
 * Adapts the list fragment to PageLoader2 by passing each page request straight to the fragment's
 * loadPage.
 */
package com.elleza.android.module.courseware;

import com.elleza.android.module.courseware.service.model.CourseWare;
import com.elleza.android.widegt.PageLoader2;

import java.util.List;

final class PageItemsProvider implements PageLoader2 {
	final CoursewareListFragment owner;

	PageItemsProvider(CoursewareListFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public final List<CourseWare> loadPage(int pageNo) {
		return owner.loadPage(pageNo);
	}

}
