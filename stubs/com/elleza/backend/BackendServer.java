/*
 * Dispatches each request by removing the /v3 prefix and URL-decoding each non-empty path segment.
 * It then tries the exact routes before the {} patterns, in the order they were registered, and
 * the groups of the first matching pattern become the Call's captures. Query parameters are read
 * before the POST body. A multipart field replaces a query value of the same name, while form
 * fields and repeated query keys keep the first value seen. Endpoints run one at a time under the
 * server's own lock, the same monitor that table, find and nextId hold. Any failure still answers
 * 200 with an error envelope, and only an unknown path gives 404.
 */
package com.elleza.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Backend replacement: stands in for the app's remote API (ApiClient's base URL, "…/v3"). A small
 * HTTP server on 127.0.0.1 with a free port, in-memory state seeded from seed.json (one JSON
 * object, one top-level key per table), and the endpoints each module registers in its own
 * <Area>Endpoints.register(server). Every answer is the envelope ApiClient parses:
 * {"isSuccess":true,"timestamp":..,"error":null,"data":..} or
 * {"isSuccess":false,"timestamp":..,"error":{"message":..},"data":null}.
 * start() starts it once per class loader and points ApiClient at it (system property
 * elleza.api.url). Run alone: main() prints the base URL and keeps serving.
 */
public final class BackendServer {

	/** serialises endpoint results (null fields left out) */
	public static final Gson GSON = new Gson();
	private static final Gson ENVELOPE = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
	public static final String BASE_PATH = "/v3";

	/** an endpoint: its return value is the envelope's data */
	public interface Endpoint {
		Object handle(Call call) throws Exception;
	}

	private static BackendServer instance;

	private final Map<String, Endpoint> exact = new HashMap<String, Endpoint>();
	private final List<Object[]> patterns = new ArrayList<Object[]>();
	private final Map<String, Integer> lastIds = new HashMap<String, Integer>();
	private final JsonObject state;
	private HttpServer http;

	private BackendServer(JsonObject seed) {
		this.state = seed;
		AccountEndpoints.register(this);
		CourseEndpoints.register(this);
		DiscussEndpoints.register(this);
		PersonalEndpoints.register(this);
		FriendEndpoints.register(this);
		SettingsEndpoints.register(this);
		GroupEndpoints.register(this);
		NoticeEndpoints.register(this);
		NewsEndpoints.register(this);
	}

	/** starts the server (once) and points ApiClient at it */
	public static synchronized BackendServer start() {
		if (instance == null) {
			BackendServer server = new BackendServer(loadSeed());
			try {
				server.listen();
			} catch (IOException e) {
				throw new IllegalStateException("backend: cannot listen on 127.0.0.1", e);
			}
			instance = server;
		}
		System.setProperty("elleza.api.url", instance.baseUrl());
		return instance;
	}

	public static void main(String[] args) throws InterruptedException {
		System.out.println("backend: " + start().baseUrl());
		Thread.sleep(Long.MAX_VALUE);
	}

	private void listen() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", this::serve);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		}));
		http.start();
	}

	/** e.g. http://127.0.0.1:34567/v3 */
	public String baseUrl() {
		return "http://127.0.0.1:" + http.getAddress().getPort() + BASE_PATH;
	}

	// ---- routes and state, for the <Area>Endpoints ----

	/**
	 * Registers an endpoint for a path as the app builds it (no base, no query), e.g. "user/login".
	 * A {} matches any text within one segment: "sns/circle/{}/topics", "msg/inbox/msg{}/with{}/reply".
	 */
	public void route(String path, Endpoint endpoint) {
		if (!path.contains("{}")) {
			exact.put(path, endpoint);
			return;
		}
		StringBuilder re = new StringBuilder();
		String[] parts = path.split("\\{\\}", -1);
		for (int i = 0; i < parts.length; i++) {
			if (i > 0) {
				re.append("([^/]+)");
			}
			re.append(Pattern.quote(parts[i]));
		}
		patterns.add(new Object[] { Pattern.compile(re.toString()), endpoint });
	}

	/** back to the seed: every table as seed.json has it, new ids counted from the seed again */
	public synchronized void reset() {
		JsonObject seed = loadSeed();
		for (String key : new ArrayList<String>(state.keySet())) {
			state.remove(key);
		}
		for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
			state.add(e.getKey(), e.getValue());
		}
		lastIds.clear();
	}

	/** the table (created empty when the seed lacks it); mutate it to store and delete */
	public synchronized JsonArray table(String name) {
		JsonElement t = state.get(name);
		if (t == null || !t.isJsonArray()) {
			t = new JsonArray();
			state.add(name, t);
		}
		return t.getAsJsonArray();
	}

	/** a new id for the table: one above every id it has held */
	public synchronized int nextId(String name) {
		Integer last = lastIds.get(name);
		int max = last == null ? 0 : last;
		for (JsonElement e : table(name)) {
			if (e.isJsonObject() && e.getAsJsonObject().has("id")) {
				max = Math.max(max, e.getAsJsonObject().get("id").getAsInt());
			}
		}
		lastIds.put(name, max + 1);
		return max + 1;
	}

	/** the row of the table whose "id" is id, or null */
	public synchronized JsonObject find(String name, int id) {
		for (JsonElement e : table(name)) {
			if (e.isJsonObject()) {
				JsonElement v = e.getAsJsonObject().get("id");
				if (v != null && !v.isJsonNull() && v.getAsInt() == id) {
					return e.getAsJsonObject();
				}
			}
		}
		return null;
	}

	/** removes the row whose "id" is id; false when there is none */
	public synchronized boolean remove(String name, int id) {
		JsonObject row = find(name, id);
		return row != null && table(name).remove(row);
	}

	/** the stored user (table "users", with password and token), or null */
	public JsonObject user(int id) {
		return find("users", id);
	}

	/** what the app's User model reads of a user: id, name, url, gender, type; null if unknown */
	public JsonObject userBrief(int id) {
		JsonObject u = user(id);
		if (u == null) {
			return null;
		}
		JsonObject o = new JsonObject();
		for (String k : new String[] { "id", "name", "url", "gender", "type" }) {
			if (u.has(k)) {
				o.add(k, u.get(k).deepCopy());
			}
		}
		return o;
	}

	// ---- HTTP ----

	private void serve(HttpExchange ex) throws IOException {
		String json;
		int status = 200;
		try {
			String rawPath = ex.getRequestURI().getRawPath();
			String path = rawPath.startsWith(BASE_PATH + "/") ? rawPath.substring(BASE_PATH.length()) : rawPath;
			StringBuilder norm = new StringBuilder();
			for (String seg : path.split("/")) {
				if (seg.length() > 0) {
					if (norm.length() > 0) {
						norm.append('/');
					}
					norm.append(decode(seg));
				}
			}
			path = norm.toString();
			Map<String, String> params = new LinkedHashMap<String, String>();
			Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
			parseQuery(ex.getRequestURI().getRawQuery(), params);
			if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
				readBody(ex, params, files);
			}
			List<String> captures = new ArrayList<String>();
			Endpoint endpoint = exact.get(path);
			if (endpoint == null) {
				for (Object[] p : patterns) {
					Matcher m = ((Pattern) p[0]).matcher(path);
					if (m.matches()) {
						for (int i = 1; i <= m.groupCount(); i++) {
							captures.add(m.group(i));
						}
						endpoint = (Endpoint) p[1];
						break;
					}
				}
			}
			if (endpoint == null) {
				System.err.println("[backend] no endpoint: " + ex.getRequestMethod() + " " + path);
				status = 404;
				json = error("没有这个接口: " + path);
			} else {
				Object data;
				synchronized (this) {
					data = endpoint.handle(new Call(this, ex.getRequestMethod(), path, params, files, captures));
				}
				JsonObject env = new JsonObject();
				env.addProperty("isSuccess", true);
				env.addProperty("timestamp", System.currentTimeMillis());
				env.add("error", JsonNull.INSTANCE);
				env.add("data", data == null ? JsonNull.INSTANCE
						: data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
				json = ENVELOPE.toJson(env);
			}
		} catch (ApiException e) {
			json = error(e.getMessage());
		} catch (Exception e) {
			System.err.println("[backend] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " failed:");
			e.printStackTrace();
			json = error("服务器内部错误");
		}
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static String error(String message) {
		JsonObject err = new JsonObject();
		err.addProperty("message", message);
		JsonObject env = new JsonObject();
		env.addProperty("isSuccess", false);
		env.addProperty("timestamp", System.currentTimeMillis());
		env.add("error", err);
		env.add("data", JsonNull.INSTANCE);
		return ENVELOPE.toJson(env);
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	private static void parseQuery(String raw, Map<String, String> params) {
		if (raw == null) {
			return;
		}
		for (String pair : raw.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = decode(eq < 0 ? pair : pair.substring(0, eq));
			String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
			params.putIfAbsent(k, v); // the app's own value comes before the role that buildUrl appends as type
		}
	}

	private static void readBody(HttpExchange ex, Map<String, String> params, Map<String, byte[]> files)
			throws IOException {
		byte[] body = readAll(ex.getRequestBody());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
			int b = type.indexOf("boundary=");
			String boundary = type.substring(b + "boundary=".length()).replace("\"", "").trim();
			parseMultipart(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), params, files);
		} else {
			parseQuery(new String(body, StandardCharsets.UTF_8), params);
		}
	}

	private static void parseMultipart(byte[] body, byte[] delim, Map<String, String> params,
			Map<String, byte[]> files) {
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			start += 2; // \r\n
			int next = indexOf(body, delim, start);
			if (next < 0) {
				break;
			}
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headerEnd < 0 || headerEnd > next) {
				break;
			}
			String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
			int contentStart = headerEnd + 4;
			int contentEnd = next - 2; // \r\n before the delimiter
			byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
			System.arraycopy(body, contentStart, content, 0, content.length);
			String name = headerValue(headers, "name");
			if (name != null) {
				if (headerValue(headers, "filename") != null) {
					files.put(name, content);
				} else {
					params.put(name, new String(content, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	private static String headerValue(String headers, String key) {
		Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		int n;
		while ((n = in.read(b)) > 0) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toByteArray();
	}

	private static JsonObject loadSeed() {
		InputStream in = BackendServer.class.getResourceAsStream("seed.json");
		try {
			if (in == null) {
				in = new FileInputStream(new File(System.getProperty("user.dir"),
						"stubs/com/elleza/backend/seed.json"));
			}
			Reader r = new InputStreamReader(in, StandardCharsets.UTF_8);
			JsonObject seed = JsonParser.parseReader(r).getAsJsonObject();
			r.close();
			return seed;
		} catch (IOException e) {
			throw new IllegalStateException("backend: cannot read seed.json", e);
		}
	}
}
