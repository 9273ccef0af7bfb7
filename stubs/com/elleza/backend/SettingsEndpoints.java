package com.elleza.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Backend replacement, settings endpoints (module/settings/service): the app rating, the update
 * check and the crash log upload (path "exceptioin" as the app spells it). Tables: "app_ratings"
 * {uid, star}, "app_versions" {versionCode, description, url, client}, "error_logs".
 */
final class SettingsEndpoints {

	private SettingsEndpoints() {
	}

	static void register(final BackendServer server) {
		server.route("user/app/evaluate", call -> {
			int uid = call.uid();
			int star = call.intParam("star", 0);
			if (star < 1 || star > 5) {
				throw new ApiException("请选择1到5颗星");
			}
			JsonObject row = null;
			for (JsonElement e : server.table("app_ratings")) {
				if (e.getAsJsonObject().get("uid").getAsInt() == uid) {
					row = e.getAsJsonObject();
				}
			}
			if (row == null) {
				row = new JsonObject();
				row.addProperty("id", server.nextId("app_ratings"));
				row.addProperty("uid", uid);
				server.table("app_ratings").add(row);
			}
			row.addProperty("star", star);
			return star;
		});
		server.route("upgrade/{}/detection", call -> {
			int current = call.pathInt(0);
			int client = call.intParam("client", 1);
			JsonObject latest = null;
			for (JsonElement e : server.table("app_versions")) {
				JsonObject v = e.getAsJsonObject();
				if (v.get("client").getAsInt() == client
						&& (latest == null || v.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt())) {
					latest = v;
				}
			}
			JsonObject info = new JsonObject();
			info.addProperty("client", client);
			if (latest != null && latest.get("versionCode").getAsInt() > current) {
				info.addProperty("hasUpgrade", true);
				info.add("versionCode", latest.get("versionCode"));
				info.add("description", latest.get("description"));
				info.add("url", latest.get("url"));
			} else {
				info.addProperty("hasUpgrade", false);
				info.addProperty("versionCode", current);
			}
			return info;
		});
		server.route("exceptioin/client/log/save", call -> {
			JsonObject row = new JsonObject();
			row.addProperty("id", server.nextId("error_logs"));
			row.addProperty("uid", call.param("uid"));
			row.addProperty("eventtype", call.param("eventtype"));
			row.addProperty("osversion", call.param("osversion"));
			row.addProperty("classname", call.param("classname"));
			row.addProperty("message", call.param("message"));
			row.addProperty("createtime", PersonalEndpoints.now());
			server.table("error_logs").add(row);
			return row.get("id").getAsInt();
		});
	}
}
