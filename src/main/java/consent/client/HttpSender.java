/*
 * Sends a request to a URL and returns its status code and body as text. It uses one shared
 * instance, and each call opens and disconnects its own connection.
 */
package consent.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import consent.util.Pair;

/**
 * Sends a GET to a request URL and returns (status code as String, body as String).
 */
public final class HttpSender {

	/**
	 * The class keeps no state, so one instance can serve every caller.
	 */
	public static final HttpSender instance = new HttpSender();

	public static HttpSender getInstance() {
		return instance;
	}

	public final Pair send(URL url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		try {
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			// The request is sent when the response code is read. With the timeouts below, a
			// stalled connect or read fails with an IOException after 15 seconds.
			int code = connection.getResponseCode();
			// Codes of 400 and above have their body in the error stream, which can be null. In
			// that case the body stays an empty string.
			InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
			String body = "";
			if (in != null) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
				in.close();
				// The body is always decoded as UTF-8, whatever charset the response declares.
				body = out.toString("UTF-8");
			}
			return new Pair(String.valueOf(code), body);
		} finally {
			// Runs on both success and exception, so the connection is always released.
			connection.disconnect();
		}
	}
}
