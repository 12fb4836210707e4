/*
 * Describes a text widget as immutable data, with the content and styling fields and their
 * defaults, and draws it by passing itself to renderDynamicText. Font style, alignment and
 * overflow are each limited to a fixed set of choices. Each choice is an inline wrapper around a
 * byte code, exposed through named companion constants.
 */
package com.sohu.arch.dynamic.ui.model.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.sohu.arch.dynamic.ui.model.LogModel
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.modifiers.ModifierModel
import com.sohu.arch.dynamic.ui.widget.renderDynamicText

/**
 * Nullable style fields default to null and are left to renderDynamicText to interpret. The other
 * fields have fixed defaults, for example fontSize 16, maxLines 10, softWrap true and fontStyle
 * normal.
 */
@Stable
data class TextModel(

    override val id: String? = null,
    override val modifier: List<ModifierModel> = listOf(),
    override val log: LogModel? = null,
    val text: String = "",
    val color: String? = null,
    val fontSize: Int = 16,
    val fontStyle: TextModel.FontStyleModel = TextModel.FontStyleModel.normal,
    val fontWeight: Int? = null,
    val fontFamily: String? = null,
    val letterSpacing: Int? = null,
    val textDecoration: Int = 0,
    val textAlign: TextAlignModel? = null,
    val lineHeight: Int? = null,
    val textOverflow: TextOverflowModel? = null,
    val softWrap: Boolean = true,
    val maxLines: Int = 10,
    val selectable: Boolean = false
) : WidgetModel() {

    /**
     * Because ExperimentalPagerApi marks this override, every caller must opt in as well. As a
     * Composable, it can only be called during composition.
     */
    @Composable
    @ExperimentalPagerApi
    override fun render(
        pageInfo: PageInfo?,
        scope: AnyScope?
    ) {
        // The whole model goes to the renderer, which reads every field from it. A null pageInfo
        // or scope is forwarded unchanged.
        renderDynamicText(
            this,
            pageInfo,
            scope
        )
    }

    /**
     * 字体样式控制
     *
     */
    @JvmInline
    value class FontStyleModel(private val value: Byte) {
        /**
         * Value classes compare by their wrapped byte, so FontStyleModel(1) equals normal.
         */
        companion object {
            @Suppress("unused")
            val normal: FontStyleModel = FontStyleModel(1)

            @Suppress("unused")
            val italic: FontStyleModel = FontStyleModel(2)

        }
    }

    @JvmInline
    value class TextAlignModel(private val value: Byte) {

        /**
         * There are six alignment choices, with codes 1 through 6, each distinct.
         */
        companion object {
            val left: TextAlignModel = TextAlignModel(1)
            val right: TextAlignModel = TextAlignModel(2)
            val center: TextAlignModel = TextAlignModel(3)
            val justify: TextAlignModel = TextAlignModel(4)
            val start: TextAlignModel = TextAlignModel(5)
            val end: TextAlignModel = TextAlignModel(6)
        }
    }

    /**
     * * 超出部分处理方案
     *
     */
    @JvmInline
    value class TextOverflowModel(private val value: Byte) {
        /**
         * There are three overflow choices, with codes 1 through 3.
         */
        companion object {


            @Suppress("unused")
            val clip: TextOverflowModel = TextOverflowModel(1)

            @Suppress("unused")
            val ellipsis: TextOverflowModel = TextOverflowModel(2)

            @Suppress("unused")
            val visible: TextOverflowModel = TextOverflowModel(3)


        }
    }

}
