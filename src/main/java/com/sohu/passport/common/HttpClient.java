/*
 * Sends synchronous POST requests and returns the response as a String; either overload may throw
 * on failure.
 */
package com.sohu.passport.common;

import java.util.Map;

public interface HttpClient {

	public String sendPostRequestSync(String url, Map<String, String> headers, Map<String, String> parameters) throws Exception;

	public String sendPostRequestSync(String url, Map<String, String> params, String auth) throws Exception;
	
}
