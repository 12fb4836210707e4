package com.sohu.usercenter.bean

/**
 * Reply of cis/privacy_policy: the policy notice to show once per window id.
 */
class PrivacyPolicyResponse {
    var code = 0
    var msg: String = ""
    /**
     * Null when the reply has no notice, and then nothing is shown.
     */
    var data: PrivacyPolicyBean? = null
}
