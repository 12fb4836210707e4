/*
 * Link message for share, where title, cover and jump URL must be non-empty.
 */
package com.sohu.sohuvideoshare

data class ShareLinkMessageObject(
    var linkTitle: String? = "",
    var coverUrl:String? = "",
    var jumpUrl:String? = "",
    var actionUrl:String? = "") : ShareMessageObject()
