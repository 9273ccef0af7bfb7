package com.elleza.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend replacement (stands in for the app's remote API): one page of a list, as the
 * app's BasePageData reads it: {"recordCount":..,"pageData":[..]}. The page is the 1-based
 * parameter p, the page size ps (default 10).
 */
public final class Page {

	public static final int DEFAULT_SIZE = 10;

	private Page() {
	}

	public static JsonObject of(List<?> all, Call call) {
		return of(all, call, DEFAULT_SIZE);
	}

	public static JsonObject of(JsonArray all, Call call) {
		return of(all, call, DEFAULT_SIZE);
	}

	public static JsonObject of(JsonArray all, Call call, int defaultSize) {
		List<JsonElement> list = new ArrayList<JsonElement>();
		for (JsonElement e : all) {
			list.add(e);
		}
		return of(list, call, defaultSize);
	}

	public static JsonObject of(List<?> all, Call call, int defaultSize) {
		int p = Math.max(1, call.intParam("p", 1));
		int ps = call.intParam("ps", defaultSize);
		if (ps <= 0) {
			ps = defaultSize;
		}
		JsonArray page = new JsonArray();
		int from = (p - 1) * ps;
		for (int i = from; i < all.size() && i < from + ps; i++) {
			page.add(BackendServer.GSON.toJsonTree(all.get(i)));
		}
		JsonObject o = new JsonObject();
		o.addProperty("recordCount", all.size());
		o.add("pageData", page);
		return o;
	}
}
