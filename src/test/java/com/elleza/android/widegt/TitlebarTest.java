/*
 * Adds a Titlebar to a host activity, gives it three entries with a listener that records picks,
 * and opens the title's drop-down. The drop-down is reached through the private dropdownPopup
 * field of popupHelper. Picking an entry must report it, make it the title, put the old title into
 * its slot and close the drop-down.
 */
package com.elleza.android.widegt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.view.ZoomImageViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** The title drop-down switcher: picking an entry makes it the title and the old title an entry. */
@RunWith(RobolectricTestRunner.class)
public class TitlebarTest {

	/** the drop-down the title opens (the PopupManager keeps it to itself) */
	private static PopupWindow dropdown(Titlebar bar) throws Exception {
		// Reflection ties this test to the field name dropdownPopup; renaming that field makes it
		// fail with NoSuchFieldException.
		java.lang.reflect.Field f = bar.popupHelper.getClass().getDeclaredField("dropdownPopup");
		f.setAccessible(true);
		return (PopupWindow) f.get(bar.popupHelper);
	}

	@Test
	public void pickingAnEntrySwapsItWithTheTitle() throws Exception {
		ZoomImageViewActivity activity = Robolectric.buildActivity(ZoomImageViewActivity.class).setup().get();
		Titlebar bar = new Titlebar(activity);
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(bar);
		final List<String> picked = new ArrayList<String>();
		bar.setTitleItems(new String[] { "全部", "我的班级", "我的群组" }, new OnValuePickedListener() {
			@Override
			public void onValuePicked(String s) {
				picked.add(s);
			}
		});
		// The first of the given entries becomes the starting title.
		assertEquals("全部", bar.getTitleName());

		bar.getTitleTv().performClick();
		PopupWindow dropdown = dropdown(bar);
		assertTrue(dropdown.isShowing());
		LinearLayout entries = (LinearLayout) dropdown.getContentView().findViewById(R.id.titlebar_titlePopup_list);
		// entries and dividers alternate
		assertEquals(4, entries.getChildCount());
		// Index 2 is the second entry, since entries sit at 0 and 2 with dividers at 1 and 3; the
		// current title 全部 is not listed.
		ViewGroup second = (ViewGroup) entries.getChildAt(2);
		assertEquals("我的群组", ((TextView) second.findViewById(R.id.tv)).getText().toString());

		second.performClick();
		// Idling the looper runs anything the pick posted before the title is checked.
		ShadowLooper.idleMainLooper();
		assertEquals("[我的群组]", picked.toString());
		assertEquals("我的群组", bar.getTitleName());
		// The old title takes over the slot of the entry that was picked.
		assertEquals("全部", ((TextView) second.findViewById(R.id.tv)).getText().toString());
		assertFalse(dropdown.isShowing());
	}
}
