/*
 * Wraps the app's HTTP API. It builds request URLs and parameters that carry the user id, token
 * and client code, makes blocking GET and POST calls, and turns the JSON envelope (BaseData,
 * BasePageData, IntData) into typed objects, lists, ints, Status values or error strings. Several
 * fetch methods share one pattern: request, parse with the shared Gson, and on success save the
 * raw body to CacheStore under a caller key. When the body is null or blank and the key is
 * non-zero, they reparse the cached copy instead. Key 0 turns caching off, and failures are mostly
 * reported as null, -1, a false Status or a message.
 */
package com.elleza.android.app;

import android.util.Log;

import com.google.gson.Gson;
import com.elleza.android.app.globaldata.SyncStateDataHolder;
import com.elleza.android.app.globaldata.UserInfoDataHolder;
import com.elleza.android.app.model.BaseData;
import com.elleza.android.app.model.BasePageData;
import com.elleza.android.app.model.ErrorInfo;
import com.elleza.android.app.model.IntData;
import com.elleza.android.app.model.Status;
import com.elleza.android.module.mygroup.service.model.Unit;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ApiClient extends ApiBase {
	/** fetchObject's cache row; 0 means it neither saves nor reads a cached copy */
	private static final long CACHE_KEY = 0;
	private static final String apiBaseUrl = StuApp.getVersionName().contains("beta") ? "http://192.168.100.50:1092/v3" : "https://api.service.example/v3";
	private final String tracePrefix = "trace";
	/**
	 * One Gson instance is shared by every static parse and convert step below.
	 */
	public final static Gson gson = new Gson();
	public static final int appVersionCode = StuApp.getVersionCode();
	public final UserInfoDataHolder userInfo = StuApp.getUserInfo();
	public final SyncStateDataHolder globalData = StuApp.getSyncState();

	public static Object parseData(String responseBody) {
		if (responseBody != null && responseBody.trim().length() != 0) {
			BaseData obj = parseBaseData(responseBody);
			// Returns the envelope's data only when the envelope parsed and reports success, so a
			// failed call and a call whose data is null both give null.
			return (obj == null) ? null : (!obj.isSuccess() ? null : obj.getData());
		} else {
			return null;
		}
	}

	public static BaseData parseBaseData(String responseBody) {
		if (responseBody != null && responseBody.trim().length() != 0) {
			BaseData obj;
			try {
				obj = gson.fromJson(responseBody, BaseData.class);
			} catch (Exception e) {
				Log.e("接口", e.toString());
				obj = null;
			}
			return obj;
		} else {
			return null;
		}
	}

	public static String httpGet(String url) {
		SyncHttpClient c = new NullOnFailureClient();
		// Whatever the client's get returns is passed straight through, and callers treat a null
		// or blank string as a failed request.
		String s = c.get(url);
		return s;
	}

	public static String md5Hex(String value) {
		// Uses the platform default charset to get the bytes, so the same text can hash
		// differently where that charset differs.
		return value == null ? null : toHex(md5(value.getBytes()));
	}

	private static byte[] md5(byte[] value) {
		if (value == null) {
			return null;
		}
		MessageDigest md5;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			// If the digest algorithm cannot be obtained, the input bytes come back unchanged, so
			// md5Hex then hex-encodes the raw text.
			return value;
		}
		md5.update(value);
		return md5.digest();
	}

	private static String toHex(byte[] values) {
		String ret = "";
		if (values == null || values.length == 0)
			return ret;
		try {
			for (int i = 0; i < values.length; i++) {
				// The mask after the shift removes sign extension: byte 0xAF (-81) gives high
				// nibble 10 ('a') and low nibble 15 ('f'), so "af", two lowercase hex chars per
				// byte.
				ret += Character.forDigit((values[i] >> 4) & 0xF, 16);
				ret += Character.forDigit(values[i] & 0xF, 16);
			}
		} catch (Exception e) {
		}
		return ret;
	}

	public static String postRequest(String url, RequestParams params, boolean longTimeout) {
		com.c.a.a.i c = new com.c.a.a.i();
		// With longTimeout set, b() is called on the client before posting, and requestStatus,
		// postForMessage and postForInt all pass false.
		if (longTimeout)
			c.b();
		return c.post(url, params);
	}

	/** 拼接接口地址，并附带用户标识、令牌、客户端和角色参数 */
	public final String buildUrl(String s) {
		char c = '&';
		// Picks '?' only when the path has no query yet: "list" becomes base/list?uid=..., while
		// "list?p=2" becomes base/list?p=2&uid=...
		if (s.indexOf("?") == -1)
			c = '?';
		// The system property "elleza.api.url", when set, replaces apiBaseUrl as the base. The
		// role code for type is read from StuApp.getUserInfo() at call time, not from the userInfo
		// field.
		return (new StringBuilder(System.getProperty("elleza.api.url", apiBaseUrl)))
				.append("/")
				.append(s)
				.append(c)
				.append("uid=")
				.append(userInfo.getId())
				.append("&t=")
				.append(userInfo.getToken())
				.append("&client=1")
				.append("&type=").append(StuApp.getUserInfo().getRole().getCode())
				.toString();
	}

	public static long parseLongKey(int i, String s) {
		// Joins the two values as decimal text: i=12 and s="7" give "127", so the key is 127.
		String s1 = (new StringBuilder(String.valueOf(i))).append(s).toString();
		long l;
		try {
			l = Long.parseLong(s1);
		} catch (NumberFormatException _ex) {
			// Any text that does not parse, including null, which gives "12null", falls back to
			// i*100, so i=12 gives 1200.
			l = i * 100;
		}
		return l;
	}

	public static long fetchTimestamp(String s) {
		long l = 0L;
		// Returns 0 for a blank body and also when Gson cannot parse it.
		if (s == null || s.trim().length() == 0)
			return 0L;
		BaseData basedata = null;
		try {
			basedata = gson.fromJson(s, BaseData.class);
		} catch (Exception _ex) {
			Log.e("接口", _ex.toString());
		}
		long l1;
		if (basedata != null) {
			l1 = basedata.getTimestamp();
		} else {
			l1 = l;
		}
		return l1;
	}

	public static final int fetchInt(String s) {
		Object obj = null;
		String s1 = httpGet(s);
		if (s1 != null && s1.trim().length() != 0) {
			obj = parseData(s1);
		}
		if (obj == null) {
			return -1;
		}
		// Depending on how Gson maps the data value, a number can come back as Integer or Double,
		// and Double is truncated, so 2.9 gives 2. Because -1 marks failure, a real -1 result
		// cannot be told apart from an error.
		if ((obj instanceof Integer)) {
			return ((Integer) obj).intValue();
		}
		if (obj instanceof Double) {
			return ((Double) obj).intValue();
		} else {
			return -1;
		}
	}

	public static final <T> T fetchObject(String s, Class<T> class1) {
		Object obj = null;
		String s1 = httpGet(s);
		if (s1 != null && s1.trim().length() != 0) {
			try {
				// Parses the whole body directly as class1, without unwrapping the BaseData
				// envelope, unlike fetchData.
				obj = (T) gson.fromJson(s1, class1);
			} catch (Exception e) {
				Log.e("接口", e.toString());
				obj = null;
			}
			if (obj != null && CACHE_KEY != 0L)
				CacheStore.save(CACHE_KEY, s1);
		} else if (CACHE_KEY != 0L) {
			CacheItem cacheitem = CacheStore.find(CACHE_KEY);
			if (cacheitem != null) {
				s1 = cacheitem.getContent();
				if (s1 != null && s1.trim().length() != 0)
					obj = (T) gson.fromJson(s1, class1);
			}
		}
		return (T) obj;
	}

	public static final <T> T fetchObjectWithCache(String s, Class<T> class1, long l) {
		// The true flag makes a non-success response return a freshly built empty instance instead
		// of null.
		return fetchData(s, class1, l, null, true);
	}

	public static final <T> T fetchObjectWithTimestamp(String s, Class<T> class1, long l, Timestamp timestamp) {
		// The caller's Timestamp is overwritten with the server timestamp, but only when the
		// response reports success.
		return fetchData(s, class1, l, timestamp, false);
	}

	private static <T> T convertObject(Object obj, Class<T> class1) {
		Object obj1;
		String s = null;
		obj1 = null;
		if (obj != null) {
			try {
				// Round-trips through JSON so the generic maps and lists Gson produced for the
				// untyped data field become a real class1 instance.
				s = gson.toJson(obj);
				obj1 = (T) gson.fromJson(s, class1);
			} catch (Exception e) {
				Log.e("接口", e.toString());
				obj1 = null;
			}
		}
		return (T) obj1;
	}

	public static <T> List<T> convertList(Object obj, Class<T> class1) {
		Object obj1 = null;
		// Anything that is not a List gives null, while an empty List gives an empty result. Null
		// elements and elements that fail conversion are dropped, so the result can be shorter
		// than the input.
		if (obj != null && (obj instanceof List)) {
			List list = (List) obj;
			obj1 = new ArrayList<T>();
			T t = null;
			for (java.util.Iterator iterator = list.iterator(); iterator.hasNext();) {
				Object obj3 = iterator.next();
				if (obj3 != null) {
					t = convertObject(obj3, class1);
					if (t != null)
						((List<T>) (obj1)).add(t);
				}
			}
		}
		return ((List<T>) (obj1));
	}

	/** 请求失败时，若 flag 为真则返回一个新建的空实例 */
	private static <T> T fetchData(String s, Class<T> class1, long l, Timestamp timestamp, boolean flag) {
		Object obj;
		String responseBody;
		responseBody = httpGet(s);
		// Only a null or blank body falls back to the cache. A body that is present but unparsable
		// or unsuccessful does not.
		if (responseBody != null && responseBody.trim().length() != 0) {
			BaseData basedata = null;
			try {
				basedata = gson.fromJson(responseBody, BaseData.class);
			} catch (Exception _ex) {
				Log.e("接口", _ex.toString());
			}
			if (basedata != null) {
				if (basedata.isSuccess()) {
					if (timestamp != null)
						timestamp.setTime(basedata.getTimestamp());
					obj = convertObject(basedata.getData(), class1);
					// The full raw body, envelope included, is cached, which is why the offline
					// branch below unwraps it again with parseData.
					if (obj != null && l != 0L)
						CacheStore.save(l, responseBody);
				} else if (flag) {
					try {
						// Needs class1 to have an accessible no-argument constructor, otherwise
						// the result is null.
						obj = class1.newInstance();
					} catch (Exception _ex) {
						obj = null;
					}
				} else {
					obj = null;
				}
			} else {
				obj = null;
			}
		} else if (l == 0L) {
			obj = null;
		} else {
			CacheItem cacheitem = CacheStore.find(l);
			if (cacheitem == null) {
				obj = null;
			} else {
				responseBody = cacheitem.getContent();
				if (responseBody != null && responseBody.trim().length() != 0)
					obj = convertObject(parseData(responseBody), class1);
				else
					obj = null;
			}
		}
		return (T) obj;
	}

	public static final <T> List<T> fetchListWithTimestamp(String url, Class<T> class1,long l, Timestamp timestamp_) {
		String responseBody = httpGet(url);
		List<T> list;
		if (responseBody != null && responseBody.trim().length() != 0) {
			BaseData basedata = null;
			try {
				basedata = gson.fromJson(responseBody, BaseData.class);
			} catch (Exception _ex) {
				Log.e("接口", _ex.toString());
			}
			if (basedata != null) {
				if (basedata.isSuccess()) {
					if (timestamp_ != null)
						timestamp_.setTime(basedata.getTimestamp());
					// Same request, cache and timestamp flow as fetchData, but the data must be a
					// JSON array. There is no empty-instance fallback, so a non-success response
					// always gives null.
					list = convertList(basedata.getData(), class1);
					if (list != null && l != 0L)
						CacheStore.save(l, responseBody);
				} else {
					list = null;
				}
			} else {
				list = null;
			}
		} else if (l == 0L) {
			list = null;
		} else {
			CacheItem cacheitem = CacheStore.find(l);
			if (cacheitem == null) {
				list = null;
			} else {
				responseBody = cacheitem.getContent();
				if (responseBody != null && responseBody.trim().length() != 0)
					list = convertList(parseData(responseBody), class1);
				else
					list = null;
			}
		}
		return list;
	}

	private static <T> List<T> parsePageList(String responseBody, Class<T> class1) {
		BasePageData basepagedata = null;
		try {
			basepagedata = gson.fromJson(responseBody, BasePageData.class);
		} catch (Exception _ex) {
			Log.e("接口", _ex.toString());
		}
		List<T> list;
		if (basepagedata == null) {
			list = null;
		} else if (!basepagedata.isSuccess()) {
			list = null;
		} else {
			BasePageData.Data pageData = basepagedata.getData();
			// Paged responses keep their rows in data.pageData, so a successful envelope with no
			// data object gives null rather than an empty list.
			list = (pageData == null) ? null : convertList(pageData.getPageData(), class1);
		}
		return list;
	}

	public static final <T> List<T> fetchPageList(String url, Class<T> class1, long l) {
		String responseBody = httpGet(url);
		List<T> list;
		if (responseBody != null && responseBody.trim().length() != 0) {
			list = parsePageList(responseBody, class1);
			// Caching happens only after parsePageList succeeds, so a success-false body is never
			// stored.
			if (list != null && l != 0L)
				CacheStore.save(l, responseBody);
		} else if (l == 0L) {
			list = null;
		} else {
			CacheItem cacheitem = CacheStore.find(l);
			if (cacheitem == null) {
				list = null;
			} else {
				responseBody = cacheitem.getContent();
				if (responseBody != null && responseBody.trim().length() != 0)
					list = parsePageList(responseBody, class1);
				else
					list = null;
			}
		}
		return list;
	}

	public final RequestParams buildCommonParams() {
		RequestParams k = new RequestParams();
		// Carries the same uid, t and client=1 values as buildUrl, but not the role type, for use
		// as POST form fields.
		k.put("uid", String.valueOf(userInfo.getId()));
		k.put("t", userInfo.getToken());
		k.put("client", String.valueOf(1));
		return k;
	}

	public final String buildTraceUrl(String s) {
		// Adds the "trace" prefix to the path, so "x" is requested as base/trace/x with the usual
		// query parameters.
		return buildUrl((new StringBuilder(String.valueOf(tracePrefix)))
				.append("/")
				.append(s).toString());
	}

	public static Status requestStatus(String s, RequestParams k) {
		Status status = null;
		String s1 = postRequest(s, k, false);
		if (s1 == null || s1.trim().length() == 0)
			return new Status(false, "接口异常，请稍后再试");
		IntData data = null;
		try {
			data = gson.fromJson(s1, IntData.class);
		} catch (Exception _ex) {
			Log.e("接口", _ex.toString());
		}
		if (data == null) {
			status = new Status(false, "接口异常，请稍后再试");
		} else if (data.isSuccess()) {
			status = new Status(true, "成功");
		} else {
			ErrorInfo errorinfo = data.getError();
			status = errorinfo != null ? new Status(false, errorinfo.getMessage()) : new Status(false, "接口异常，请稍后再试");
		}
		return status;
	}

	public static Status fetchStatus(String s) {
		// Goes through fetchObject, whose CACHE_KEY is 0, so no cached status is ever used.
		IntData data = fetchObject(s, IntData.class);
		Status status;
		if (data == null) {
			status = new Status(false, "接口异常，请稍后再试");
		} else if (data.isSuccess()) {
			status = new Status(true, "成功");
		} else {
			ErrorInfo errorinfo = data.getError();
			status = errorinfo != null ? new Status(false, errorinfo.getMessage()) : new Status(false, "接口异常，请稍后再试");
		}
		return status;
	}

	public static final String getErrorMessage(String s) {
		String msg = null;
		String s1 = httpGet(s);
		// Returns null only when the call succeeded. Otherwise it gives a fixed network or data
		// message, or the server's message, with a fixed fallback when that message is null.
		if (s1 == null || s1.trim().length() == 0) {
			msg = "网络异常";
		} else {
			BaseData data = null;
			try {
				data = gson.fromJson(s1, BaseData.class);
			} catch (Exception _ex) {
				Log.e("接口", _ex.toString());
			}
			if (data == null) {
				msg = "数据异常";
			} else {
				if (data.isSuccess()) {
					msg = null;
				} else {
					ErrorInfo errorinfo = data.getError();
					if (errorinfo == null)
						msg = "未知错误";
					else if (errorinfo.getMessage() == null)
						msg = "未知错误";
					else
						msg = errorinfo.getMessage();
				}
			}
		}
		return msg;
	}

	public static final String postForMessage(String s, RequestParams k) {
		String msg = null;
		// POST counterpart of getErrorMessage with the same mapping: null means success.
		String responseBody = postRequest(s, k, false);
		if (responseBody == null || responseBody.trim().length() == 0) {
			msg = "网络异常";
		} else {
			BaseData baseData = null;
			try {
				baseData = gson.fromJson(responseBody, BaseData.class);
			} catch (Exception _ex) {
				Log.e("接口", _ex.toString());
			}
			if (baseData == null) {
				msg = "数据异常";
			} else {
				if (baseData.isSuccess()) {
					msg = null;
				} else {
					ErrorInfo errorinfo = baseData.getError();
					if (errorinfo == null) {
						msg = "未知错误";
					} else {
						msg = errorinfo.getMessage();
						if (msg == null)
							msg = "未知错误";
					}
				}
			}
		}
		return msg;
	}

	public static int postForInt(String url, RequestParams params) {
		// POST counterpart of fetchInt: -1 for a blank body, failure, null data or a non-numeric
		// value.
		String s = postRequest(url, params, false);
		if (s == null || s.trim().length() == 0)
			return -1;

		Object obj1 = parseData(s);
		if (obj1 == null) {
			return -1;
		}
		if ((obj1 instanceof Integer)) {
			return ((Integer) obj1).intValue();
		}
		if (obj1 instanceof Double) {
			return ((Double) obj1).intValue();
		} else {
			return -1;
		}
	}

	public static long buildLongKey(int i, int j) {
		// Builds a cache key from two ints, for example 3 and 45 give 345.
		return parseLongKey(i, String.valueOf(j));
	}

	public static void saveToCache(long l, String s) {
		// Ignores key 0 and blank content, matching the rule the fetch methods use for caching.
		if (l != 0L && s != null && s.trim().length() != 0)
			CacheStore.save(l, s);
	}

	public static String urlEncode(String s, String s1) {
		String ret = null;
		if (s != null) {
			try {
				ret = URLEncoder.encode(s, s1);
			} catch (Exception e) {
				// If the charset name is not supported, the input comes back unencoded. A null
				// input gives null.
				return s;
			}
		}
		return ret;
	}

	public static String fetchString(String s, long l) {
		String ret = null;
		String http = httpGet(s);
		if (http == null || http.trim().length() == 0) {
			if (l == 0L) {
				ret = null;
			} else {
				CacheItem cache = CacheStore.find(l);
				if (cache != null)
					ret = cache.getContent();
			}
		} else {
			// The raw body is returned and cached without checking that it is JSON or that it
			// reports success.
			ret = http;
			if (l != 0L)
				CacheStore.save(l, http);

		}
		return ret;
	}

	/**
	 * Like fetchObject it parses the whole body as class1, but it uses the caller's key, so its
	 * caching and offline fallback are active whenever l is non-zero.
	 */
	public static final <T> T fetchCachedObject(String s, Class<T> class1,long l) {
		T t = null;
		String s1 = httpGet(s);
		if (s1 == null || s1.trim().length() == 0) {
			if (l == 0L) {
				t = null;
			} else {
				CacheItem cacheitem = CacheStore.find(l);
				if (cacheitem != null) {
					s1 = cacheitem.getContent();
					if (s1 != null && s1.trim().length() != 0)
						t = gson.fromJson(s1, class1);
					else
						t = null;
				} else {
					t = null;
				}
			}
		} else {
			try {
				t = gson.fromJson(s1, class1);
			} catch (Exception _ex) {
				Log.e("接口", _ex.toString());
			}
			if (t != null && l != 0L)
				CacheStore.save(l, s1);
		}
		return t;
	}

	public static List<Unit> buildUnitList(Set<Integer> set,int chapterCount) {
		java.util.ArrayList arraylist = new java.util.ArrayList();
		// The first entry is always -1, even for a null or empty set, so callers always get at
		// least one option.
		arraylist.add(new Unit(-1, "全部"));
		if (set != null && set.size() > 0) {
			if (set.contains(Integer.valueOf(0)))
				arraylist.add(new Unit(0, "综合"));
			if (chapterCount > 0) {
				// Only chapters 1..chapterCount that are in the set are added, in order. With set
				// {0, 2, 5} and chapterCount 3, the list is -1, 0, then chapter 2, and 5 is
				// ignored.
				for (int i = 1; i <= chapterCount; i++)
					if (set.contains(Integer.valueOf(i)))
						arraylist.add(new Unit(i, (new StringBuilder())
								.append("第")
								.append(i).append("章").toString()));
			}
		}
		return arraylist;
	}

}
