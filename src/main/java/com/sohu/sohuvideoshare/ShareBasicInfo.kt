/*
 * Holds the registration and share settings that SohuVideoShareSDK keeps in one shared instance
 * and writes into the link's JSON.
 */
package com.sohu.sohuvideoshare

import java.io.Serializable

data class ShareBasicInfo(
    var appId: String? = "",
    var appKey: String? = "",
    var token: String? = "",
    var sourceName: String? = "",
    var sourceIcon: String? = "",
    var type : Int = 1,
    var shareMethod : Int = 1,
    var sourceApp: String? = "") : Serializable
