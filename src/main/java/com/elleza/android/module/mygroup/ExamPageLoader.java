/*
 * Delegates each page request to the owning fragment's loadExams, passing the page index through
 * unchanged.
 */
package com.elleza.android.module.mygroup;

import com.elleza.android.widegt.PageLoader2;

import java.util.List;

final class ExamPageLoader implements PageLoader2 {
    final ExamFragment owner;

    ExamPageLoader(ExamFragment owner) {
        this.owner = owner;
    }

    public final List loadPage(int pageIndex) {
        return owner.loadExams(pageIndex);
    }
}
