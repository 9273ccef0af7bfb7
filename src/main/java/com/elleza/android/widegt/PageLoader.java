/*
 * Supplies one page of list items, numbered from 1; called on a background thread.
 */
package com.elleza.android.widegt;

import java.util.List;

/**
 * 分页加载器
 *
 */
public interface PageLoader {
    List<?> loadPage(int pageNumber);
}
