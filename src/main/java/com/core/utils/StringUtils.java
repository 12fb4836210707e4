/*
 * Adds tracking parameters to a URL. spm is always added, after "?" or "&" depending on whether
 * the URL already has one. scm is added only when non-empty, e.g. "a?x=1" with spm "s" and empty
 * scm gives "a?x=1&spm=s".
 */
package com.core.utils;

import android.text.TextUtils;

/**
 * 字符串处理工具类
 */

public class StringUtils {

    public static String appendTrackingParams(String url,String scm,String spm){
        String resultUrl=url;
        if(url!=null&&url.contains("?")){
            resultUrl+="&spm="+spm;
        }else{
            resultUrl+="?spm="+spm;
        }
        if(!TextUtils.isEmpty(scm)){
            resultUrl+="&scm="+scm;
        }
        return resultUrl;
    }

}
