/*
 * Single-method callback that delivers a String message to the implementer.
 */
package com.sohu.mainpage.listener;

public interface OnTitleChangeListener {
        void onTitileChange(String message);
}
