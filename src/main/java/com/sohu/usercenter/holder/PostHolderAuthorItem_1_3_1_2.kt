/*
 * Singleton no-argument callback whose invoke body holds no statements.
 */
package com.sohu.usercenter.holder

@Suppress("UNUSED_VARIABLE")
internal object PostHolderAuthorItem_1_3_1_2 : () -> Unit {
    override fun invoke() {
    }
}
