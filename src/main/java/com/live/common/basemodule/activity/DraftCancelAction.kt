/*
 * Closes the confirm dialog with false and does nothing else.
 */
package com.live.common.basemodule.activity

internal class DraftCancelAction(
    private val onDismiss: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onDismiss(false)
    }
}
