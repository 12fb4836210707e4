/*
 * Builds and parses spm strings, the dot-separated codes attached to events. A built spm joins the
 * configured spmPrefix, page type, function, module and CommonConfigure.timestampId; refreshSpm
 * replaces that timestamp id, so spms built afterwards carry the new value.
 */
package com.sohu.shdataanalysis.pub;

import android.text.TextUtils;

import com.sohu.shdataanalysis.bean.CommonConfigure;

import java.util.Random;

/**
 * SPM工具
 */
public class SPMUtils {

    /**
     * 创建 时间戳id
     */
    public static String createTimestampId() {
        // Pads the current time in ms to exactly 20 characters with random digits 0 to 8
        // (nextInt(9) excludes 9), so a 13-digit time gets 7 random digits appended; anything
        // longer than 20 is cut to its first 20.
        String uuid = String.valueOf(System.currentTimeMillis());
        int length = uuid.length();
        if (length < 20) {
            for (int i = 0; i < 20 - length; i++) {
                uuid = uuid + new Random().nextInt(9);
            }
        }
        if (length > 20) {
            uuid = uuid.substring(0, 20);
        }
        return uuid;
    }

    /**
     * 提取spm第一组值 , 如 sdk.3.1.13.1&cgmh.3.3.3.4
     */
    public static String firstSegment(String spm) {
        if (spm == null || TextUtils.isEmpty(spm))
            return "";
        else {
            // Returns the part before the first '&', e.g. a&b gives a; a leading '&' gives an
            // empty first part, and "&" alone splits to an empty array, so both return "".
            if (spm.contains("&")) {
                String[] splits = spm.split("&");
                if (splits.length > 0) {
                    return splits[0];
                }
                return "";
            }
            return spm;
        }
    }

    /**
     * 返回默认的spm
     *
     * @return a.0.0.0.0  如 0.0.0.0.0
     */
    public static String defaultSpm() {
        // With spmPrefix sdk this gives sdk.0.0.0.0; a null prefix yields null.0.0.0.0.
        return CommonConfigure.spmPrefix + ".0.0.0.0";
    }

    /**
     * 构建spm
     */
    public static String buildSpm(String page_type, String function, String modular) {
        // 首字母a为统计码， m为时间戳id
        if (TextUtils.isEmpty(page_type))
            return "";
        // An empty or null page type gives an empty spm; the other parts are not checked, so a
        // null one appears as the text null.
        return CommonConfigure.spmPrefix + "." + page_type + "." + function + "." + modular
                + "." + CommonConfigure.timestampId;
    }

    /**
     * 自定义url前缀，构建spm
     */
    public static String buildSpmWithPrefix(String urlPrefix, String page_type, String function, String modular, String positon) {
        // 首字母a为统计码， m为时间戳id
        if (TextUtils.isEmpty(page_type))
            return "";
        return urlPrefix + "." + page_type + "." + function + "." + modular + "." + CommonConfigure.timestampId;
    }

    /**
     * 解析spm, 返回值如下:   sdk.3.2.13.2  第一次进入页面产生
     *
     * @param spm      传入的spm值
     * @param url      传入处理后的url值
     * @param api_code 传入的api编码
     */
    public static String parseFirstSegment(String spm, String url, String api_code) {
        if (spm == null || TextUtils.isEmpty(spm))
            return "";
        else {
            // Returns the first '&'-separated segment, exactly as firstSegment does.
            if (spm.contains("&")) {
                String[] splits = spm.split("&");
                if (splits.length > 0) {
                    return splits[0];
                }
                return "";
            }
            return spm;
        }
    }

    public static void refreshSpm() {
        // Spms built after this carry the new id; those built before keep the old one.
        CommonConfigure.timestampId = createTimestampId();
    }
}
