/*
 * Identifies the tabs and indicator slots as separate layout parts.
 */
package com.sohu.arch.dynamic.ui.widget

enum class TabSlots {
    Tabs, Indicator
}
