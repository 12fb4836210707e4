/*
 * Removes the holder's row from its PersonalZoneAdapter, using the holder's adapter position at
 * the moment it is invoked.
 */
package com.sohu.usercenter.holder

import com.sohu.usercenter.adapter.PersonalZoneAdapter

/**
 * 删除回调
 */
class VisionAskHolderAuthorDeleteCallback(
    private val holder: VisionAskHolder
) : () -> Unit {
    override fun invoke() {
        val adapter = holder.bindingAdapter as PersonalZoneAdapter
        adapter.remove(holder.bindingAdapterPosition)
    }
}
