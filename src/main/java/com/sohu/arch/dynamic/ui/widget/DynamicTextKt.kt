/*
 * Renders a TextModel as a Material Text, converting each model field to the matching Text
 * parameter, and wraps it in a SelectionContainer when the model is selectable. Zero or negative
 * maxLines and lineHeight, a zero or null fontWeight, and a null letterSpacing fall back to
 * Compose defaults.
 */
package com.sohu.arch.dynamic.ui.widget

import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.widgets.TextModel
import com.sohu.arch.dynamic.ui.utils.parseColorOrDefault

import kotlin.ExperimentalUnsignedTypes

/**
 * 渲染文本布局
 */
@ExperimentalPagerApi
@ExperimentalUnsignedTypes
@Composable
fun renderDynamicText(
    textModel: TextModel,
    pageInfo: PageInfo?,
    scope: AnyScope? = null,
) {
    // Selection is decided outside the Text, so one Text call serves both branches.
    renderSelectableText(textModel.selectable) {
        // maxLines of zero or less becomes Int.MAX_VALUE, meaning no limit; for example 0 gives
        // unlimited lines and 3 gives three.
        Text(
            text = textModel.text,
            modifier = textModel.dynamicModifier(pageInfo, scope),
            color = textModel.color.parseColorOrDefault(),
            fontSize = textModel.fontSize.sp,
            maxLines = if (textModel.maxLines <= 0) Int.MAX_VALUE else textModel.maxLines,
            textAlign = when (textModel.textAlign) {
                // Any alignment not listed, including null, passes null, so Text keeps its default
                // alignment.
                TextModel.TextAlignModel.justify -> TextAlign.Justify
                TextModel.TextAlignModel.start -> TextAlign.Start
                TextModel.TextAlignModel.end -> TextAlign.End
                TextModel.TextAlignModel.left -> TextAlign.Left
                TextModel.TextAlignModel.right -> TextAlign.Right
                TextModel.TextAlignModel.center -> TextAlign.Center
                else -> null
            },
            fontStyle = if (textModel.fontStyle == TextModel.FontStyleModel.italic) {
                // Only the italic value selects italic; every other value, including null, gives
                // Normal.
                FontStyle.Italic
            } else {
                FontStyle.Normal
            },
            fontWeight = if (textModel.fontWeight == null || textModel.fontWeight == 0) {
                null
            } else {
                // A value such as 700 gives a bold weight.
                FontWeight(textModel.fontWeight)
            },
            letterSpacing = if (textModel.letterSpacing == null) {
                // Only null is left unspecified; zero and negative spacing are passed on as sp.
                TextUnit.Unspecified
            } else {
                textModel.letterSpacing.sp
            },
            lineHeight = if (textModel.lineHeight == null || textModel.lineHeight <= 0) {
                TextUnit.Unspecified
            } else {
                textModel.lineHeight.sp
            },
            textDecoration = when (textModel.textDecoration) {
                // Integer codes: 1 underlines, 2 strikes through, and 3 applies both; any other
                // value gives no decoration.
                1 -> TextDecoration.Underline
                2 -> TextDecoration.LineThrough
                3 -> TextDecoration.combine(listOf(TextDecoration.Underline, TextDecoration.LineThrough))
                else -> TextDecoration.None
            },
            softWrap = textModel.softWrap,
            overflow = when {
                // Any overflow value other than visible or ellipsis, including null, clips the
                // text.
                textModel.textOverflow == TextModel.TextOverflowModel.visible -> TextOverflow.Visible
                textModel.textOverflow == TextModel.TextOverflowModel.ellipsis -> TextOverflow.Ellipsis
                else -> TextOverflow.Clip
            }
        )
    }
}



/**
 * Adds selection support only when selectable is true; otherwise the content is emitted directly.
 */
@Composable
private fun renderSelectableText(selectable: Boolean, content : @Composable () -> Unit){
    if (selectable) {
        SelectionContainer {
            content()
        }
    } else {
        content()
    }
}
