package com.sohu.mobile.push.util;

import android.text.TextUtils;

import com.live.common.manager.UserManager;

public final class PushStorage {

	/**
	 * Created eagerly when the class loads. The token itself is kept in UserManager as the push id.
	 */
	private static final PushStorage instance = new PushStorage();

	private PushStorage() {}

	public static PushStorage getInstance() {
		return instance;
	}

	public String getToken() {
		return UserManager.getInstance().getPushId();
	}

	public boolean hasToken() {
		// Both a null token and an empty one count as no token.
		return !TextUtils.isEmpty(getToken());
	}

	public void setToken(String token) {
		UserManager.getInstance().setPushId(token);
	}
}
