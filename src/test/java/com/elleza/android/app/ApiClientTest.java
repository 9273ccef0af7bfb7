/*
 * Runs ApiClient's response handling against a local HTTP server whose reply body each test swaps
 * through a shared field, so every network call reads whatever body was set just before it.
 * parseData takes strings directly, while getErrorMessage, fetchStatus, fetchListWithTimestamp and
 * fetchCachedObject fetch from the url. The cache tests depend on call order: a success stored
 * under a key built by buildLongKey is what a later empty body falls back to under the same key.
 */
package com.elleza.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elleza.android.app.model.BaseData;
import com.elleza.android.app.model.Message;
import com.elleza.android.app.model.Status;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

/** ApiClient's envelope rules on a success, an error and a malformed (or empty) body. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

	private static final String SUCCESS = "{\"isSuccess\":true,\"timestamp\":5,\"error\":null,\"data\":{\"name\":\"x\"}}";
	private static final String ERROR = "{\"isSuccess\":false,\"timestamp\":5,\"error\":{\"message\":\"没有权限\"},\"data\":null}";
	private static final String MALFORMED = "<html>502 Bad Gateway</html>";

	/** a server that answers every GET with the body set by the test */
	private HttpServer http;
	/**
	 * Volatile because the server handler reads it on the server's thread while the test thread
	 * writes it.
	 */
	private volatile String body;
	private String url;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system choose a free port, which is read back after start to build the
		// url; binding the loopback address keeps the server local.
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", ex -> {
			byte[] b = body.getBytes(StandardCharsets.UTF_8);
			// HttpServer treats length -1 as no body at all, whereas 0 would mean chunked
			// encoding, so an empty string really arrives as an empty response.
			ex.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
			OutputStream out = ex.getResponseBody();
			out.write(b);
			out.close();
		});
		http.start();
		url = "http://127.0.0.1:" + http.getAddress().getPort() + "/v3/any";
	}

	@After
	public void tearDown() {
		http.stop(0);
	}

	@Test
	public void parseDataReturnsDataOnlyOnSuccess() {
		assertEquals("x", ((Map<?, ?>) ApiClient.parseData(SUCCESS)).get("name"));
		assertNull(ApiClient.parseData(ERROR));
		assertNull(ApiClient.parseData(MALFORMED));
	}

	@Test
	public void getErrorMessageOnSuccessErrorAndMalformedBody() {
		body = SUCCESS;
		assertNull(ApiClient.getErrorMessage(url));
		body = ERROR;
		assertEquals("没有权限", ApiClient.getErrorMessage(url));
		// An error envelope without an error object still counts as an error and gets the fallback
		// message rather than null.
		body = "{\"isSuccess\":false}";
		assertEquals("未知错误", ApiClient.getErrorMessage(url));
		// A body that is not JSON and an empty body are told apart: each gets its own message.
		body = MALFORMED;
		assertEquals("数据异常", ApiClient.getErrorMessage(url));
		body = "";
		assertEquals("网络异常", ApiClient.getErrorMessage(url));
	}

	@Test
	public void fetchStatusOnSuccessErrorAndMalformedBody() {
		body = "{\"isSuccess\":true,\"timestamp\":5,\"error\":null,\"data\":1}";
		Status ok = ApiClient.fetchStatus(url);
		assertTrue(ok.isSuccess());
		assertEquals("成功", ok.getMessage());

		body = ERROR;
		Status failed = ApiClient.fetchStatus(url);
		assertFalse(failed.isSuccess());
		assertEquals("没有权限", failed.getMessage());

		body = "";
		// Unlike getErrorMessage, fetchStatus gives the same message for an empty body and for a
		// malformed one.
		assertEquals("接口异常，请稍后再试", ApiClient.fetchStatus(url).getMessage());

		body = MALFORMED;
		assertEquals("接口异常，请稍后再试", ApiClient.fetchStatus(url).getMessage());
	}

	@Test
	public void emptyBodyFallsBackToCachedListOfLastSuccess() {
		long key = ApiClient.buildLongKey(4200, 7);
		body = "{\"isSuccess\":true,\"timestamp\":9,\"error\":null,\"data\":[{\"message\":\"a\"},{\"message\":\"b\"}]}";
		Timestamp ts = new Timestamp(0);
		// Besides the two-item list, the passed Timestamp is set to the envelope's timestamp, 9
		// here, which is how callers get it back.
		assertEquals(2, ApiClient.fetchListWithTimestamp(url, Message.class, key, ts).size());
		assertEquals(9, ts.getTime());

		body = "";
		List<Message> cached = ApiClient.fetchListWithTimestamp(url, Message.class, key, null);
		assertEquals("b", cached.get(1).getMessage());
		// The same empty body under key 0 gives null rather than the list cached under the other
		// key.
		assertNull(ApiClient.fetchListWithTimestamp(url, Message.class, 0, null));
	}

	@Test
	public void fetchCachedObjectKeepsTheLastSuccessForAnEmptyBody() {
		long key = ApiClient.buildLongKey(8003, 1);
		body = SUCCESS;
		assertEquals(5, ApiClient.fetchCachedObject(url, BaseData.class, key).getTimestamp());
		body = "";
		assertEquals(5, ApiClient.fetchCachedObject(url, BaseData.class, key).getTimestamp());
		body = MALFORMED;
		// Only an empty body falls back to the cached success; a malformed body gives null even
		// though a success for this key is cached.
		assertNull(ApiClient.fetchCachedObject(url, BaseData.class, key));
	}
}
