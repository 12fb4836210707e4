/*
 * Receives an outcome like HttpCallBack, but failures arrive as ResultDetailException.
 */
package com.sohu.passport.common;

import com.sohu.passport.exception.ResultDetailException;

public interface QuickCallBack<T> {

	public void onSuccess(T response);
	
	public void onFailure(ResultDetailException exception);
}
