/*
 * Opens the home page as a logged-in user, switches to tab 4 and finds the circle fragment by its
 * tag home_tab_4. It then checks that the fragment's pageIndicator field is the indicator inside
 * the fragment's own view and not another view with the same id elsewhere in the activity.
 */
package com.elleza.android.module.discuss.view;

import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.ViewGroup;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.android.module.homepage.HomePageBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The circle tab (tab 4 of the home page): the pager of recommended circles. */
@RunWith(RobolectricTestRunner.class)
public class DiscussMainFragmentTest {

	@Test
	public void recommendedPagerDotsAreTheTabsOwn() throws Exception {
		TestBackend.login();
		HomePageBaseActivity home = Robolectric.buildActivity(HomePageBaseActivity.class, new Intent()).setup().get();
		((ViewGroup) home.findViewById(R.id.homepage_tabs)).getChildAt(4).performClick();
		waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("home_tab_4") != null);
		DiscussMainFragment circles = (DiscussMainFragment) home.getSupportFragmentManager().findFragmentByTag("home_tab_4");
		// Waiting for the pager's adapter means the fragment has built its pager before the
		// indicator field is compared.
		waitFor(() -> circles.pager != null && circles.pager.getAdapter() != null);
		// 首页 (tab 0) has an indicator of the same id in the same activity
		assertSame(circles.getView().findViewById(R.id.indicator), circles.pageIndicator);
	}
}
