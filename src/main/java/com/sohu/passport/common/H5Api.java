/*
 * Lists the H5 page paths, each with a description, a documentation link and a cookie flag.
 * TESTING and ONLINE hold the two page hosts, resolved through ApiSet.hostOr, so a full page URL
 * is one of those hosts followed by path.
 */
package com.sohu.passport.common;

public enum H5Api {
	
	appCenter(
			"/app/center", "通行证安全中心", "http://wiki.example/pages/viewpage.action?pageId=26999683", true),
	appChangeLoginPhone(
			"/app/center/changeLoginPhone/1", "登录手机修改", "http://wiki.example/pages/viewpage.action?pageId=38969743", true),
	appChangeSecurityPhone(
			"/app/center/changeSecurityPhone/1", "安全手机修改", "http://wiki.example/pages/viewpage.action?pageId=38969743", true),
	appForgetPassword(
			"/app/forgetPassword", "忘记密码", "http://wiki.example/pages/viewpage.action?pageId=26999683", false),
	appModifyPassword(
			"/app/center/modifyPassword/1", "密码修改", "http://wiki.example/pages/viewpage.action?pageId=38969743", true),
	appQuickBindPhone(
			"/app/quickBindPhone", "绑定手机", "http://wiki.example/pages/viewpage.action?pageId=26999683", true);

	public final String path;
	public final String desc;
	public final String wiki;
	/**
	 * This is true for every page here except appForgetPassword.
	 */
	public final boolean need_cookie;
	/**
	 * Resolving these calls ApiSet.hostOr, which first initializes ApiSet. When SERVER_PROPERTY is
	 * set, TESTING and ONLINE are the same host.
	 */
	public static final String TESTING = ApiSet.hostOr("https://tstm.passport.sohu.com");
	public static final String ONLINE = ApiSet.hostOr("https://m.passport.sohu.com");

	H5Api(String p, String d, String w, boolean n) {
		this.path = p;
		this.desc = d;
		this.wiki = w;
		this.need_cookie = n;
	}
}
