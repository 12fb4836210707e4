package com.sohu.usercenter.bean

/**
 * A privacy policy notice: its text, then a link titled urlTitle to url; windowId tells notices
 * apart.
 */
class PrivacyPolicyBean {
    /**
     * Fields default to empty. A notice with an empty windowId is ignored and never shown.
     */
    var windowId: String = ""
    var title: String = ""
    var content: String = ""
    var urlTitle: String = ""
    var url: String = ""
}
