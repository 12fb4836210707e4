/*
 * Callback interface declaring separate handlers for a confirm click and a cancel click.
 */
package com.live.common.listener;

public interface OnFlowTipClickListener {
    void onConfirmClick();
    void onCancelClick();
}
