/*
 * Immutable tag model; every field is required and non-null, so no defaults apply.
 */
package com.live.common.bean.mainpage

data class Tags (
        val name : String,
        val labelUri : String,
        val status : Int,
        val code : String
)
