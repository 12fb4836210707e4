/*
 * Receives the outcome of a request: onSuccess with the response, or onFailure with an exception.
 */
package com.sohu.passport.common;

public interface HttpCallBack<T> {

	public void onSuccess(T response);
	
	public void onFailure(Exception exception);
}
