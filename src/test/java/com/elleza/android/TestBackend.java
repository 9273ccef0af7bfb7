/*
 * Static helpers for Robolectric tests. start() ties the in-process backend to the current
 * application and resets state once per application; login() builds on start(); waitFor() drives
 * the main looper; the list helpers reach adapter rows and clicks without a layout pass. The only
 * state kept here is lastApp, which is how start() tells a new test from a later call in the same
 * test.
 */
package com.elleza.android;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elleza.android.app.CacheStore;
import com.elleza.android.app.DatabaseHelper;
import com.elleza.android.app.StuApp;
import com.elleza.android.app.eventbus.EventBusProvider;
import com.elleza.android.module.course.service.impl.CourseServiceImpl;
import com.elleza.android.module.course.service.impl.WwkServiceImpl;
import com.elleza.android.module.courseware.service.impl.CourseWareServiceImpl;
import com.elleza.android.module.discuss.service.impl.CircleServiceImpl;
import com.elleza.android.module.discuss.service.impl.TopicServiceImpl;
import com.elleza.android.module.friend.service.impl.FriendServiceImpl;
import com.elleza.android.module.main.service.account.UserServiceImpl;
import com.elleza.android.module.mygroup.service.impl.MyGroupServiceImpl;
import com.elleza.android.module.news.service.impl.NewsServiceImpl;
import com.elleza.android.module.notice.service.impl.NoticeServiceImpl;
import com.elleza.android.module.personal.service.impl.CityService;
import com.elleza.backend.BackendServer;
import com.squareup.otto.Bus;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/**
 * Test helper: the backend replacement (stubs/com/elleza/backend) for Robolectric tests.
 * start() starts it once and points ApiClient at it (system property elleza.api.url); login()
 * logs a seeded user in through UserServiceImpl, which stores id and token in StuApp's user holder,
 * so later calls carry a valid uid/t.
 *
 * Seeded users (stubs/com/elleza/backend/seed.json): 1 teacher 张老师, 2 student 李明, 3 student 王芳.
 * Service singletons (XxxServiceImpl.getInstance()) keep the user holder of the application they
 * were first created under; each test has a new application, so start() drops them and they are
 * made again under this test's user. Other static state of the app outlives a test as well, so
 * start() also puts it as a new process has it: CourseServiceImpl's selected-course set and its
 * changed flag, the database helper and its DAOs, and the subscribers of EventBusProvider's bus
 * (the screens of earlier tests).
 * And it sets the host up as a phone: external storage mounted, free space reported (StatFs).
 *
 * waitFor() is the one wait of all tests: main-looper work runs while background threads finish.
 * The list and exercise-page steps below are shared by the screen tests.
 */
public final class TestBackend {

	/**
	 * Phone, password and id of each seeded user; they must match the seed, or login() fails with
	 * an AssertionError.
	 */
	public static final String TEACHER_PHONE = "13800000001";
	public static final String TEACHER_PASSWORD = "teach123";
	public static final int TEACHER_ID = 1;
	public static final String STUDENT_PHONE = "13800000002";
	public static final String STUDENT_PASSWORD = "study123";
	public static final int STUDENT_ID = 2;
	public static final String STUDENT2_PHONE = "13800000003";
	public static final String STUDENT2_PASSWORD = "study456";
	public static final int STUDENT2_ID = 3;

	private TestBackend() {
	}

	/**
	 * The application seen by the last start(). Each test gets a new one, so a change of identity
	 * marks a new test; it is held as Object because it is only compared.
	 */
	private static Object lastApp;

	/**
	 * The running server (started on first use), ApiClient pointed at it. The first call in a test
	 * (a new Application) puts the server's state back to the seed, so tests don't see each other's
	 * posts; later calls in the same test keep the state.
	 */
	public static BackendServer start() {
		BackendServer server = BackendServer.start();
		StuApp app = StuApp.getInstance();
		// Reference comparison: the same application means the same test, so its server posts and
		// cached objects are kept.
		if (app != lastApp) {
			lastApp = app;
			server.reset();
			// the host as a phone: external storage mounted, 4 GB free of 8 GB there and in the app's own data
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
			ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2097152, 1048576, 1048576);
			ShadowStatFs.registerStats(app.getDataDir(), 2097152, 1048576, 1048576);
			try {
				// Clearing each class's static instance field makes its getInstance() build a new
				// object under this application's user holder. Every class in SERVICES must
				// declare a field named instance, or getDeclaredField throws and the test fails.
				for (Class<?> service : SERVICES) {
					Field instance = service.getDeclaredField("instance");
					instance.setAccessible(true);
					// The object argument is ignored for a static field, so null is passed.
					instance.set(null, null);
				}
				// a new process: no course selection changed yet, the selected set not loaded
				Field dirty = CourseServiceImpl.class.getDeclaredField("dirty");
				dirty.setAccessible(true);
				dirty.setBoolean(null, false);
				Field selectedIds = CourseServiceImpl.class.getDeclaredField("selectedIds");
				selectedIds.setAccessible(true);
				((Set<?>) selectedIds.get(null)).clear();
				// a new process on a new device: the database (and the DAOs kept on it) of this
				// test's own application, not the one an earlier test filled
				for (Class<?> holder : new Class<?>[] { DatabaseHelper.class, CacheStore.class,
						Class.forName("com.elleza.android.app.download.DownloadInfoDao") }) {
					// DatabaseHelper keeps its singleton in instance and the other holders keep
					// theirs in dao; any holder added to the array must follow this naming.
					Field f = holder.getDeclaredField(holder == DatabaseHelper.class ? "instance" : "dao");
					f.setAccessible(true);
					f.set(null, null);
				}
				// the event bus is static: drop the subscribers of earlier tests' screens, which
				// were never destroyed and would still react to this test's events
				Field bus = EventBusProvider.class.getDeclaredField("BUS_MAIN");
				bus.setAccessible(true);
				for (String map : new String[] { "handlersByType", "producersByType" }) {
					// Otto's Bus keeps its subscribers in these two maps. Clearing both drops
					// every handler and producer at once without an unregister call per object.
					Field f = Bus.class.getDeclaredField(map);
					f.setAccessible(true);
					((Map<?, ?>) f.get(bus.get(null))).clear();
				}
			} catch (ReflectiveOperationException e) {
				// Any reflection failure, such as a renamed field, stops the test at once rather
				// than letting it run on state from an earlier test.
				throw new AssertionError(e);
			}
		}
		return server;
	}

	private static final Class<?>[] SERVICES = { UserServiceImpl.class, CourseServiceImpl.class,
			WwkServiceImpl.class, CourseWareServiceImpl.class, CircleServiceImpl.class, TopicServiceImpl.class,
			FriendServiceImpl.class, MyGroupServiceImpl.class, NewsServiceImpl.class, NoticeServiceImpl.class,
			CityService.class };

	/** logs the seeded student 李明 (id 2) in; returns the server */
	public static BackendServer login() {
		return login(STUDENT_PHONE, STUDENT_PASSWORD);
	}

	/** logs the seeded teacher 张老师 (id 1) in; returns the server */
	public static BackendServer loginTeacher() {
		return login(TEACHER_PHONE, TEACHER_PASSWORD);
	}

	/** logs a user in through UserServiceImpl into StuApp.getUserInfo(); fails on an error */
	public static BackendServer login(String phone, String password) {
		// start() comes first, so a new test's reset runs before the login and the login meets the
		// seeded data.
		BackendServer server = start();
		// A new UserServiceImpl is used rather than the singleton; it writes the id and token into
		// the current application's user holder, which the rebuilt singletons also use.
		String error = new UserServiceImpl().loginUser(phone, password, StuApp.getUserInfo());
		if (error != null) {
			throw new AssertionError("login " + phone + " failed: " + error);
		}
		return server;
	}

	/**
	 * Runs the work posted to the main looper (its clock moving on 20 ms a round, as the real time
	 * does) until the condition holds, while background threads finish meanwhile; then runs what
	 * is posted once more. Fails when the condition does not hold within 30 s.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		waitFor(30000, condition);
	}

	/** waitFor with a time limit of its own */
	public static void waitFor(long millis, Callable<Boolean> condition) throws Exception {
		// The limit is measured in wall-clock time, not the shadow looper's clock, because the
		// background threads it waits on run in real time.
		long end = System.currentTimeMillis() + millis;
		// The condition is checked before any looper work, so one that already holds returns after
		// a single final idle; an exception it throws propagates and fails the test.
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Each round advances the shadow clock and then sleeps the same time for real. At the
			// 30000 ms default that allows at most about 1500 rounds, fewer when the condition
			// itself is slow.
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			Thread.sleep(20);
		}
		// Runs whatever the last round's background work posted, such as view updates after a
		// callback.
		ShadowLooper.idleMainLooper();
	}

	/** the first ListView in the view tree, or null */
	public static ListView listIn(View view) {
		// Depth-first, with the root first and children in index order, so the first ListView in
		// that order is returned.
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView found = listIn(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** the list's own adapter, without the wrapper its header views put around it (null without one) */
	public static ListAdapter adapter(ListView list) {
		// A list with header or footer views wraps its adapter in HeaderViewListAdapter;
		// unwrapping gives positions that don't count the headers.
		ListAdapter adapter = list == null ? null : list.getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter()
				: adapter;
	}

	/** the number of rows the list's adapter has, -1 without an adapter */
	public static int rows(ListView list) {
		// -1 tells a list with no adapter apart from an empty adapter's 0.
		return adapter(list) == null ? -1 : adapter(list).getCount();
	}

	/** the row view the adapter builds for the position */
	public static View row(ListView list, int position) {
		// No convertView is passed, so this is a freshly built view, not one the ListView may be
		// showing.
		return adapter(list).getView(position, null, list);
	}

	/** a tap on the row, as the list reports it */
	public static View tap(ListView list, int position) {
		View row = row(list, position);
		AdapterView.OnItemClickListener listener = list.getOnItemClickListener();
		// The listener gets the position shifted by the header count, as a real ListView reports
		// it: with one header, adapter position 2 arrives as 3. The id argument is the adapter
		// position.
		listener.onItemClick(list, row, position + list.getHeaderViewsCount(), position);
		// Runs what the click posted before the row is returned.
		ShadowLooper.idleMainLooper();
		return row;
	}

	/** ticks the option of a multiple-choice question page (ExerciseEditFragment) and returns its box */
	public static CheckBox check(View page, int optionId) {
		LinearLayout group = (LinearLayout) page.findViewById(R.id.exercise_edit_item_checkBox_group);
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			// Each option box carries an int array tag whose index 1 holds the option id; children
			// that aren't CheckBoxes are skipped.
			if (v instanceof CheckBox && ((int[]) v.getTag())[1] == optionId) {
				((CheckBox) v).setChecked(true);
				return (CheckBox) v;
			}
		}
		// When no box has that id, the test fails and names the id asked for.
		throw new AssertionError("no option " + optionId);
	}
}
