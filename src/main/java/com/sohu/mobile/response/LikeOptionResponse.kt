/*
 * Holds a status code, a message and a list of options, where only each option's check flag can
 * change.
 */
package com.sohu.mobile.response

data class LikeOptionResponse(
    val code: Int,
    val msg: String,
    val data: List<Data>
){
    data class Data(
        val image: String,
        val name: String,
        val id: String,
        val type: String,
        var check:Boolean
    )
}
