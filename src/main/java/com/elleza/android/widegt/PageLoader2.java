/*
 * Supplies one page of list items by page number, called off the main thread.
 */
package com.elleza.android.widegt;

import java.util.List;

public interface PageLoader2 {
	List loadPage(int page);
}
