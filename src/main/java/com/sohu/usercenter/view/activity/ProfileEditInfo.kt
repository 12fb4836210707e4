/*
 * Holds the edit-type code, name and brief that ProfileEditContract puts into its launch intent.
 */
package com.sohu.usercenter.view.activity

data class ProfileEditInfo(
    val code: Int,
    val name: String,
    val brief: String,
)
