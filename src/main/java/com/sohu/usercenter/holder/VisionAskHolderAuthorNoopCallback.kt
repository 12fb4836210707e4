/*
 * Singleton callback that does nothing when invoked, handed to the feedback dialog.
 */
package com.sohu.usercenter.holder

/**
 * 无操作回调
 */
object VisionAskHolderAuthorNoopCallback : () -> Unit {
    override fun invoke() {
        // 空实现
    }
}
