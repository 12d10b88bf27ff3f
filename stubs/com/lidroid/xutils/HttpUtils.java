/*
 * Stand-in for xUtils 2's HttpUtils (the library is not served by any registry): only the members
 * the app calls. send() makes a real HTTP request off the main thread and delivers the answer on
 * the main looper.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

	static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	private int timeout = 15000;

	public HttpUtils configTimeout(int timeout) {
		this.timeout = timeout;
		return this;
	}

	/** No answer is cached here, so every request goes to the server whatever the expiry. */
	public HttpUtils configDefaultHttpCacheExpiry(long expiry) {
		return this;
	}

	public void send(final HttpRequest.HttpMethod method, final String url,
			final RequestParams params, final RequestCallBack<String> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					String address = url;
					String query = params == null ? "" : params.toQueryString();
					if (query.length() > 0) {
						address += (url.contains("?") ? "&" : "?") + query;
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
					conn.setRequestMethod(method.name());
					conn.setConnectTimeout(timeout);
					conn.setReadTimeout(timeout);
					String form = params == null ? "" : params.toBodyString();
					if (form.length() > 0) {
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						conn.getOutputStream().write(form.getBytes("UTF-8"));
					}
					final ResponseInfo<String> info = new ResponseInfo<String>();
					info.statusCode = conn.getResponseCode();
					InputStream in = info.statusCode < 400 ? conn.getInputStream() : conn.getErrorStream();
					info.result = in == null ? "" : new String(in.readAllBytes(), "UTF-8");
					conn.disconnect();
					main.post(new Runnable() {
						@Override
						public void run() {
							// Every status reaches onSuccess here, an error body included, unlike
							// xUtils, which calls onFailure for a status of 300 or more.
							callBack.onSuccess(info);
						}
					});
				} catch (final Exception e) {
					main.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(new HttpException(e), String.valueOf(e.getMessage()));
						}
					});
				}
			}
		});
	}
}
