package com.loopj.android.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Stand-in for loopj android-async-http's SyncHttpClient: blocking GET and POST that return the
 * response body as a String. The real one needs Apache HttpClient, which the Android 15 runtime
 * lacks, so this one does real HTTP with HttpURLConnection. post sends multipart when the params
 * hold a file; a failed request (no connection, HTTP status >= 400) gives onRequestFailed's result.
 */
public abstract class SyncHttpClient {

	int connectTimeout = 15000;
	protected int readTimeout = 20000;

	/** the result of a failed request */
	public abstract String onRequestFailed(Throwable error, String content);

	public String get(String url) {
		try {
			HttpURLConnection conn = open(url);
			conn.setRequestMethod("GET");
			return read(conn);
		} catch (IOException e) {
			return onRequestFailed(e, null);
		}
	}

	public String post(String url, RequestParams params) {
		try {
			HttpURLConnection conn = open(url);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			if (params != null && !params.files.isEmpty()) {
				writeMultipart(conn, params);
			} else {
				byte[] body = (params == null ? "" : params.toString()).getBytes("UTF-8");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			return read(conn);
		} catch (IOException e) {
			return onRequestFailed(e, null);
		}
	}

	private HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(toAscii(url)).openConnection();
		conn.setConnectTimeout(connectTimeout);
		conn.setReadTimeout(readTimeout);
		conn.setUseCaches(false);
		return conn;
	}

	/** spaces and non-ASCII characters of the url percent-encoded as UTF-8, as a browser sends them */
	private static String toAscii(String url) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (int n = 0; n < url.length(); n++) {
			char c = url.charAt(n);
			if (c > 0x20 && c < 0x7f) {
				sb.append(c);
			} else {
				int end = Character.isHighSurrogate(c) && n + 1 < url.length() ? n + 2 : n + 1;
				for (byte b : url.substring(n, end).getBytes("UTF-8")) {
					sb.append('%').append(String.format("%02X", b & 0xff));
				}
				n = end - 1;
			}
		}
		return sb.toString();
	}

	private String read(HttpURLConnection conn) throws IOException {
		try {
			if (conn.getResponseCode() >= 400) {
				// Unlike loopj's SyncHttpClient, which passes the error reply's body to
				// onRequestFailed as content, this stub always passes null.
				return onRequestFailed(new IOException("HTTP " + conn.getResponseCode()), null);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			int n;
			while ((n = in.read(b)) > 0) {
				buf.write(b, 0, n);
			}
			in.close();
			return new String(buf.toByteArray(), "UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	private void writeMultipart(HttpURLConnection conn, RequestParams params) throws IOException {
		String boundary = "----elleza" + System.nanoTime();
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		conn.setChunkedStreamingMode(8192);
		OutputStream out = conn.getOutputStream();
		for (Map.Entry<String, String> e : params.fields.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
					+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes("UTF-8"));
			out.write(e.getValue().getBytes("UTF-8"));
			out.write("\r\n".getBytes("UTF-8"));
		}
		for (Map.Entry<String, File> e : params.files.entrySet()) {
			File file = e.getValue();
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
					+ "\"; filename=\"" + file.getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(file);
			byte[] b = new byte[8192];
			int n;
			while ((n = in.read(b)) > 0) {
				out.write(b, 0, n);
			}
			in.close();
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		out.close();
	}
}
