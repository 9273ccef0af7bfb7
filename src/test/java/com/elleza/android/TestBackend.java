package com.elleza.android;

import com.elleza.android.app.StuApp;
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

import java.lang.reflect.Field;

/**
 * Test helper: the backend replacement (stubs/com/elleza/backend) for Robolectric tests.
 * start() starts it once and points ApiClient at it (system property elleza.api.url); login()
 * logs a seeded user in through UserServiceImpl, which stores id and token in StuApp's user holder,
 * so later calls carry a valid uid/t.
 *
 * Seeded users (stubs/com/elleza/backend/seed.json): 1 teacher 张老师, 2 student 李明, 3 student 王芳.
 * Service singletons (XxxServiceImpl.getInstance()) keep the user holder of the application they
 * were first created under; each test has a new application, so start() drops them and they are
 * made again under this test's user.
 */
public final class TestBackend {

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

	private static Object lastApp;

	/**
	 * The running server (started on first use), ApiClient pointed at it. The first call in a test
	 * (a new Application) puts the server's state back to the seed, so tests don't see each other's
	 * posts; later calls in the same test keep the state.
	 */
	public static BackendServer start() {
		BackendServer server = BackendServer.start();
		Object app = StuApp.getInstance();
		if (app != lastApp) {
			lastApp = app;
			server.reset();
			for (Class<?> service : SERVICES) {
				try {
					Field instance = service.getDeclaredField("instance");
					instance.setAccessible(true);
					instance.set(null, null);
				} catch (ReflectiveOperationException e) {
					throw new AssertionError(e);
				}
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
		BackendServer server = start();
		String error = new UserServiceImpl().loginUser(phone, password, StuApp.getUserInfo());
		if (error != null) {
			throw new AssertionError("login " + phone + " failed: " + error);
		}
		return server;
	}
}
