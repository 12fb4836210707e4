/*
 * Subclasses JPush's JCommonService unchanged, giving the app its own service class.
 */
package com.sohu.pushlibrary.pushModel.service;

import cn.jpush.android.service.JCommonService;

public class JiGuangCommonService extends JCommonService {
}
