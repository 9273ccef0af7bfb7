/*
 * Feeds a ListPagerFragment from the Rows loader and watches an ArrayAdapter fill as pages arrive.
 * The fragment is shown in a bare FragmentActivity and loads page 1 by itself. Pulls are simulated
 * by calling ListRefreshListener directly. Since loading runs off the test thread, every check
 * polls the adapter's count through TestBackend.waitFor before asserting.
 */
package com.elleza.android.widegt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ArrayAdapter;

import com.elleza.android.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Paged pull-to-refresh list: page 1 on first show, next pages on pull-up, page 1 again on pull-down. */
@RunWith(RobolectricTestRunner.class)
public class ListPagerFragmentTest {

	/** pages of a fixed list of 25 rows, 10 a page; records the pages asked for */
	static final class Rows implements PageLoader2 {
		/**
		 * asked is read by the test while loadPage may run on another thread, so the list is
		 * synchronized.
		 */
		final List<Integer> asked = Collections.synchronizedList(new ArrayList<Integer>());
		/**
		 * total can be changed between pulls to make later pages shorter or the first page empty.
		 */
		int total = 25;

		@Override
		public List loadPage(int page) {
			asked.add(page);
			List<String> rows = new ArrayList<String>();
			// Page 3 with total 25 gives rows 20 to 24 (i runs up to min(25, 30)), and page 4
			// starts at 30, past 25, so it comes back empty.
			for (int i = (page - 1) * 10; i < Math.min(total, page * 10); i++) {
				rows.add("row" + i);
			}
			return rows;
		}
	}

	private static void waitFor(ArrayAdapter adapter, int count) throws Exception {
		TestBackend.waitFor(() -> adapter.getCount() == count);
		// Asserting after the wait turns a timeout into a clear mismatch of counts.
		assertEquals(count, adapter.getCount());
	}

	private static ListPagerFragment show(Rows rows, ArrayAdapter<String> adapter) {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		ListPagerFragment fragment = ListPagerFragment.newInstance(adapter, rows);
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		// Runs the commit now instead of on a later looper turn, so the fragment's view exists
		// when show returns.
		activity.getSupportFragmentManager().executePendingTransactions();
		ShadowLooper.idleMainLooper();
		return fragment;
	}

	@Test
	public void pagesAreAppendedOnPullUpAndStartOverOnPullDown() throws Exception {
		Rows rows = new Rows();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(org.robolectric.RuntimeEnvironment.getApplication(),
				android.R.layout.simple_list_item_1, new ArrayList<String>());
		ListPagerFragment fragment = show(rows, adapter);
		waitFor(adapter, 10);
		// The fragment must hand the list the adapter it was given, not a copy.
		assertSame(adapter, TestBackend.adapter(fragment.listView.getRefreshableView()));
		// The loading view is gone once the first page has arrived.
		assertEquals(View.GONE, fragment.loadingView.getVisibility());

		ListRefreshListener pull = new ListRefreshListener(fragment);
		pull.onPullUpToRefresh(fragment.listView);
		waitFor(adapter, 20);
		pull.onPullUpToRefresh(fragment.listView);
		waitFor(adapter, 25);
		assertEquals("row24", adapter.getItem(24));

		// past the last page nothing is added and the same page is asked again next time
		pull.onPullUpToRefresh(fragment.listView);
		pull.onPullUpToRefresh(fragment.listView);
		TestBackend.waitFor(() -> rows.asked.size() >= 5);
		// Pages 1 to 3 fill the list, and page 4 is asked twice because an empty page does not
		// advance the page number.
		assertEquals(java.util.Arrays.asList(1, 2, 3, 4, 4), rows.asked);
		assertEquals(25, adapter.getCount());

		// pull-down reloads page 1 in place of everything
		rows.total = 4;
		pull.onPullDownToRefresh(fragment.listView);
		waitFor(adapter, 4);
		assertEquals("row0", adapter.getItem(0));
	}

	@Test
	public void anEmptyFirstPageShowsTheEmptyNotice() throws Exception {
		Rows rows = new Rows();
		rows.total = 0;
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(org.robolectric.RuntimeEnvironment.getApplication(),
				android.R.layout.simple_list_item_1, new ArrayList<String>());
		ListPagerFragment fragment = show(rows, adapter);
		// The loading view leaving VISIBLE is the sign that the empty first load has finished.
		TestBackend.waitFor(() -> fragment.loadingView.getVisibility() != View.VISIBLE);
		View empty = fragment.listView.getRefreshableView().getEmptyView();
		assertEquals(ListEmptyView.class, empty.getClass());
		assertEquals("暂时无内容, 去最新话题看看吧~", ((ListEmptyView) empty).getTitleTv().getText().toString());
	}
}
