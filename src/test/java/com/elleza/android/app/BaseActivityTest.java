/*
 * Checks that BaseActivity picks its skin colours from the shared user info's colour setting and
 * that a screen notices a changed setting when resumed. Setting 1 gives the classic colours and 0
 * the colourful ones, with ZoomImageViewActivity as a concrete BaseActivity. Because the setting
 * lives on StuApp's shared user info, each test sets it before building the activity.
 */
package com.elleza.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elleza.android.R;
import com.elleza.android.app.view.ZoomImageViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Themed screens: the colour setting picks the skin, and a changed setting restarts the screen. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	/**
	 * Resolves a colour resource to its int so it can be compared directly with what BaseActivity
	 * returns.
	 */
	private static int color(int res) {
		return StuApp.getInstance().getResources().getColor(res);
	}

	@Test
	public void classicSettingGivesTheClassicSkinAndOthersTheColorfulOne() {
		StuApp.getUserInfo().setColorSettings(1);
		ZoomImageViewActivity classic = Robolectric.buildActivity(ZoomImageViewActivity.class).setup().get();
		assertEquals(color(R.color.skin_classic_normal), BaseActivity.getSkinColor(classic));
		assertEquals(color(R.color.skin_classic_selected), classic.resolveSkinColor(49));

		StuApp.getUserInfo().setColorSettings(0);
		ZoomImageViewActivity colorful = Robolectric.buildActivity(ZoomImageViewActivity.class).setup().get();
		assertEquals(color(R.color.skin_colorful_normal), BaseActivity.getSkinColor(colorful));
		assertEquals(color(R.color.skin_colorful_group), colorful.resolveSkinColor(50));
	}

	@Test
	public void changedColourSettingRestartsTheScreenOnResume() {
		StuApp.getUserInfo().setColorSettings(1);
		Intent intent = new Intent(StuApp.getInstance(), ZoomImageViewActivity.class).putExtra("url", "file:///none.png");
		ActivityController<ZoomImageViewActivity> controller = Robolectric.buildActivity(ZoomImageViewActivity.class, intent).setup();
		ZoomImageViewActivity activity = controller.get();

		// resuming with the same setting keeps the screen
		controller.pause().resume();
		assertFalse(activity.isFinishing());
		assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());

		// The setting changes while the screen is paused, so the following resume sees a value
		// different from the one the screen was built with.
		controller.pause();
		StuApp.getUserInfo().setColorSettings(2);
		controller.resume();

		// The screen finishes itself and starts a fresh copy of itself instead of recolouring in
		// place.
		assertTrue(activity.isFinishing());
		Intent restarted = Shadows.shadowOf(activity).getNextStartedActivity();
		assertNotNull(restarted);
		assertEquals(ZoomImageViewActivity.class.getName(), restarted.getComponent().getClassName());
		// The new start reuses the original intent, so extras such as url survive it, and it
		// carries the no-animation flag.
		assertEquals("file:///none.png", restarted.getStringExtra("url"));
		assertTrue((restarted.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
	}
}
