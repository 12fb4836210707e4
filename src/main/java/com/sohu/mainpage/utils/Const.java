/*
 * Holds two public String constants for use across this module.
 */
package com.sohu.mainpage.utils;

/**
 * 所有常量统一放在Const中，不要跟其他模块混淆
 */
public class Const {

    public static final String EXTRA_FOCUS_BEAN = "watchFocusGraphicWordBean";
    public static final String EXTRA_FOCUS_PAGE_TYPE = "watchFocusPageType";


}
