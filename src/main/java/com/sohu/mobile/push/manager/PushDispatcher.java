/*
 * Concrete dispatcher that adds nothing, so it behaves exactly as BasePushDispatcher.
 */
package com.sohu.mobile.push.manager;

import com.sohu.mobile.push.base.BasePushDispatcher;

public class PushDispatcher extends BasePushDispatcher {

}
