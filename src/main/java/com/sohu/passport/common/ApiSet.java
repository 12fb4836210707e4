/*
 * Builds two fixed catalogs of passport HTTP endpoints, one per environment, where each entry
 * records a name, a description, a full URL, a documentation link and the names of its request
 * parameters. Each URL is a base host joined to a fixed path: paths under "/app" use the h5Base
 * host, and paths under "/sapi" use the apiBase host. The sandbox and pool instances are built
 * during class initialization, and their hosts come from hostOr. The system property must
 * therefore be set before this class is first used, because later changes do not reach the
 * existing sets. H5Api calls hostOr too, so using that enum also initializes this class.
 */
package com.sohu.passport.common;

public class ApiSet {

	/**
	 * sandbox and pool differ only in the two product hosts passed to hostOr. When SERVER_PROPERTY
	 * is set, hostOr returns the same value for all four hosts, so both sets end up with identical
	 * URLs. These static fields textually precede SERVER_PROPERTY but can still read it, because a
	 * static final String set from a literal is a compile-time constant and is inlined.
	 */
	public static final ApiSet sandbox = new ApiSet(hostOr("https://tst.passport.sohu.com"), hostOr("https://tstm.passport.sohu.com"));
	public static final ApiSet pool = new ApiSet(hostOr("https://api.passport.sohu.com"), hostOr("https://m.passport.sohu.com"));

	/**
	 * The setting (a system property, e.g. -Dapp.server=http://localhost:8090/) that points every
	 * passport host at one server for a run, under its "passport" path; unset, the hosts stay.
	 */
	public static final String SERVER_PROPERTY = "app.server";

	/**
	 * The passport host of the server set by SERVER_PROPERTY, with no trailing slash, or productHost.
	 */
	public static String hostOr(String productHost) {
		// The property is read on every call, not cached, so only ApiSets built after it changes
		// see the new value.
		String server = System.getProperty(SERVER_PROPERTY);
		// A null, empty or whitespace-only value counts as unset, and productHost is returned as
		// given, without trimming or other changes.
		if (server == null || server.trim().isEmpty()) {
			return productHost;
		}
		server = server.trim();
		// Either form of the server value maps to the same host: "S" becomes "S/passport", and
		// "S/" also becomes "S/passport". No slash is added after "passport", because every path
		// in the constructor starts with "/".
		return (server.endsWith("/") ? server : server + "/") + "passport";
	}

	/**
	 * This is a non-static inner class, so each endpoint holds a reference to the ApiSet that
	 * built it. Code outside ApiSet can only create one through an existing instance
	 * (outerInstance.new ApiEndpoint(...)).
	 */
	public class ApiEndpoint {

		public final String name;
		public final String desc;
		public final String url;
		public final String wikiUrl;
		/**
		 * These are the names of the endpoint's request parameters. Because the constructor takes
		 * them as varargs, an entry given none (such as getGid) has an empty array rather than
		 * null.
		 */
		public final String[] params;

		/**
		 * Arguments map in order: the third becomes url and the fourth becomes wikiUrl. The
		 * constructor stores the values as given and does not check them.
		 */
		public ApiEndpoint(String n, String d, String s, String u, String... ps) {
			name = n;
			desc = d;
			url = s;
			wikiUrl = u;
			params = ps;
		}
	}


	/**
	 * Each field is final and assigned exactly once in the constructor. Every entry built there
	 * passes its own field name as the endpoint name, so a field and its name string stay paired.
	 */
	public final ApiEndpoint appCenter;
	public final ApiEndpoint appChangeLoginPhone;
	public final ApiEndpoint appChangeSecurityPhone;
	public final ApiEndpoint appForgetPassword;
	public final ApiEndpoint appModifyPassword;
	public final ApiEndpoint appQuickBindPhone;
	public final ApiEndpoint bindByBiometrics;
	public final ApiEndpoint bindMobile;
	public final ApiEndpoint bindMobileQuick;
	public final ApiEndpoint changeMobile;
	public final ApiEndpoint checkImageCode;
	public final ApiEndpoint findPwd;
	public final ApiEndpoint forceChangeMobile;
	public final ApiEndpoint forgetPwd;
	public final ApiEndpoint getAllKey;
	public final ApiEndpoint getGid;
	public final ApiEndpoint getH5Cookies;
	public final ApiEndpoint getImageVCode;
	public final ApiEndpoint getPhoneCodes;
	public final ApiEndpoint getSecCode;
	public final ApiEndpoint getVCode;
	public final ApiEndpoint jsSig;
	public final ApiEndpoint loginByBiometrics;
	public final ApiEndpoint loginByDevice;
	public final ApiEndpoint loginByMobile;
	public final ApiEndpoint loginByMobileQuick;
	public final ApiEndpoint loginByPassport;
	public final ApiEndpoint loginByPwd;
	public final ApiEndpoint loginBySecurityMobile;
	public final ApiEndpoint loginByThirdPlatform;
	public final ApiEndpoint loginByThirdPlatformQuick;
	public final ApiEndpoint logout;
	public final ApiEndpoint openBind;
	public final ApiEndpoint openUnbind;
	public final ApiEndpoint preDevice;
	public final ApiEndpoint preMobileValid;
	public final ApiEndpoint secSetNoLogin;
	public final ApiEndpoint securityInfo;
	public final ApiEndpoint setPwd;
	public final ApiEndpoint setPwdReset;
	public final ApiEndpoint setPwdSecset;
	public final ApiEndpoint uploadLog;
	public final ApiEndpoint userinfo;
	public final ApiEndpoint verifyPwd;

	/**
	 * Both bases are concatenated with the paths as given, so they must not end in "/"; otherwise
	 * the URLs get a double slash. When the property is set, both bases are equal, for example
	 * apiBase and h5Base both "S/passport". Then appCenter becomes "S/passport/app/center" and
	 * logout becomes "S/passport/sapi/logout".
	 */
	public ApiSet(String apiBase, String h5Base) {
		// The H5 page entries use h5Base and pass no parameter names. Their paths match the path
		// values of the H5Api constants of the same names.
		appCenter = new ApiEndpoint(
			"appCenter",
			"通行证安全中心",
			h5Base + "/app/center", 
			"http://wiki.example/pages/viewpage.action?pageId=26999683");
		appChangeLoginPhone = new ApiEndpoint(
			"appChangeLoginPhone",
			"登录手机修改",
			h5Base + "/app/center/changeLoginPhone/1", 
			"http://wiki.example/pages/viewpage.action?pageId=38969743");
		appChangeSecurityPhone = new ApiEndpoint(
			"appChangeSecurityPhone",
			"安全手机修改",
			h5Base + "/app/center/changeSecurityPhone/1", 
			"http://wiki.example/pages/viewpage.action?pageId=38969743");
		appForgetPassword = new ApiEndpoint(
			"appForgetPassword",
			"忘记密码",
			h5Base + "/app/forgetPassword", 
			"http://wiki.example/pages/viewpage.action?pageId=26999683");
		appModifyPassword = new ApiEndpoint(
			"appModifyPassword",
			"密码修改",
			h5Base + "/app/center/modifyPassword/1", 
			"http://wiki.example/pages/viewpage.action?pageId=38969743");
		appQuickBindPhone = new ApiEndpoint(
			"appQuickBindPhone",
			"绑定手机",
			h5Base + "/app/quickBindPhone", 
			"http://wiki.example/pages/viewpage.action?pageId=26999683");
		// From here on, entries use apiBase and list the request parameter names the endpoint
		// takes. Several, like this one, include appSessionToken and passport, which pair a
		// session with an account.
		bindByBiometrics = new ApiEndpoint(
			"bindByBiometrics",
			"设置生物特征",
			apiBase + "/sapi/login/biometrics/getbiomcer", 
			"http://wiki.example/pages/viewpage.action?pageId=63150570", 
			"appSessionToken", "passport", "type");
		bindMobile = new ApiEndpoint(
			"bindMobile",
			"绑定手机",
			apiBase + "/sapi/bindmobile", 
			"http://wiki.example/pages/viewpage.action?pageId=26983352", 
			"appSessionToken", "mcode", "mobile", "passport");
		bindMobileQuick = new ApiEndpoint(
			"bindMobileQuick",
			"三方快捷绑定",
			apiBase + "/sapi/bindmobile/quick", 
			"http://wiki.example/pages/viewpage.action?pageId=102612747", 
			"appSessionToken", "mobile", "passport", "q_openid", "q_token", "tktype");
		changeMobile = new ApiEndpoint(
			"changeMobile",
			"换绑登录手机/换绑安全手机",
			apiBase + "/sapi/bindmobile/changemob", 
			"http://wiki.example/pages/viewpage.action?pageId=125834865", 
			"appSessionToken", "passport", "mcode", "mobile", "mtype");
		checkImageCode = new ApiEndpoint(
			"checkImageCode",
			"校验图片验证码",
			apiBase + "/sapi/captcha/check", 
			"http://wiki.example/pages/viewpage.action?pageId=26054677", 
			"captcha", "ctoken");
		findPwd = new ApiEndpoint(
			"findPwd",
			"passport获取安全手机发送验证码（修改密码流程）",
			apiBase + "/sapi/mobile/secSendCode/findpwd", 
			"http://wiki.example/pages/viewpage.action?pageId=125834903", 
			"biz", "passport");
		forceChangeMobile = new ApiEndpoint(
			"forceChangeMobile",
			"一键换绑（手机号、登录手机 原账号解绑，新账号绑定）",
			apiBase + "/sapi/bindmobile/forcechangemob", 
			"http://wiki.example/pages/viewpage.action?pageId=125834821", 
			"appSessionToken", "passport");
		forgetPwd = new ApiEndpoint(
			"forgetPwd",
			"通过帐号信息找passport（修改密码流程）",
			apiBase + "/sapi/security/forget/pwd", 
			"http://wiki.example/pages/viewpage.action?pageId=125834901", 
			"account");
		getAllKey = new ApiEndpoint(
			"getAllKey",
			"获取一键登录所需信息",
			apiBase + "/sapi/login/getinfo", 
			"http://wiki.example/pages/viewpage.action?pageId=29448749", 
			"appid");
		// This entry lists no parameter names, so its params array is empty.
		getGid = new ApiEndpoint(
			"getGid",
			"获取GID设备标识",
			apiBase + "/sapi/g", 
			"http://wiki.example/pages/viewpage.action?pageId=26054607");
		getH5Cookies = new ApiEndpoint(
			"getH5Cookies",
			"获取H5登录cookie",
			apiBase + "/sapi/exchange/c", 
			"http://wiki.example/pages/viewpage.action?pageId=26056522", 
			"appSessionToken", "passport");
		getImageVCode = new ApiEndpoint(
			"getImageVCode",
			"获取图片验证码",
			apiBase + "/sapi/captcha", 
			"http://wiki.example/pages/viewpage.action?pageId=26054667", 
			"ctoken");
		getPhoneCodes = new ApiEndpoint(
			"getPhoneCodes",
			"获取国际电话区号",
			apiBase + "/sapi/phonecodes", 
			"http://wiki.example/pages/viewpage.action?pageId=28593900");
		getSecCode = new ApiEndpoint(
			"getSecCode",
			"获取安全验证码",
			apiBase + "/sapi/mobile/secSendCode", 
			"http://wiki.example/pages/viewpage.action?pageId=38978613", 
			"appSessionToken", "biz", "passport");
		getVCode = new ApiEndpoint(
			"getVCode",
			"获取短信验证码",
			apiBase + "/sapi/mobile/sendcode", 
			"http://wiki.example/pages/viewpage.action?pageId=26050569", 
			"biz", "mobile");
		jsSig = new ApiEndpoint(
			"jsSig",
			"JS挑战代码下发",
			apiBase + "/sapi/jf/code", 
			"http://wiki.example/pages/viewpage.action?pageId=26052950");
		loginByBiometrics = new ApiEndpoint(
			"loginByBiometrics",
			"生物特征登录",
			apiBase + "/sapi/login/biometrics", 
			"http://wiki.example/pages/viewpage.action?pageId=63150572", 
			"biomcer", "passport", "t", "type");
		loginByDevice = new ApiEndpoint(
			"loginByDevice",
			"本地设备认证登录",
			apiBase + "/sapi/login/devicelogin", 
			"http://wiki.example/pages/viewpage.action?pageId=106635198", 
			"deviceFlag", "deviceName", "optToken", "passport");
		loginByMobile = new ApiEndpoint(
			"loginByMobile",
			"手机验证码登录",
			apiBase + "/sapi/login/mcode", 
			"http://wiki.example/pages/viewpage.action?pageId=26051085", 
			"mcode", "mobile");
		loginByMobileQuick = new ApiEndpoint(
			"loginByMobileQuick",
			"手机号一键登录",
			apiBase + "/sapi/login/quick/v2", 
			"http://wiki.example/pages/viewpage.action?pageId=29434990", 
			"mobile", "q_openid", "q_token", "tktype");
		loginByPassport = new ApiEndpoint(
			"loginByPassport",
			"账号（PASSPORT）密码登录",
			apiBase + "/sapi/login/pwd/passport", 
			"http://wiki.example/pages/viewpage.action?pageId=26988668", 
			"passport", "pwd");
		loginByPwd = new ApiEndpoint(
			"loginByPwd",
			"账号（手机或邮箱）密码登录",
			apiBase + "/sapi/login/pwd", 
			"http://wiki.example/pages/viewpage.action?pageId=26053035", 
			"acc", "pwd");
		loginBySecurityMobile = new ApiEndpoint(
			"loginBySecurityMobile",
			"安全手机短信认证（等保流程）",
			apiBase + "/sapi/security/secmob", 
			"http://wiki.example/pages/viewpage.action?pageId=80548637", 
			"mcode", "mobile", "passport");
		loginByThirdPlatform = new ApiEndpoint(
			"loginByThirdPlatform",
			"第三方登录",
			apiBase + "/sapi/login/open", 
			"http://wiki.example/pages/viewpage.action?pageId=26055912", 
			"accesstoken", "openid", "openkey", "platform", "userid");
		// This entry has the longest parameter list. It combines the third-party login fields
		// (accesstoken, openid, openkey, platform, userid) with the quick-login fields used by
		// loginByMobileQuick (mobile, q_openid, q_token, tktype).
		loginByThirdPlatformQuick = new ApiEndpoint(
			"loginByThirdPlatformQuick",
			"第三方快速登录",
			apiBase + "/sapi/login/openquick/v2", 
			"http://wiki.example/pages/viewpage.action?pageId=29435094", 
			"accesstoken", "mobile", "openid", "openkey", "platform", "q_openid", "q_token", "tktype", "userid");
		logout = new ApiEndpoint(
			"logout",
			"退出登录",
			apiBase + "/sapi/logout", 
			"http://wiki.example/pages/viewpage.action?pageId=26991292", 
			"appSessionToken", "passport");
		openBind = new ApiEndpoint(
			"openBind",
			"三方绑定",
			apiBase + "/sapi/open/bind", 
			"http://wiki.example/pages/viewpage.action?pageId=38978521", 
			"accesstoken", "appSessionToken", "mcode", "openid", "openkey", "passport", "platform", "userid");
		openUnbind = new ApiEndpoint(
			"openUnbind",
			"三方解绑",
			apiBase + "/sapi/open/unbind", 
			"http://wiki.example/pages/viewpage.action?pageId=38978560", 
			"appSessionToken", "mcode", "passport", "platform");
		preDevice = new ApiEndpoint(
			"preDevice",
			"本地一键登录预取号",
			apiBase + "/sapi/logout/predevice", 
			"http://wiki.example/pages/viewpage.action?pageId=106643665", 
			"appSessionToken", "deviceFlag", "deviceName", "passport");
		preMobileValid = new ApiEndpoint(
			"preMobileValid",
			"安全校验手机验证码校验（修改密码流程）",
			apiBase + "/sapi/setpwd/premvalid", 
			"http://wiki.example/pages/viewpage.action?pageId=125834905", 
			"mcode", "passport");
		secSetNoLogin = new ApiEndpoint(
			"secSetNoLogin",
			"帐号修改密码（修改密码流程）",
			apiBase + "/sapi/setpwd/secset/nologin", 
			"http://wiki.example/pages/viewpage.action?pageId=125834907", 
			"mcode", "newpwd", "passport");
		securityInfo = new ApiEndpoint(
			"securityInfo",
			"客户端安全中心",
			apiBase + "/sapi/security/info", 
			"http://wiki.example/pages/viewpage.action?pageId=38970336", 
			"appSessionToken", "passport");
		setPwd = new ApiEndpoint(
			"setPwd",
			"设置密码",
			apiBase + "/sapi/setpwd", 
			"http://wiki.example/pages/viewpage.action?pageId=26060143", 
			"appSessionToken", "newpwd", "passport");
		setPwdReset = new ApiEndpoint(
			"setPwdReset",
			"设置密码（等保流程）",
			apiBase + "/sapi/setpwd/reset", 
			"http://wiki.example/pages/viewpage.action?pageId=80545221", 
			"appSessionToken", "newpwd", "passport");
		setPwdSecset = new ApiEndpoint(
			"setPwdSecset",
			"设置密码（短信验证码流程）",
			apiBase + "/sapi/setpwd/secset", 
			"http://wiki.example/pages/viewpage.action?pageId=80576253", 
			"mcode", "mobile", "newpwd", "passport");
		uploadLog = new ApiEndpoint(
			"uploadLog",
			"客户端日志上报",
			apiBase + "/sapi/elog", 
			"http://wiki.example/pages/viewpage.action?pageId=31205763", 
			"method", "ts", "version");
		userinfo = new ApiEndpoint(
			"userinfo",
			"获取登录手机关联用户的登录手机和头像+判断原帐号是否有其他登录方式",
			apiBase + "/sapi/security/userinfo", 
			"http://wiki.example/pages/viewpage.action?pageId=125834764", 
			"appSessionToken", "passport");
		verifyPwd = new ApiEndpoint(
			"verifyPwd",
			"校验密码",
			apiBase + "/sapi/security/verify/pwd", 
			"http://wiki.example/pages/viewpage.action?pageId=111127075", 
			"passport", "pwd");
	}
}
