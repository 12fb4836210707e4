/*
 * Lists the passport service endpoints as enum constants. Each constant carries its URL path, a
 * short description, a documentation page, the names of required and optional request parameters,
 * the names of expected response fields, and two flags saying whether a gid and a jssig are
 * needed. The enum holds data only and sends nothing; joining a path to ONLINE or TESTING gives a
 * full endpoint address. Constants are declared in ASCII name order, so values() and ordinal()
 * follow the names and shift when a constant is inserted.
 */
package com.sohu.passport.common;

//接口管理类
public enum Api {
    /**
     * 接口
     * path:文档说明中、各端交流时 都用的这部分
     * desc:描述
     * wiki:文档地址
     * args:必填参数
     * opargs:可选参数
     * results:返回值
     * need_gid:是否需要gid
     * need_jssig:是否需要jssig
     */
    bindByBiometrics(
            "/sapi/login/biometrics/getbiomcer",
            "设置生物特征",
            "http://wiki.example/pages/viewpage.action?pageId=63150570",
            new String[]{"appSessionToken", "passport", "type"},
            new String[]{},
            new String[]{"token"},
            true, false
    ),
    /**
     * Unlike bindMobileQuick, which replaces the SMS code with q_openid, q_token and tktype, this
     * one requires mcode; both list bindSec and bindCre as results.
     */
    bindMobile(
            "/sapi/bindmobile",
            "绑定手机",
            "http://wiki.example/pages/viewpage.action?pageId=26983352",
            new String[]{"appSessionToken", "mcode", "mobile", "passport"},
            new String[]{"phonecode"},
            new String[]{"bindSec", "bindCre"},
            true, false
    ),
    bindMobileQuick(
            "/sapi/bindmobile/quick",
            "三方快捷绑定",
            "http://wiki.example/pages/viewpage.action?pageId=102612747",
            new String[]{"appSessionToken", "mobile", "passport", "q_openid", "q_token", "tktype"},
            new String[]{},
            new String[]{"bindSec", "bindCre"},
            true, false
    ),
    /**
     * mtype is required and oldmobile is optional; forceChangeMobile lists the same CreMob and
     * SecMob results while requiring only the session token and passport.
     */
    changeMobile(
            "/sapi/bindmobile/changemob",
            "换绑登录手机/换绑安全手机",
            "http://wiki.example/pages/viewpage.action?pageId=125834865",
            new String[]{"appSessionToken", "passport", "mcode", "mobile", "mtype"},
            new String[]{"oldmobile"},
            new String[]{"CreMob", "SecMob"},
            true, false
    ),
    /**
     * Pairs with getImageVCode: the ctoken used to fetch the image is sent back along with the
     * captcha, and no result names are listed.
     */
    checkImageCode(
            "/sapi/captcha/check",
            "校验图片验证码",
            "http://wiki.example/pages/viewpage.action?pageId=26054677",
            new String[]{"captcha", "ctoken"},
            new String[]{},
            new String[]{},
            true, false
    ),
    /**
     * Belongs to the password-change flow with forgetPwd, preMobileValid and secSetNoLogin, none
     * of which list appSessionToken among their arguments.
     */
    findPwd(
            "/sapi/mobile/secSendCode/findpwd",
            "passport获取安全手机发送验证码（修改密码流程）",
            "http://wiki.example/pages/viewpage.action?pageId=125834903",
            new String[]{"biz", "passport"},
            new String[]{"captcha", "ctoken"},
            new String[]{},
            true, false
    ),
    forceChangeMobile(
            "/sapi/bindmobile/forcechangemob",
            "一键换绑（手机号、登录手机 原账号解绑，新账号绑定）",
            "http://wiki.example/pages/viewpage.action?pageId=125834821",
            new String[]{"appSessionToken", "passport"},
            new String[]{},
            new String[]{"CreMob", "SecMob"},
            true, false
    ),
    /**
     * Takes only an account, and its passport result has the same name as the passport argument
     * that findPwd, preMobileValid and secSetNoLogin require.
     */
    forgetPwd(
            "/sapi/security/forget/pwd",
            "通过帐号信息找passport（修改密码流程）",
            "http://wiki.example/pages/viewpage.action?pageId=125834901",
            new String[]{"account"},
            new String[]{"captcha", "ctoken"},
            new String[]{"passport", "SecMob"},
            true, false
    ),
    /**
     * Only this constant and getGid set need_gid to false, so neither needs a gid first; getGid
     * also takes no arguments.
     */
    getAllKey(
            "/sapi/login/getinfo",
            "获取一键登录所需信息",
            "http://wiki.example/pages/viewpage.action?pageId=29448749",
            new String[]{"appid"},
            new String[]{"tktype"},
            new String[]{},
            false, false
    ),
    /**
     * Every constant passes real arrays, empty here, never null, so loops over args, opargs or
     * results need no null check.
     */
    getGid(
            "/sapi/g",
            "获取GID设备标识",
            "http://wiki.example/pages/viewpage.action?pageId=26054607",
            new String[]{},
            new String[]{},
            new String[]{},
            false, false
    ),
    getH5Cookies(
            "/sapi/exchange/c",
            "获取H5登录cookie",
            "http://wiki.example/pages/viewpage.action?pageId=26056522",
            new String[]{"appSessionToken", "passport"},
            new String[]{},
            new String[]{"passport", "ppinf", "ppok", "pprdig", "ppsmu"},
            true, false
    ),
    /**
     * Results content and mime describe the image. The captcha and ctoken pair then appears as
     * optional arguments on findPwd, forgetPwd, getSecCode, getVCode, loginByPassport and
     * loginByPwd.
     */
    getImageVCode(
            "/sapi/captcha",
            "获取图片验证码",
            "http://wiki.example/pages/viewpage.action?pageId=26054667",
            new String[]{"ctoken"},
            new String[]{},
            new String[]{"content", "mime"},
            true, false
    ),
    getPhoneCodes(
            "/sapi/phonecodes",
            "获取国际电话区号",
            "http://wiki.example/pages/viewpage.action?pageId=28593900",
            new String[]{},
            new String[]{},
            new String[]{},
            true, false
    ),
    /**
     * Needs passport and a session token but no mobile, unlike getVCode, which requires the
     * mobile; both take biz and an optional voice flag.
     */
    getSecCode(
            "/sapi/mobile/secSendCode",
            "获取安全验证码",
            "http://wiki.example/pages/viewpage.action?pageId=38978613",
            new String[]{"appSessionToken", "biz", "passport"},
            new String[]{"captcha", "ctoken", "voice"},
            new String[]{},
            true, false
    ),
    getVCode(
            "/sapi/mobile/sendcode",
            "获取短信验证码",
            "http://wiki.example/pages/viewpage.action?pageId=26050569",
            new String[]{"biz", "mobile"},
            new String[]{"captcha", "ctoken", "phonecode", "voice"},
            new String[]{},
            true, false
    ),
    /**
     * need_jssig is false here. Only loginByBiometrics, loginByMobile, loginByMobileQuick,
     * loginByPassport, loginByPwd, loginBySecurityMobile and verifyPwd set it to true.
     */
    jsSig(
            "/sapi/jf/code",
            "JS挑战代码下发",
            "http://wiki.example/pages/viewpage.action?pageId=26052950",
            new String[]{},
            new String[]{"var"},
            new String[]{"data"},
            true, false
    ),
    /**
     * Requires biomcer, t and type. Its six result names are shared by every loginBy constant
     * except loginBySecurityMobile, which lists no results.
     */
    loginByBiometrics(
            "/sapi/login/biometrics",
            "生物特征登录",
            "http://wiki.example/pages/viewpage.action?pageId=63150572",
            new String[]{"biomcer", "passport", "t", "type"},
            new String[]{},
            new String[]{"appSessionToken", "avator", "needSetPwd", "nick", "passport", "sex"},
            true, true
    ),
    /**
     * Takes the optToken that preDevice and logout list among their results, together with
     * matching deviceFlag and deviceName values.
     */
    loginByDevice(
            "/sapi/login/devicelogin",
            "本地设备认证登录",
            "http://wiki.example/pages/viewpage.action?pageId=106635198",
            new String[]{"deviceFlag", "deviceName", "optToken", "passport"},
            new String[]{},
            new String[]{"appSessionToken", "avator", "needSetPwd", "nick", "passport", "sex"},
            true, false
    ),
    loginByMobile(
            "/sapi/login/mcode",
            "手机验证码登录",
            "http://wiki.example/pages/viewpage.action?pageId=26051085",
            new String[]{"mcode", "mobile"},
            new String[]{"phonecode"},
            new String[]{"appSessionToken", "avator", "needSetPwd", "nick", "passport", "sex"},
            true, true
    ),
    /**
     * The q_openid, q_token and tktype trio also appears in bindMobileQuick and
     * loginByThirdPlatformQuick, and getAllKey accepts tktype as an optional argument.
     */
    loginByMobileQuick(
            "/sapi/login/quick/v2",
            "手机号一键登录",
            "http://wiki.example/pages/viewpage.action?pageId=29434990",
            new String[]{"mobile", "q_openid", "q_token", "tktype"},
            new String[]{},
            new String[]{"appSessionToken", "avator", "needSetPwd", "nick", "passport", "sex"},
            true, true
    ),
    loginByPassport(
            "/sapi/login/pwd/passport",
            "账号（PASSPORT）密码登录",
            "http://wiki.example/pages/viewpage.action?pageId=26988668",
            new String[]{"passport", "pwd"},
            new String[]{"captcha", "ctoken", "mcode", "mobile", "phonecode"},
            new String[]{"appSessionToken", "avator", "needSetPwd", "nick", "passport", "sex"},
            true, true
    ),
    loginByPwd(
            "/sapi/login/pwd",
            "账号（手机或邮箱）密码登录",
            "http://wiki.example/pages/viewpage.action?pageId=26053035",
            new String[]{"acc", "pwd"},
            new String[]{"captcha", "ctoken", "mcode", "mobile", "phonecode"},
            new String[]{"appSessionToken", "avator", "needSetPwd", "nick", "passport", "sex"},
            true, true
    ),
    loginBySecurityMobile(
            "/sapi/security/secmob",
            "安全手机短信认证（等保流程）",
            "http://wiki.example/pages/viewpage.action?pageId=80548637",
            new String[]{"mcode", "mobile", "passport"},
            new String[]{"phonecode"},
            new String[]{},
            true, true
    ),
    /**
     * accesstoken, openid, openkey, platform and userid are required here, in
     * loginByThirdPlatformQuick and in openBind, while expirein, refreshtoken and reqrefer stay
     * optional in all three.
     */
    loginByThirdPlatform(
            "/sapi/login/open",
            "第三方登录",
            "http://wiki.example/pages/viewpage.action?pageId=26055912",
            new String[]{"accesstoken", "openid", "openkey", "platform", "userid"},
            new String[]{"expirein", "mcode", "mobile", "phonecode", "refreshtoken", "reqrefer"},
            new String[]{"appSessionToken", "avator", "needSetPwd", "nick", "passport", "sex"},
            true, false
    ),
    loginByThirdPlatformQuick(
            "/sapi/login/openquick/v2",
            "第三方快速登录",
            "http://wiki.example/pages/viewpage.action?pageId=29435094",
            new String[]{"accesstoken", "mobile", "openid", "openkey", "platform", "q_openid", "q_token", "tktype", "userid"},
            new String[]{"expirein", "refreshtoken", "reqrefer"},
            new String[]{"appSessionToken", "avator", "needSetPwd", "nick", "passport", "sex"},
            true, false
    ),
    logout(
            "/sapi/logout",
            "退出登录",
            "http://wiki.example/pages/viewpage.action?pageId=26991292",
            new String[]{"appSessionToken", "passport"},
            new String[]{"deviceFlag", "deviceName"},
            new String[]{"expireTime", "optToken"},
            true, false
    ),
    openBind(
            "/sapi/open/bind",
            "三方绑定",
            "http://wiki.example/pages/viewpage.action?pageId=38978521",
            new String[]{"accesstoken", "appSessionToken", "mcode", "openid", "openkey", "passport", "platform", "userid"},
            new String[]{"expirein", "refreshtoken", "reqrefer"},
            new String[]{},
            true, false
    ),
    /**
     * Requires only the platform name rather than the third-party tokens openBind needs, plus
     * mcode, passport and the session token.
     */
    openUnbind(
            "/sapi/open/unbind",
            "三方解绑",
            "http://wiki.example/pages/viewpage.action?pageId=38978560",
            new String[]{"appSessionToken", "mcode", "passport", "platform"},
            new String[]{"reqrefer"},
            new String[]{},
            true, false
    ),
    preDevice(
            "/sapi/logout/predevice",
            "本地一键登录预取号",
            "http://wiki.example/pages/viewpage.action?pageId=106643665",
            new String[]{"appSessionToken", "deviceFlag", "deviceName", "passport"},
            new String[]{},
            new String[]{"expireTime", "optToken"},
            true, false
    ),
    preMobileValid(
            "/sapi/setpwd/premvalid",
            "安全校验手机验证码校验（修改密码流程）",
            "http://wiki.example/pages/viewpage.action?pageId=125834905",
            new String[]{"mcode", "passport"},
            new String[]{},
            new String[]{},
            true, false
    ),
    secSetNoLogin(
            "/sapi/setpwd/secset/nologin",
            "帐号修改密码（修改密码流程）",
            "http://wiki.example/pages/viewpage.action?pageId=125834907",
            new String[]{"mcode", "newpwd", "passport"},
            new String[]{},
            new String[]{},
            true, false
    ),
    securityInfo(
            "/sapi/security/info",
            "客户端安全中心",
            "http://wiki.example/pages/viewpage.action?pageId=38970336",
            new String[]{"appSessionToken", "passport"},
            new String[]{},
            new String[]{},
            true, false
    ),
    /**
     * setPwd and setPwdReset list identical arguments and flags and differ only in path and
     * description. setPwdSecset drops the session token and uses mcode and mobile instead.
     */
    setPwd(
            "/sapi/setpwd",
            "设置密码",
            "http://wiki.example/pages/viewpage.action?pageId=26060143",
            new String[]{"appSessionToken", "newpwd", "passport"},
            new String[]{},
            new String[]{},
            true, false
    ),
    setPwdReset(
            "/sapi/setpwd/reset",
            "设置密码（等保流程）",
            "http://wiki.example/pages/viewpage.action?pageId=80545221",
            new String[]{"appSessionToken", "newpwd", "passport"},
            new String[]{},
            new String[]{},
            true, false
    ),
    setPwdSecset(
            "/sapi/setpwd/secset",
            "设置密码（短信验证码流程）",
            "http://wiki.example/pages/viewpage.action?pageId=80576253",
            new String[]{"mcode", "mobile", "newpwd", "passport"},
            new String[]{"phonecode"},
            new String[]{},
            true, false
    ),
    /**
     * Still needs a gid, like every constant except getAllKey and getGid.
     */
    uploadLog(
            "/sapi/elog",
            "客户端日志上报",
            "http://wiki.example/pages/viewpage.action?pageId=31205763",
            new String[]{"method", "ts", "version"},
            new String[]{"code", "extra", "message", "mobile"},
            new String[]{},
            true, false
    ),
    userinfo(
            "/sapi/security/userinfo",
            "获取登录手机关联用户的登录手机和头像+判断原帐号是否有其他登录方式",
            "http://wiki.example/pages/viewpage.action?pageId=125834764",
            new String[]{"appSessionToken", "passport"},
            new String[]{},
            new String[]{"avator", "mobile", "nick", "otherType"},
            true, false
    ),
    /**
     * Apart from the loginBy constants, this is the only constant with need_jssig set to true.
     */
    verifyPwd(
            "/sapi/security/verify/pwd",
            "校验密码",
            "http://wiki.example/pages/viewpage.action?pageId=111127075",
            new String[]{"passport", "pwd"},
            new String[]{},
            new String[]{},
            true, true
    ),
    /**
     * This semicolon ends the constant list, so new constants go above it; keep ASCII name order
     * if values() should stay sorted.
     */
    ;

    /**
     * The base addresses have no trailing slash and every path begins with one, so plain
     * concatenation yields exactly one separator.
     */
    public static final String ONLINE = "https://api.passport.example";
    public static final String TESTING = "https://tst.passport.example";

    /**
     * A path relative to ONLINE or TESTING, always starting with a slash.
     */
    public final String path;
    public final String desc;
    public final String wiki;
    /**
     * args must all be supplied and opargs may be added. An empty array means no names of that
     * kind.
     */
    public final String[] args;
    public final String[] opargs;
    /**
     * These are the names of fields expected in the response, not values; an empty array lists
     * none.
     */
    public final String[] results;
    /**
     * need_gid is false only for getAllKey and getGid, and need_jssig is true only for the seven
     * constants named at jsSig.
     */
    public final boolean need_gid;
    public final boolean need_jssig;

    /**
     * Stores each array reference exactly as passed, without copying, so every read of a
     * constant's args, opargs or results shares one array and any element written into it is seen
     * everywhere.
     */
    Api(String path, String desc, String wiki, String[] args, String[] opargs, String[] results, boolean need_gid, boolean need_jssig) {
        this.path = path;
        this.desc = desc;
        this.wiki = wiki;
        this.args = args;
        this.opargs = opargs;
        this.results = results;
        this.need_gid = need_gid;
        this.need_jssig = need_jssig;
    }
}
