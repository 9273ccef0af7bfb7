/*
 * Registers the account routes. Each lambda reads parameters through Call and reads or edits the
 * shared table rows in place, so a password reset or a push registration changes the stored user
 * object itself. Login compares the sent password, ignoring case, with passwordMd5 or else with
 * the MD5 hex of the seed's plain password. It answers with a deep copy of the user from which the
 * secret fields are removed. A reset first needs a type-2 code made by sendcode, and that code is
 * deleted once it is used.
 */
package com.elleza.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Iterator;

/**
 * Backend replacement, account endpoints (module/main/service/account/UserServiceImpl): log in with
 * phone and md5 password, the login trace, the password-reset code and the reset itself, the
 * landing page and the push registration. Table "users" (password in plain text in the seed, or
 * passwordMd5 after a reset; token once logged in), "codes" (reset codes), "traces".
 */
final class AccountEndpoints {

	private static final SecureRandom RANDOM = new SecureRandom();

	private AccountEndpoints() {
	}

	static void register(final BackendServer server) {
		server.route("user/login", call -> {
			JsonObject user = byPhone(server, call.param("loginname"));
			String password = call.param("password");
			if (user == null || password == null || !password.equalsIgnoreCase(passwordMd5(user))) {
				throw new ApiException("用户名或密码错误");
			}
			return loginData(user);
		});
		server.route("trace/login", call -> {
			JsonObject trace = new JsonObject();
			trace.addProperty("id", server.nextId("traces"));
			trace.addProperty("uid", call.uid());
			trace.addProperty("event", "login");
			trace.addProperty("device", call.param("device"));
			trace.addProperty("os", call.param("os"));
			trace.addProperty("brand", call.param("brand"));
			trace.addProperty("version", call.param("version"));
			trace.addProperty("time", System.currentTimeMillis());
			server.table("traces").add(trace);
			return null;
		});
		server.route("user/activation/sendcode", call -> {
			String phone = call.param("phone");
			if (byPhone(server, phone) == null) {
				throw new ApiException("该手机号未注册");
			}
			int type = call.intParam("type", 2);
			removeCode(server, phone, type);
			JsonObject code = new JsonObject();
			code.addProperty("phone", phone.trim());
			code.addProperty("type", type);
			code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
			server.table("codes").add(code);
			// 短信的替身：验证码打印出来
			System.out.println("[backend] 验证码 " + phone.trim() + ": " + code.get("code").getAsString());
			return null;
		});
		server.route("user/password/reset", call -> {
			String phone = call.param("loginname");
			JsonObject user = byPhone(server, phone);
			if (user == null) {
				throw new ApiException("该手机号未注册");
			}
			JsonObject code = findCode(server, phone, 2);
			if (code == null || !code.get("code").getAsString().equals(call.param("code"))) {
				throw new ApiException("验证码错误");
			}
			String password = call.param("password");
			if (password == null || password.length() == 0) {
				throw new ApiException("请输入新密码");
			}
			removeCode(server, phone, 2);
			user.remove("password");
			user.addProperty("passwordMd5", password.toLowerCase());
			return loginData(user);
		});
		server.route("user/langding/page/image", call -> {
			JsonObject user = server.user(call.uid());
			JsonObject page = new JsonObject();
			page.addProperty("langdingPage", user.has("landingPage") ? user.get("landingPage").getAsString() : "");
			page.add("user", server.userBrief(user.get("id").getAsInt()));
			if (user.has("wordPackage")) {
				page.add("wordPackage", user.get("wordPackage").deepCopy());
			}
			return page;
		});
		server.route("push/regist", call -> {
			JsonObject user = server.user(call.uid());
			user.addProperty("baiduUid", call.param("baidu_uid"));
			user.addProperty("baiduCid", call.param("baidu_cid"));
			return 1;
		});
	}

	/**
	 * The user's fields the app stores at login, with the token handed out. A user's token is the
	 * same at every login and after BackendServer.reset(), so a session once logged in stays valid.
	 */
	private static JsonObject loginData(JsonObject user) {
		if (!user.has("token")) {
			user.addProperty("token", md5Hex("elleza-token:" + user.get("id").getAsInt()));
		}
		JsonObject data = user.deepCopy();
		for (String secret : new String[] { "password", "passwordMd5", "baiduUid", "baiduCid", "landingPage" }) {
			data.remove(secret);
		}
		return data;
	}

	static JsonObject byPhone(BackendServer server, String phone) {
		if (phone == null) {
			return null;
		}
		for (JsonElement e : server.table("users")) {
			JsonObject u = e.getAsJsonObject();
			if (u.has("phone") && u.get("phone").getAsString().equals(phone.trim())) {
				return u;
			}
		}
		return null;
	}

	private static String passwordMd5(JsonObject user) {
		if (user.has("passwordMd5")) {
			return user.get("passwordMd5").getAsString();
		}
		return user.has("password") ? md5Hex(user.get("password").getAsString()) : null;
	}

	private static JsonObject findCode(BackendServer server, String phone, int type) {
		for (JsonElement e : server.table("codes")) {
			JsonObject c = e.getAsJsonObject();
			if (c.get("phone").getAsString().equals(phone.trim()) && c.get("type").getAsInt() == type) {
				return c;
			}
		}
		return null;
	}

	private static void removeCode(BackendServer server, String phone, int type) {
		for (Iterator<JsonElement> it = server.table("codes").iterator(); it.hasNext();) {
			JsonObject c = it.next().getAsJsonObject();
			if (c.get("phone").getAsString().equals(phone.trim()) && c.get("type").getAsInt() == type) {
				it.remove();
			}
		}
	}

	static String md5Hex(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
