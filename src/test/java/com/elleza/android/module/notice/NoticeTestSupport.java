/*
 * Static helpers shared by the notice and news tests: finding the list inside a fragment's view,
 * firing a long press through the list's own listener, and filtering a backend table by an integer
 * field.
 */
package com.elleza.android.module.notice;

import static com.elleza.android.TestBackend.row;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elleza.android.widegt.WjPullToRefreshListView;
import com.elleza.backend.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowLooper;

/** Shared steps of the notice and news screen tests. */
public final class NoticeTestSupport {

	private NoticeTestSupport() {
	}

	/** the ListView of a fragment whose own view is a WjPullToRefreshListView */
	public static ListView listOf(Fragment f) {
		View v = f.getView();
		// support-v4 wraps a fragment's own view in a NoSaveStateFrameLayout
		if (!(v instanceof WjPullToRefreshListView)) {
			v = ((ViewGroup) v).getChildAt(0);
		}
		return ((WjPullToRefreshListView) v).getRefreshableView();
	}

	/** a long press on the row, as the list reports it */
	public static void longPress(ListView list, int position) {
		View row = row(list, position);
		AdapterView.OnItemLongClickListener listener = list.getOnItemLongClickListener();
		// The listener gets the adapter position, which counts the header views, and the data
		// position as the id. For example, with one header, data row 2 is passed as position 3 and
		// id 2.
		listener.onItemLongClick(list, row, position + list.getHeaderViewsCount(), position);
		// Runs the work the listener queued on the main looper before returning, so a dialog it
		// shows can be found by the caller.
		ShadowLooper.idleMainLooper();
	}

	/** the table's rows whose field has the value */
	public static java.util.List<JsonObject> where(BackendServer server, String table, String field, int value) {
		java.util.List<JsonObject> found = new java.util.ArrayList<JsonObject>();
		for (JsonElement e : server.table(table)) {
			JsonObject o = e.getAsJsonObject();
			// Rows without the field are skipped; a field that is present must hold a number, or
			// getAsInt throws.
			if (o.has(field) && o.get(field).getAsInt() == value) {
				found.add(o);
			}
		}
		return found;
	}
}
