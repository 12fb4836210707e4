// Stands in for SmartRefreshLayout 1.x's constant.SpinnerStyle: how a header or footer moves with the content.
package com.scwang.smartrefresh.layout.constant;

/**
 * Only Translate exists in this stub; the library's enum also has Scale, FixedBehind, FixedFront
 * and MatchLayout.
 */
public enum SpinnerStyle {
    /** The header or footer slides in together with the content. */
    Translate
}
