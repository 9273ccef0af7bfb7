/*
 * Checks the home page's tab bar against TABS, whose order is the order of the bar's children and
 * of the fragment tags that HomePageBaseActivity.tabTag returns. start builds the page through
 * HomePageLauncher with a requested tab, -1 for none, and drains the looper before returning it.
 * The tests walk every tab, ask the running page for the user's own profile, and press back twice.
 */
package com.elleza.android.module.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.android.app.StuApp;
import com.elleza.android.module.course.view.CourseMyGroupFragment;
import com.elleza.android.module.course.view.CourseSquareFragment2;
import com.elleza.android.module.discuss.view.DiscussHomeTabFragment;
import com.elleza.android.module.discuss.view.DiscussMainFragment;
import com.elleza.android.module.navigation.Navigator;
import com.elleza.android.module.news.view.NewsMainFragment;
import com.elleza.android.module.personal.view.PersonalInfoFragment;
import com.elleza.android.module.settings.view.SettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The home page: its tabs, the tab a caller asks for, and back twice to leave. */
@RunWith(RobolectricTestRunner.class)
public class HomePageBaseActivityTest {

	/**
	 * Index i is the fragment class expected behind tab button i; the bar must have exactly this
	 * many children.
	 */
	private static final Class<?>[] TABS = { CourseSquareFragment2.class, CourseMyGroupFragment.class,
			DiscussHomeTabFragment.class, PersonalInfoFragment.class, DiscussMainFragment.class,
			NewsMainFragment.class, SettingsFragment.class };

	@Before
	public void setUp() {
		TestBackend.login();
	}

	@Test
	public void eachTabShowsItsScreen() {
		HomePageBaseActivity activity = start(-1);
		ViewGroup tabBar = (ViewGroup) activity.findViewById(R.id.homepage_tabs);
		assertEquals(TABS.length, tabBar.getChildCount());
		// Tab 3's label comes from the logged-in user's word package, not a fixed string.
		assertEquals(StuApp.getUserInfo().getWordPackage().getMainTabbarPersonal(),
				((TextView) tabBar.getChildAt(3)).getText().toString());
		assertTrue(tabBar.getChildAt(0).isSelected());

		// Clicking from the last tab to the first means tab 0, selected at start, is hidden along
		// the way and selected again last.
		for (int i = TABS.length - 1; i >= 0; i--) {
			tabBar.getChildAt(i).performClick();
			ShadowLooper.idleMainLooper();
			assertTrue(tabBar.getChildAt(i).isSelected());
			for (int j = 0; j < TABS.length; j++) {
				Fragment tab = activity.getSupportFragmentManager().findFragmentByTag(HomePageBaseActivity.tabTag(j));
				// Exactly the clicked tab's fragment is shown; a tab not yet visited has no
				// fragment and is skipped, and any other must have its view hidden.
				if (j == i) {
					assertNotNull(tab);
					assertEquals(TABS[i], tab.getClass());
					assertTrue(TABS[i].getSimpleName(), tab.getView().isShown());
				} else if (tab != null) {
					assertFalse(tab.getView().isShown());
				}
			}
		}
	}

	@Test
	public void ownProfileSwitchesTheRunningHomePageToThePersonalTab() {
		// Starting on tab 1 makes the later switch to tab 3 show up as a change.
		HomePageBaseActivity activity = start(1);
		assertTrue(tab(activity, 1).isSelected());

		// Asking for the own profile through Navigator must switch this running page to tab 3.
		Navigator.startPersonalInfo(activity, StuApp.getUserInfo().getId());
		ShadowLooper.idleMainLooper();
		assertTrue(tab(activity, 3).isSelected());
		assertFalse(tab(activity, 1).isSelected());
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag(HomePageBaseActivity.tabTag(3))
				.getView().isShown());
	}

	@Test
	public void backTwiceLeavesTheHomePage() {
		HomePageBaseActivity activity = start(-1);
		activity.onBackPressed();
		// The first back only shows the toast and keeps the page; the second one finishes it.
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	private static View tab(HomePageBaseActivity activity, int index) {
		return ((ViewGroup) activity.findViewById(R.id.homepage_tabs)).getChildAt(index);
	}

	private static HomePageBaseActivity start(int tab) {
		Intent intent = new HomePageLauncher(RuntimeEnvironment.getApplication()).withTab(tab).intent;
		HomePageBaseActivity activity = Robolectric.buildActivity(HomePageBaseActivity.class, intent).setup().get();
		// Drains the main looper so work posted during setup runs before a test reads the page.
		ShadowLooper.idleMainLooper();
		return activity;
	}
}
