/* Stand-in for xUtils 2's RequestParams: query string and form body parameters; a null value is left out. */
package com.lidroid.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RequestParams {

	private final StringBuilder query = new StringBuilder();
	private final StringBuilder body = new StringBuilder();

	public void addQueryStringParameter(String name, String value) {
		add(query, name, value);
	}

	public void addBodyParameter(String name, String value) {
		add(body, name, value);
	}

	private static void add(StringBuilder encoded, String name, String value) {
		if (value == null) {
			return;
		}
		try {
			encoded.append(encoded.length() == 0 ? "" : "&").append(URLEncoder.encode(name, "UTF-8"))
					.append('=').append(URLEncoder.encode(value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public String toQueryString() {
		return query.toString();
	}

	/** The body parameters, form-encoded as a POST carries them. */
	public String toBodyString() {
		return body.toString();
	}
}
