/*
 * Byte tags naming the widget kinds a FlatBuffers union can hold, where NONE (0) means no widget,
 * with names mapping each tag back to its lowercase label. The constants run without gaps from 0
 * to 22, so each one is also an index into names.
 */
package com.sohu.arch.dynamic.ui.entity

import kotlin.ExperimentalUnsignedTypes

@Suppress("unused")
@ExperimentalUnsignedTypes
class OneWidget private constructor() {
    companion object {
        const val NONE: Byte = 0
        const val ROW_ENTITY: Byte = 1
        const val COLUMN_ENTITY: Byte = 2
        const val BOX_ENTITY: Byte = 3
        const val LAZY_COLUMN_ENTITY: Byte = 4
        const val TEXT_ENTITY: Byte = 5
        const val IMAGE_ENTITY: Byte = 6
        const val TAB_ROW_ENTITY: Byte = 7
        const val PAGER_ENTITY: Byte = 8
        const val BANNER_ENTITY: Byte = 9
        const val SPACER_ENTITY: Byte = 10
        const val RANGE_ENTITY: Byte = 11
        const val STUB_ENTITY: Byte = 12
        const val PAGER_INDICATOR_ENTITY: Byte = 13
        const val PAGING_ENTITY: Byte = 14
        const val ICON_ENTITY: Byte = 15
        const val WEB_VIEW_ENTITY: Byte = 16
        const val SWIPE_REFRESH_ENTITY: Byte = 17
        const val CARD_ENTITY: Byte = 18
        const val BOTTOM_NAVIGATION_ENTITY: Byte = 19
        const val BOTTOM_NAVIGATION_ITEM_ENTITY: Byte = 20
        const val CUSTOM_WIDGET_ENTITY: Byte = 21
        const val BUTTON_ENTITY: Byte = 22
        /**
         * The order here must match the constants: CUSTOM_WIDGET_ENTITY (21) resolves to
         * "custom_widget_entity", and a new tag needs its label appended at the same index.
         */
        val names = arrayOf(
            "NONE",
            "row_entity",
            "column_entity",
            "box_entity",
            "lazy_column_entity",
            "text_entity",
            "image_entity",
            "tab_row_entity",
            "pager_entity",
            "banner_entity",
            "spacer_entity",
            "range_entity",
            "stub_entity",
            "pager_indicator_entity",
            "paging_entity",
            "icon_entity",
            "web_view_entity",
            "swipe_refresh_entity",
            "card_entity",
            "bottom_navigation_entity",
            "bottom_navigation_item_entity",
            "custom_widget_entity",
            "button_entity",
        )

        /**
         * A Byte tag needs toInt() first; a negative value or one above 22 throws instead of
         * returning a fallback label.
         */
        fun name(e: Int): String = names[e]
    }
}
