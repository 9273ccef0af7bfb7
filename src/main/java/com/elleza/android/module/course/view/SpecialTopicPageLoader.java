/*
 * Loads one page of daily practice entries for a fixed topic id from the topic service and returns
 * the list of entries.
 */
package com.elleza.android.module.course.view;

import com.elleza.android.module.course.service.impl.WwkServiceImpl;
import com.elleza.android.module.course.service.model.WwkList;
import com.elleza.android.widegt.PageLoader;

import java.util.List;

final class SpecialTopicPageLoader implements PageLoader {
    private final int topicId;
    final CourseSpecialTopicFragment fragment;

    SpecialTopicPageLoader(CourseSpecialTopicFragment fragment, int specialTopicId) {
        this.fragment = fragment;
        this.topicId = specialTopicId;
    }

    @Override
    public final List<?> loadPage(int pageIndex) {
        WwkList list = WwkServiceImpl.getInstance().getDailyPractice(topicId, pageIndex);
        // A null response gives null rather than an empty list, so callers have to handle null.
        return list == null ? null : list.getList();
    }
}
