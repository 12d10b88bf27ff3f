/* Stand-in for xUtils 2's ResponseInfo: the HTTP status and the body of an answer. */
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
	public int statusCode;
	public T result;
}
