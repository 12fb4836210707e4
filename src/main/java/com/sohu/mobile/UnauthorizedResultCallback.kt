package com.sohu.mobile

import com.sohu.action_core.result.PostResult

/**
* 登录页跳转结果回调，无需处理
*/
internal val UnauthorizedResultCallback: (PostResult) -> Unit = { /* do nothing */ }
