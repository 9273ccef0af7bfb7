/*
 * setHeadView moves the HeadView into a FrameLayout that takes its place in the parent, with a
 * BadgeView as a sibling shown only for role T. A tap opens the profile of the user set last. The
 * test checks the wrapping against a LinearLayout row, switches the same avatar from a teacher to
 * a student, and reads the intent the tap records.
 */
package com.elleza.android.widegt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elleza.android.app.Role;
import com.elleza.android.app.model.User;
import com.elleza.android.app.view.ZoomImageViewActivity;
import com.elleza.android.module.personal.view.PersonalInfoFragmentActivity;
import com.readystatesoftware.viewbadger.BadgeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The avatar: teachers carry a badge, and a tap opens the user's profile. */
@RunWith(RobolectricTestRunner.class)
public class HeadViewTest {

	/**
	 * Returns the first BadgeView among the avatar's siblings in the wrapping frame, or null when
	 * there is none.
	 */
	private static BadgeView badgeOf(HeadView head) {
		ViewGroup frame = (ViewGroup) head.getParent();
		for (int i = 0; i < frame.getChildCount(); i++) {
			if (frame.getChildAt(i) instanceof BadgeView) {
				return (BadgeView) frame.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void teacherGetsABadgeStudentNotAndATapOpensTheProfile() {
		ZoomImageViewActivity activity = Robolectric.buildActivity(ZoomImageViewActivity.class).setup().get();
		LinearLayout row = new LinearLayout(activity);
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(row);
		HeadView head = new HeadView(activity);
		// The avatar sits in a plain row first, so the test can see whether the frame takes its
		// slot there.
		row.addView(head, new LinearLayout.LayoutParams(80, 80));

		head.setHeadView(new User(1, "张老师", "", Role.fromLabel("T"), 1));
		// the badge sits over the avatar, which keeps its place in the row
		assertTrue(head.getParent() instanceof FrameLayout);
		// The frame's parent is the original row, so the avatar keeps its place in the layout.
		assertEquals(row, head.getParent().getParent());
		BadgeView badge = badgeOf(head);
		assertEquals(View.VISIBLE, badge.getVisibility());

		head.setHeadView(new User(2, "李明", "", Role.fromLabel("S"), 1));
		// The badge found for the teacher is the one switched to GONE for the student.
		assertEquals(View.GONE, badge.getVisibility());

		head.performClick();
		Intent profile = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(PersonalInfoFragmentActivity.class.getName(), profile.getComponent().getClassName());
		// The profile opened carries id 2, the user set last, not the teacher set first.
		assertEquals(2, profile.getIntExtra("id", 0));
	}
}
