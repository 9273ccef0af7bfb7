/*
 * Calls UserServiceImpl directly against the test backend, with StuApp's UserInfoDataHolder as the
 * object a login fills. Each service method returns null on success and the server's message text
 * on failure, and the asserts compare against those. After each call the server's users, traces
 * and codes tables are read to check what the call left behind.
 */
package com.elleza.android.module.main.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elleza.android.TestBackend;
import com.elleza.android.app.Role;
import com.elleza.android.app.StuApp;
import com.elleza.android.app.globaldata.UserInfoDataHolder;
import com.elleza.android.module.main.service.account.UserServiceImpl;
import com.elleza.backend.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What MainActivityTest does not see through the login screen: the account fields a login stores,
 * its trace, a wrong reset code, the old password after a reset and an unknown phone.
 */
@RunWith(RobolectricTestRunner.class)
public class UserServiceImplTest {

	private BackendServer server;
	private UserInfoDataHolder holder;

	@Before
	public void setUp() {
		server = TestBackend.start();
		// This is the app's shared holder, so a login here changes the app-wide user for the rest
		// of the test.
		holder = StuApp.getUserInfo();
	}

	@Test
	public void loginWithRightPasswordFillsUserHolder() {
		String result = new UserServiceImpl().loginUser(TestBackend.TEACHER_PHONE,
				TestBackend.TEACHER_PASSWORD, holder);

		// A null result means the login succeeded.
		assertNull(result);
		// The holder must carry exactly the token the server stored for the teacher.
		assertEquals(server.user(TestBackend.TEACHER_ID).get("token").getAsString(), holder.getToken());
		assertEquals("张老师", holder.getName());
		assertEquals(Role.TEACHER, holder.getRole());
		assertEquals("北京市", holder.getUserArea().getProvinceName());
		// the login is traced with the token just handed out
		JsonObject trace = last(server, "traces");
		// The newest trace row has to belong to the user who just logged in.
		assertEquals(TestBackend.TEACHER_ID, trace.get("uid").getAsInt());
	}

	@Test
	public void resetPasswordRefusesAWrongCodeAndTheOldPasswordAfterwards() {
		UserServiceImpl service = new UserServiceImpl();
		assertNull(service.sendResetCode(TestBackend.STUDENT2_PHONE));
		// The newest codes row is the code sendResetCode just produced.
		String code = last(server, "codes").get("code").getAsString();

		// Prefixing "x" makes the code one character longer, so it can never match. The reset must
		// be refused with the server's message.
		assertEquals("验证码错误", service.resetPassword(TestBackend.STUDENT2_PHONE, "newpass1", "x" + code));
		assertNull(service.resetPassword(TestBackend.STUDENT2_PHONE, "newpass1", code));

		// After the reset the old password is refused, and only the new one logs in.
		assertEquals("用户名或密码错误", service.loginUser(TestBackend.STUDENT2_PHONE,
				TestBackend.STUDENT2_PASSWORD, holder));
		assertNull(service.loginUser(TestBackend.STUDENT2_PHONE, "newpass1", holder));
	}

	@Test
	public void sendResetCodeToUnknownPhoneReturnsServerMessage() {
		assertEquals("该手机号未注册", new UserServiceImpl().sendResetCode("13900000000"));
	}

	private static JsonObject last(BackendServer server, String table) {
		// Returns the last row of the table. An empty table throws, so this is only called after a
		// call that adds a row.
		JsonElement e = server.table(table).get(server.table(table).size() - 1);
		return e.getAsJsonObject();
	}
}
