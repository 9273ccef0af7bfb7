/*
 * Exercises the profile screens against the in-memory backend returned by login. It covers another
 * user's profile card and menu, editing one's own profile through the date and province/city
 * pickers, an uploaded avatar on the home page's personal tab and in the zoom view, a friend's
 * activity list, and the list of topics a user started. The editing test changes the shared
 * backend user record and puts back the gender, birthdate and area fields in a finally block, so
 * later tests see the fixture state. Helpers count the expected activity entries straight from the
 * backend tables, read text views, and click picker rows the way a tap does.
 */
package com.elleza.android.module.personal.view;

import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.TestBackend;
import com.elleza.android.app.StuApp;
import com.elleza.android.app.view.ZoomImageViewActivity;
import com.elleza.android.module.discuss.service.model.Topic;
import com.elleza.android.module.homepage.HomePageBaseActivity;
import com.elleza.android.module.personal.service.impl.CityService;
import com.elleza.android.widegt.WjPullToRefreshListView;
import com.elleza.backend.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** The profile page: another user's card, and the own profile edited with birthdate and city. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoFragmentTest {

	/**
	 * Backend handed back by login; tests read its tables to work out expected values and edit its
	 * records to undo their own changes.
	 */
	private BackendServer server;

	@Before
	public void setUp() {
		server = TestBackend.login();
	}

	@Test
	public void anotherUsersProfileShowsTheirCardAndMenu() throws Exception {
		// The "id" extra selects whose profile is shown; here it is another student, so the card,
		// the friend button and the hidden-info prompt are expected.
		Intent intent = new Intent().putExtra("id", TestBackend.STUDENT2_ID);
		PersonalInfoFragmentActivity activity = Robolectric
				.buildActivity(PersonalInfoFragmentActivity.class, intent).setup().get();
		// Fields are looked up from the root view because they belong to fragments inside the
		// activity, not to its own layout.
		View root = activity.findViewById(R.id.personal_info_main_top_rl).getRootView();
		waitFor(() -> "王芳".equals(text(root, R.id.personal_info_main_name)));
		assertEquals("高二（1）班", text(root, R.id.personal_info_main_class));
		assertEquals("实验中学", text(root, R.id.personal_info_main_school));
		PersonalInfoFragment profile = (PersonalInfoFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("main");
		// a friend: the button offers to end the friendship
		assertTrue(profile.isFriend);
		assertEquals(View.VISIBLE, profile.rightButton.getVisibility());
		// 王芳 keeps her profile to herself
		waitFor(() -> "该用户未公开信息".equals(text(root, R.id.personal_info_main_base_hide_prompt)));

		// the menu opens her activity
		ListView menu = (ListView) root.findViewById(R.id.personal_list);
		// The last adapter row is the activity entry; its view is built from the adapter and
		// clicked directly, so no layout pass is needed.
		menu.getAdapter().getView(menu.getAdapter().getCount() - 1, null, menu).performClick();
		Intent dynamics = shadowOf(activity).getNextStartedActivity();
		assertEquals(PersonalInfoDynamicActivity.class.getName(), dynamics.getComponent().getClassName());
		assertEquals(TestBackend.STUDENT2_ID, dynamics.getIntExtra("id", 0));
	}

	@Test
	public void ownProfileIsEditedWithBirthdateAndCity() throws Exception {
		// A deep copy is taken before any edit, so the finally block can put the original values
		// back even if an assertion fails midway.
		JsonObject saved = server.user(TestBackend.STUDENT_ID).deepCopy();
		// the own profile lives in the home page, which its menu page relies on
		FragmentActivity activity = Robolectric.buildActivity(HomePageBaseActivity.class).setup().get();
		// The fragment is added by hand under the tag "main", the same tag the other-user test
		// looks up.
		PersonalInfoFragment profile = new PersonalInfoFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile, "main").commit();
		// Runs the commit at once so that getView returns the built view on the next line.
		activity.getSupportFragmentManager().executePendingTransactions();
		try {
			View root = profile.getView();
			waitFor(() -> "李明".equals(text(root, R.id.personal_info_main_name)));
			PersonalInfoMainBaseFragment edit = profile.editFragment;
			// Waiting for cityCode makes sure the area data has loaded before the province and
			// city pickers are used.
			waitFor(() -> edit.cityCode != null);
			// the sections are measured and folded 50 ms after the page is built
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

			// The first click on the right button enters edit mode, which is page 1 of the pager;
			// the second click further down saves.
			profile.rightButton.performClick();
			assertTrue(profile.isEditing());
			assertEquals(1, profile.viewPager.getCurrentItem());

			((RadioButton) root.findViewById(R.id.radioFemale)).setChecked(true);

			root.findViewById(R.id.et_year).performClick();
			DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
			// DatePicker months are zero-based, so year 2003, month 4, day 6 is shown and saved as
			// 2003-05-06.
			date.updateDate(2003, 4, 6);
			date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Lets the positive button's callback run before the field is read.
			ShadowLooper.idleMainLooper();
			assertEquals("2003-05-06", text(root, R.id.et_year));

			// province 广东省 (the third), then its second city 深圳
			root.findViewById(R.id.et_province).performClick();
			// Positions are zero-based: 2 picks the third province, and 1 picks the second city of
			// that province.
			pick((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_province), 2);
			assertEquals("广东省", text(root, R.id.et_province));
			root.findViewById(R.id.et_city).performClick();
			pick((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_city), 1);
			assertEquals("深圳", text(root, R.id.et_city));

			profile.rightButton.performClick();
			// Leaving edit mode marks the end of the save, so the backend record is read only
			// after that.
			waitFor(() -> !profile.isEditing());
			JsonObject user = server.user(TestBackend.STUDENT_ID);
			// Checking the female radio button is saved as gender 2.
			assertEquals(2, user.get("gender").getAsInt());
			assertEquals("2003-05-06", user.get("birthdate").getAsString());
			assertEquals("101280601", user.getAsJsonObject("userArea").get("cityCode").getAsString());
			assertEquals("广东省", user.getAsJsonObject("userArea").get("provinceName").getAsString());
		} finally {
			// Each key is removed and re-added only if the saved copy had it, so a field that was
			// absent before the test stays absent.
			JsonObject user = server.user(TestBackend.STUDENT_ID);
			for (String key : new String[] { "gender", "birthdate", "userArea" }) {
				user.remove(key);
				if (saved.has(key)) {
					user.add(key, saved.get(key));
				}
			}
		}
	}

	@Test
	public void uploadedAvatarShowsOnThePersonalTabAndZooms() throws Exception {
		// A 40×30 PNG is written to the cache dir; its width of 40 identifies it when it shows up
		// later.
		File picture = new File(StuApp.getInstance().getCacheDir(), "avatar.png");
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(picture)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The avatar is uploaded through the service before the home page is built, so the first
		// load already sees the new picture.
		assertTrue(new CityService().updateProfile(1, "", "", picture));

		HomePageBaseActivity home = Robolectric.buildActivity(HomePageBaseActivity.class).setup().get();
		((ViewGroup) home.findViewById(R.id.homepage_tabs)).getChildAt(3).performClick();
		home.getSupportFragmentManager().executePendingTransactions();
		PersonalInfoFragment profile = (PersonalInfoFragment) home.getSupportFragmentManager()
				.findFragmentByTag("home_tab_3");
		// An intrinsic width of 40 tells the uploaded picture apart from any default head image.
		waitFor(() -> profile.headView.getDrawable() != null && profile.headView.getDrawable().getIntrinsicWidth() == 40);

		profile.headView.performClick();
		Intent zoom = shadowOf(home).getNextStartedActivity();
		// Robolectric does not start the recorded activity by itself, so the zoom screen is built
		// from that intent to carry its extras.
		ZoomImageViewActivity big = Robolectric.buildActivity(ZoomImageViewActivity.class, zoom).setup().get();
		ImageView image = (ImageView) big.findViewById(R.id.image);
		waitFor(() -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() == 40);
	}

	@Test
	public void dynamicsListAFriendsActivityAndOpenTheCourse() throws Exception {
		Intent intent = new Intent().putExtra("id", TestBackend.STUDENT2_ID);
		PersonalInfoDynamicActivity activity = Robolectric
				.buildActivity(PersonalInfoDynamicActivity.class, intent).setup().get();
		ListView list = ((WjPullToRefreshListView) activity.findViewById(R.id.personal_info_main_dynamic_list))
				.getRefreshableView();
		// the courses joined, the topics started and the friendships, as the server holds them
		int expected = Math.min(10, activities(TestBackend.STUDENT2_ID));
		waitFor(() -> trends(list).getCount() == expected);
		DynamicTrendsAdapter trends = trends(list);
		int course = -1;
		// Keeps the index of the last entry of type 1, the kind whose getCourse is read below; the
		// test presumes the fixture has one.
		for (int i = 0; i < expected; i++) {
			if (trends.getItem(i).getType() == 1) {
				course = i;
			}
		}
		View row = trends.getView(course, null, list);
		// The click position adds the header count because the pull-to-refresh list places its
		// headers before the adapter rows.
		list.getOnItemClickListener().onItemClick(list, row, course + list.getHeaderViewsCount(), 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(trends.getItem(course).getCourse().getId(), detail.getIntExtra("courseId", -1));
	}

	/**
	 * Counts the backend rows that become activity entries: course selections whose course still
	 * exists, topics with that sender, and friendships naming the user on either side. For
	 * example, 2 selections with one course missing, 1 topic and 1 friendship give 3.
	 */
	private int activities(int uid) {
		int n = 0;
		for (JsonElement e : server.table("course_selections")) {
			JsonObject sel = e.getAsJsonObject();
			if (sel.get("uid").getAsInt() == uid && server.find("courses", sel.get("courseId").getAsInt()) != null) {
				n++;
			}
		}
		for (JsonElement e : server.table("topics")) {
			// The has check skips topics that have no senderId, for which get would return null.
			if (e.getAsJsonObject().has("senderId") && e.getAsJsonObject().get("senderId").getAsInt() == uid) {
				n++;
			}
		}
		for (JsonElement e : server.table("friendships")) {
			if (e.getAsJsonObject().get("a").getAsInt() == uid || e.getAsJsonObject().get("b").getAsInt() == uid) {
				n++;
			}
		}
		return n;
	}

	private static DynamicTrendsAdapter trends(ListView list) {
		return (DynamicTrendsAdapter) TestBackend.adapter(list);
	}

	@Test
	public void topicsStartedListOnlyThatPersonsTopicsOnTwoPages() throws Exception {
		// 王芳's profile → 我发起的: her topics 3 and 5
		Intent intent = new Intent().putExtra("id", TestBackend.STUDENT2_ID);
		PersonalDiscussActivity activity = Robolectric.buildActivity(PersonalDiscussActivity.class, intent).setup()
				.get();
		ShadowLooper.idleMainLooper();
		// The pager holds two pages; the second is reached through the right tab further down.
		assertEquals(2, activity.discussPager.getAdapter().getCount());
		ListView topics = TestBackend.listIn(activity.fragments.get(0).getView());
		waitFor(() -> TestBackend.rows(topics) > 0);
		// Exactly the two fixture topics of that user are listed, and each one's sender is checked
		// so that no other user's topic slips in.
		assertEquals(2, TestBackend.rows(topics));
		for (int i = 0; i < 2; i++) {
			assertEquals(TestBackend.STUDENT2_ID,
					((Topic) TestBackend.adapter(topics).getItem(i)).getSender().getId());
		}
		activity.findViewById(R.id.right).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(1, activity.discussPager.getCurrentItem());
		assertTrue(activity.findViewById(R.id.right).isSelected());
	}

	private static void pick(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		// performItemClick goes through the list's item-click listener, the same path a tap takes;
		// the idle then lets the dialog react and close.
		list.performItemClick(row, position, list.getAdapter().getItemId(position));
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Every id passed here must name a TextView in that view tree, or the cast throws.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
