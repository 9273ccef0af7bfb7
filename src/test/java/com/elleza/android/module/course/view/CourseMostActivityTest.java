/*
 * Opens the generated CourseMostActivity_ through the intent Navigator.startCourseMost starts from
 * a plain activity, then checks it against the courses seeded in the test backend.
 * CourseTestSupport is created fresh for each test and restored afterwards, since adding a course
 * changes backend state. Lists load in the background, so assertions poll with waitFor, and ids
 * reduces a course list to its ids so order can be compared.
 */
package com.elleza.android.module.course.view;

import static com.elleza.android.module.course.view.CourseTestSupport.ids;
import static com.elleza.android.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.elleza.android.R;
import com.elleza.android.app.CacheStore;
import com.elleza.android.module.navigation.Navigator;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The course catalogue (CourseMostActivity_) as Navigator.startCourseMost opens it: the open
 * courses, the sort tabs, the category popup, adding a course from a row, and the search.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseMostActivityTest {

	private CourseTestSupport support;

	@Before
	public void setUp() {
		support = new CourseTestSupport();
	}

	@After
	public void tearDown() {
		support.restore();
	}

	/**
	 * A bare Activity is enough as the starting screen; its next started intent carries whatever
	 * startCourseMost puts in, so the catalogue opens as it does in the app.
	 */
	private CourseMostActivity_ open() throws Exception {
		android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		Navigator.startCourseMost(home);
		Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
		return Robolectric.buildActivity(CourseMostActivity_.class, intent).setup().get();
	}

	@Test
	public void listsTheOpenCoursesNewestFirstAndSortsByDownloads() throws Exception {
		CourseMostActivity_ activity = open();
		// seeded public courses 1, 2, 3, 5; newest (highest id) first
		waitFor(() -> ids(activity.courses).equals(Arrays.asList(5, 3, 2, 1)));
		assertEquals("最新课程", activity.titlebar.getTitleTv().getText().toString());

		// the title opens the sort menu
		activity.titlebar.getTitleTv().performClick();
		// The sort menu is a PopupWindow that the shadow application keeps as the latest one; the
		// label's parent is the clickable item, so the click goes there.
		View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((View) find(menu, "最多下载").getParent()).performClick();
		waitFor(() -> ids(activity.courses).equals(Arrays.asList(2, 5, 1, 3)));
		// a selected course offers removal, the others adding
		assertEquals(1, activity.courses.get(2).getSelected());
		assertEquals(0, activity.courses.get(0).getSelected());
	}

	@Test
	public void categoryFromThePopupFiltersTheList() throws Exception {
		// a new device shows the categories that the first opening fetched in the background
		open();
		// The first opening writes the categories to CacheStore in the background, and the second
		// opening reads them from there to fill the popup table.
		waitFor(() -> CacheStore.find(200002L) != null);
		CourseMostActivity_ activity = open();
		waitFor(() -> activity.courses.size() == 4);
		TableLayout table = (TableLayout) activity.categoryPopupView;
		waitFor(() -> table.getChildCount() > 0);

		// The title bar's text button shows the category popup before a cell is tapped.
		activity.titlebar.getTxtBtn().performClick();
		TextView computer = cell(table, "计算机");
		computer.performClick();
		assertEquals("计算机", activity.categoryText.getText().toString());
		// Of the seeded open courses, only course 5 is in that category.
		waitFor(() -> ids(activity.courses).equals(Arrays.asList(5)));
	}

	@Test
	public void addButtonSelectsTheCourse() throws Exception {
		CourseMostActivity_ activity = open();
		waitFor(() -> activity.courses.size() == 4);
		// The row is found by course id because the list is ordered newest first; building it
		// through adapter.getView attaches the operate button's click handler.
		int row = ids(activity.courses).indexOf(3);
		View view = activity.adapter.getView(row, null, (ViewGroup) activity.findViewById(R.id.content_fl));
		view.findViewById(R.id.imgoperate).performClick();

		waitFor(() -> activity.courses.get(row).getSelected() == 1);
		// The add is also checked on the backend through support.selected, not only in the row's
		// state.
		assertTrue(support.selected(2).contains(3));
		// The toast comes after the server call returns, so it is awaited separately.
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("添加成功, 可继续添加, 或去\"我的课程\"学习交流", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void searchOpensTheResultsOfTheKeyword() throws Exception {
		CourseMostActivity_ activity = open();
		activity.keywordInput.setText("数");
		activity.findViewById(R.id.btn_search).performClick();
		Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(MostSearchResultActivity_.class.getName(), intent.getComponent().getClassName());
		assertEquals("数", intent.getStringExtra("extra_keyword"));

		// The result screen is built from the captured intent, so the keyword reaches it only
		// through extra_keyword.
		MostSearchResultActivity_ result = Robolectric.buildActivity(MostSearchResultActivity_.class, intent).setup().get();
		// 高等数学（上） and 数据结构, newest first
		waitFor(() -> ids(result.courses).equals(Arrays.asList(5, 2)));
		waitFor(() -> "共有2个搜索结果".equals(result.countText.getText().toString()));
	}

	/**
	 * Depth-first search through the view tree for a TextView whose text equals the label; returns
	 * null when nothing matches.
	 */
	private static TextView find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				TextView found = find(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Scans rows and then cells in order, reading each cell's label from its child with id text; a
	 * missing category fails the test.
	 */
	private static TextView cell(TableLayout table, String name) {
		for (int r = 0; r < table.getChildCount(); r++) {
			TableRow row = (TableRow) table.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++) {
				TextView text = (TextView) row.getChildAt(c).findViewById(R.id.text);
				if (name.equals(text.getText().toString())) {
					return text;
				}
			}
		}
		throw new AssertionError("no category " + name);
	}
}
