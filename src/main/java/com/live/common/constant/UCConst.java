/*
 * Holds the fixed values that other classes read: Chinese page titles, exact key names, distinct
 * int request codes, int mode and type flags, and two storage folder paths. Every field is static,
 * and the single `instance` has no state of its own. The string and int fields are compile-time
 * constants that are copied into the code reading them, so a changed value reaches only callers
 * that are recompiled. The two folder paths are instead computed from Environment when the class
 * is first initialized, and the computed path is then kept.
 */
package com.live.common.constant;

import android.os.Environment;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class UCConst {

    /**
     * With a private constructor this is the only object of the class, and it adds nothing beyond
     * the static fields.
     */
    @NotNull
    public static final UCConst instance = new UCConst();
    @NotNull
    public static final String sitePrivacyPolicyTitle = "示例网隐私政策";
    @NotNull
    public static final String serviceAgreementTitle = "服务协议";
    @NotNull
    public static final String chinaMobileAuthTermsTitle = "中国移动认证服务条款";
    @NotNull
    public static final String telecomAuthTermsTitle = "天翼账号认证服务条款";
    @NotNull
    public static final String unicomAuthTermsTitle = "联通统一认证服务条款";
    /**
     * The *Key strings are exact names. A lookup made with any other spelling or letter case finds
     * nothing, so change a value only together with every place that reads or writes the same
     * name.
     */
    @NotNull
    public static final String appIdKey = "app_id";
    @NotNull
    public static final String appOsKey = "app_os";
    @NotNull
    public static final String appDvKey = "app_dv";
    @NotNull
    public static final String loginInfoKey = "login_info";
    @NotNull
    public static final String accessTokenKey = "access_token";
    @NotNull
    public static final String refreshTokenKey = "refresh_token";
    @NotNull
    public static final String fileKey = "file";
    @NotNull
    public static final String newNicknameKey = "newNickname";
    @NotNull
    public static final String introductionKey = "introduction";
    @NotNull
    public static final String genderKey = "gender";
    @NotNull
    public static final String birthdayKey = "birthday";
    @NotNull
    public static final String addressKey = "address";
    /**
     * Its value is the standard HTTP Authorization header name. HTTP treats header names
     * case-insensitively, but Java string comparisons against this constant do not.
     */
    @NotNull
    public static final String authorizationKey = "Authorization";
    @NotNull
    public static final String passportKey = "passport";
    @NotNull
    public static final String appSessionTokenKey = "appSessionToken";
    /**
     * A value stored under this key is found again only by this exact string, so editing the text
     * leaves any earlier stored value unreachable.
     */
    @NotNull
    public static final String privacyPolicySelectedKey = "key_login_is_privacy_policy_selected";
    /**
     * The request codes 1000 to 1010, 100 to 102 and 104 are all distinct ints. A caller that
     * tells results apart by code depends on no two being equal, so a new code must take an unused
     * value.
     */
    public static final int requestCode1000 = 1000;
    public static final int requestCode1001 = 1001;
    public static final int requestCode1002 = 1002;
    public static final int requestCode1003 = 1003;
    public static final int requestCode1004 = 1004;
    public static final int requestCode1005 = 1005;
    /**
     * This is a relative path with no leading slash, so it names an endpoint only after it is
     * joined to a base address.
     */
    @NotNull
    public static final String cityListApiPath = "api/test/city/list";
    public static final int requestCode1006 = 1006;
    @NotNull
    public static final String cityKey = "city";
    public static final int requestCode1007 = 1007;
    @NotNull
    public static final String provinceKey = "province";
    public static final int requestCode1008 = 1008;
    @NotNull
    public static final String cityListKey = "city_list";
    public static final int requestCode1009 = 1009;
    @NotNull
    public static final String emailKey = "email";
    public static final int requestCode1010 = 1010;
    @NotNull
    public static final String feedbackInfoKey = "feedback_info";
    /** The folder that FeedbackService writes the downsampled pictures of a feedback to. */
    @NotNull
    public static final String FEEDBACK_IMAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/feedback";
    /**
     * These are plain int flags. modeOne and typeOne both equal 1 and modeTwo and typeTwo both
     * equal 2, so a number alone does not show which family it belongs to.
     */
    public static final int modeOne = 1;
    @NotNull
    public static final String imgListKey = "img_list";
    public static final int modeTwo = 2;
    @NotNull
    public static final String publishSignKey = "publish_sign";
    public static final int requestCode100 = 100;
    /**
     * Android resolves a content URI built with this authority only through a provider that is
     * registered under the identical string.
     */
    @NotNull
    public static final String fileProviderAuthority = "com.sohu.mobile.fileprovider";
    public static final int requestCode101 = 101;
    @NotNull
    public static final String avatarFileName = "avatar.jpg";
    public static final int requestCode102 = 102;
    @NotNull
    public static final String settingTitle = "设置";
    public static final int requestCode104 = 104;
    @NotNull
    public static final String privacySecurityTitle = "隐私与安全";
    /**
     * Gender codes are strings, so "1" pairs with maleText and "2" with femaleText. Compare them
     * with equals, because the int 1 never equals the string "1".
     */
    @NotNull
    public static final String genderMaleCode = "1";
    @NotNull
    public static final String browseHistoryTitle = "浏览历史";
    @NotNull
    public static final String genderFemaleCode = "2";
    @NotNull
    public static final String myCommentTitle = "我的评论";
    @NotNull
    public static final String maleText = "男";
    @NotNull
    public static final String replyToMeTitle = "回复我的";
    @NotNull
    public static final String femaleText = "女";
    @NotNull
    public static final String myCollectionTitle = "我的收藏";
    @NotNull
    public static final String phoneNumberKey = "phoneNumber";
    @NotNull
    public static final String pushHistoryTitle = "推送历史";
    @NotNull
    public static final String loginNameKey = "loginName";
    @NotNull
    public static final String feedbackTitle = "意见反馈";
    @NotNull
    public static final String fromKey = "from";
    @NotNull
    public static final String versionUpdateTitle = "版本更新";
    public static final int typeOne = 1;
    @NotNull
    public static final String accountSecurityTitle = "账号与安全";
    public static final int typeTwo = 2;
    @NotNull
    public static final String aboutUsTitle = "关于我们";
    public static final int typeThree = 3;
    @NotNull
    public static final String privacyPolicyTitle = "隐私政策";
    public static final int typeEight = 8;
    /**
     * Holds the same text as serviceAgreementTitle, just as browseHistoryPageTitle matches
     * browseHistoryTitle. Each field is separate, so editing one leaves its twin unchanged.
     */
    @NotNull
    public static final String serviceAgreementSettingTitle = "服务协议";
    public static final int typeZero = 0;
    @NotNull
    public static final String browseHistoryPageTitle = "浏览历史";
    @NotNull
    public static final String citySelectTitle = "城市选择";
    /** The public camera folder that a posted video is copied to when it is to be kept. */
    @NotNull
    public static final String ALBUM_ROOT_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();

    /**
     * Because the constructor is private, no other copy besides instance can be made from outside
     * the class.
     */
    private UCConst() {
    }

}
