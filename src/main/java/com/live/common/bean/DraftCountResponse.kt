/*
 * Response model holding a status code and a draft count in data.
 */
package com.live.common.bean

data class DraftCountResponse(val code: Int, val data: Int)
