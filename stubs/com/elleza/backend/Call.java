/*
 * Wraps the maps and captures that BackendServer.serve builds. intParam and pathInt turn
 * unparsable numbers into ApiException. uid() turns a missing uid into the text "null", so that
 * case also ends in the login error.
 */
package com.elleza.backend;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Part of the backend replacement (stands in for the app's remote API): one request as an endpoint
 * sees it. Parameters come from the query string and from the POST body (form or multipart);
 * path(i) is the i-th {} segment of the route.
 */
public final class Call {

	final BackendServer server;
	final String method;
	final String path;
	final Map<String, String> params;
	final Map<String, byte[]> files;
	final List<String> captures;

	Call(BackendServer server, String method, String path, Map<String, String> params,
			Map<String, byte[]> files, List<String> captures) {
		this.server = server;
		this.method = method;
		this.path = path;
		this.params = params;
		this.files = files;
		this.captures = captures;
	}

	/** "GET" or "POST" */
	public String method() {
		return method;
	}

	/** the path as the app built it, without the base and the query */
	public String path() {
		return path;
	}

	/** the parameter, or null when the request does not carry it */
	public String param(String name) {
		return params.get(name);
	}

	public int intParam(String name, int def) {
		String v = params.get(name);
		if (v == null || v.trim().length() == 0) {
			return def;
		}
		try {
			return Integer.parseInt(v.trim());
		} catch (NumberFormatException e) {
			throw new ApiException("参数错误: " + name);
		}
	}

	/** the i-th {} segment of the route */
	public String path(int i) {
		return captures.get(i);
	}

	public int pathInt(int i) {
		try {
			return Integer.parseInt(captures.get(i));
		} catch (NumberFormatException e) {
			throw new ApiException("参数错误: " + captures.get(i));
		}
	}

	/** the uploaded file of a multipart POST, or null */
	public byte[] file(String name) {
		return files.get(name);
	}

	/**
	 * The user that the uid/t pair proves (the token handed out at login).
	 *
	 * @throws ApiException "请先登录" when they don't match
	 */
	public int uid() {
		int uid;
		try {
			uid = Integer.parseInt(String.valueOf(params.get("uid")).trim());
		} catch (NumberFormatException e) {
			throw new ApiException("请先登录");
		}
		JsonObject user = server.user(uid);
		String t = params.get("t");
		if (user == null || t == null || t.length() == 0 || !user.has("token")
				|| !t.equals(user.get("token").getAsString())) {
			throw new ApiException("请先登录");
		}
		return uid;
	}
}
