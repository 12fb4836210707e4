/*
 * Rewrites image URLs from a fixed list of CDN hosts so they carry a transform string as their
 * first path segment, and returns any other URL unchanged. resizeUrl and getThumbnailUrl follow
 * the same path: check the host, then drop an existing leading size segment in stripSizeSegment.
 * Finally, applyTransform prefixes the remaining path with a comma-separated transform.
 */
package com.live.common.util

import android.net.Uri

object SohuImagePantherUtils {
    const val DEFAULT_TRANSFORM = "q_50,c_lfill"
    private val CDN_HOSTS = listOf(
        "p0.itc.cn",
        "p1.itc.cn",
        "p2.itc.cn",
        "p3.itc.cn",
        "p4.itc.cn",
        "p5.itc.cn",
        "p6.itc.cn",
        "p7.itc.cn",
        "p8.itc.cn",
        "p9.itc.cn",
        "q0.itc.cn",
        "q1.itc.cn",
        "q2.itc.cn",
        "q3.itc.cn",
        "q4.itc.cn",
        "q5.itc.cn",
        "q6.itc.cn",
        "q7.itc.cn",
        "q8.itc.cn",
        "q9.itc.cn",
        "mobileproduct.cdn.sohu.com",
        "p.cdn.sohu.com",
        "29e5534ea20a8.cdn.sohucs.com",
        "5b0988e595225.cdn.sohucs.com",
        "mptc-static.itc.cn",
        "mobileproducts.cdn.sohu.com"
    )

    /**
     * 剔除掉已经存在的尺寸参数
     */
    private fun stripSizeSegment(uri: Uri): Uri {
        val paths = uri.pathSegments
        // Only the first segment is examined, and it is dropped only if it contains both "w_" and
        // "h_"; a segment holding just "w_100" stays.
        if (paths[0].isNotEmpty()) {
            if (uri.pathSegments[0].contains("w_")) {
                if (uri.pathSegments[0].contains("h_")) {
                    val builder = uri.buildUpon()
                    val newSegments = mutableListOf<String>()
                    newSegments.addAll(uri.pathSegments)
                    newSegments.removeAt(0)
                    val stringBuilder = StringBuilder()
                    // The remaining segments are rejoined with "/" and no leading slash.
                    for ((index, segment) in newSegments.withIndex()) {
                        stringBuilder.append(segment)
                        if (index != newSegments.size - 1) {
                            stringBuilder.append("/")
                        }
                    }
                    return builder.encodedPath(stringBuilder.toString()).build()
                }
            }
        }


        return uri
    }

    private fun applyTransform(uri: Uri?, transform: String): String {
        if (uri == null) return ""
        val builder = uri.buildUpon()
        // The transform becomes the new first path segment; scheme, host and query are carried
        // over from the original URI.
        builder.encodedPath(transform + uri.path)
        return builder.build().toString()
    }

    private fun isSohuCdnHost(uri: Uri?): Boolean {
        if (uri != null && uri.host != null) {
            for (cdnHost in CDN_HOSTS) {
                // This is a suffix match, so a subdomain such as "x.p1.itc.cn" also counts as a
                // CDN host.
                if (uri.host!!.endsWith(cdnHost)) {
                    return true
                }
            }
        }
        return false
    }
    /**
     * 封面图尺寸控制
     */
    fun resizeUrl(url: String, sampleW: Int, sampleH: Int): String {
        val imageUri = Uri.parse(url)

        if (!isSohuCdnHost(imageUri)) {
            return url
        }
        // For sampleW 300 and sampleH 200, the transform is "q_50,c_lfill,w_300,h_200,g_faces".
        return applyTransform(
            stripSizeSegment(
                imageUri
            ), "${DEFAULT_TRANSFORM},w_" + sampleW + ",h_" + sampleH + ",g_faces"
        )

    }
    fun getThumbnailUrl(url: String?): String {
        // A null URL yields an empty string, while a URL on a non-CDN host is returned as is.
        if (url == null) {
            return ""
        }

        val imageUri = Uri.parse(url)

        if (!isSohuCdnHost(imageUri)) {
            return url
        }
        return applyTransform(
            stripSizeSegment(
                imageUri
            ), "q_70,c_lfill,w_228,h_148,g_faces"
        )

    }
    const val FACE_GRAVITY = "g_faces"
}
