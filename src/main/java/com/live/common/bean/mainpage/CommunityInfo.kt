/*
 * Mutable community model; id, name and status default to null, both URLs to empty strings.
 */
package com.live.common.bean.mainpage

data class CommunityInfo(
        var communityId: String? = null,
        var name: String? = null,
        var status: String? = null,
        var logoUrl: String = "",
        var communityUrl: String = "",
        )
