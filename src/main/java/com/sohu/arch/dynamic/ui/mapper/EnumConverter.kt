/*
 * Each function switches on the byte's Int value and returns a fixed model constant; unknown and
 * negative bytes fall back to a default chosen per function. Only toLogEventCategory can return
 * null, and LogConverter skips events on that null. Most value lists start at 1 with 0 left to the
 * default, while content scale, text overflow, vertical arrangement and log event category map 0
 * explicitly.
 */
package com.sohu.arch.dynamic.ui.mapper

import com.sohu.arch.dynamic.ui.model.ExposeType
import com.sohu.arch.dynamic.ui.model.LogEventCategory
import com.sohu.arch.dynamic.ui.model.modifiers.BrushBackgroundModel
import com.sohu.arch.dynamic.ui.model.modifiers.IAlignment
import com.sohu.arch.dynamic.ui.model.modifiers.IHorizontalArrange
import com.sohu.arch.dynamic.ui.model.modifiers.IVerticalArrange
import com.sohu.arch.dynamic.ui.model.widgets.ImageModel
import com.sohu.arch.dynamic.ui.model.widgets.TextModel

// Maps the raw enum bytes of the serialized layout to model values
object EnumConverter {

    @ExperimentalUnsignedTypes
    fun toLogEventCategory(logEventCategory: Byte?): LogEventCategory? =
        when (logEventCategory?.toInt()) {
            0 -> LogEventCategory.categoryUnknown
            1 -> LogEventCategory.categoryClick
            2 -> LogEventCategory.categoryExpose
            3 -> LogEventCategory.categoryScroll
            4 -> LogEventCategory.categoryStay
            else -> null
        }

    @ExperimentalUnsignedTypes
    fun toExposeType(logType: Byte?): ExposeType? =
        when (logType?.toInt()) {
            1 -> ExposeType.typeOnce
            2 -> ExposeType.typeAlways
            else -> ExposeType.typeNone
        }

    fun toFontStyle(fbFontStyle: Byte) =
        when (fbFontStyle.toInt()) {
            // Any value but 1, for example 0 or 7, gives normal.
            1 -> TextModel.FontStyleModel.italic
            else -> TextModel.FontStyleModel.normal
        }

    fun toTextAlign(textAlign: Byte) =
        when (textAlign.toInt()) {
            1 -> TextModel.TextAlignModel.start
            2 -> TextModel.TextAlignModel.end
            3 -> TextModel.TextAlignModel.center
            4 -> TextModel.TextAlignModel.left
            5 -> TextModel.TextAlignModel.right
            6 -> TextModel.TextAlignModel.justify
            else -> TextModel.TextAlignModel.start
        }

    fun toTextOverflow(fbTextOverflow: Byte) =
        when (fbTextOverflow.toInt()) {
            0 -> TextModel.TextOverflowModel.clip
            1 -> TextModel.TextOverflowModel.ellipsis
            2 -> TextModel.TextOverflowModel.visible
            else -> TextModel.TextOverflowModel.ellipsis
        }

    fun toAlignmentModel(fbAlignment: Byte) =
        when (fbAlignment.toInt()) {
            1 -> IAlignment.AlignmentModel.topCenter
            2 -> IAlignment.AlignmentModel.topEnd
            3 -> IAlignment.AlignmentModel.centerStart
            4 -> IAlignment.AlignmentModel.center
            5 -> IAlignment.AlignmentModel.centerEnd
            6 -> IAlignment.AlignmentModel.bottomStart
            7 -> IAlignment.AlignmentModel.bottomCenter
            8 -> IAlignment.AlignmentModel.bottomEnd
            else -> IAlignment.AlignmentModel.topStart
        }

    fun toContentScale(fbContentScale: Byte) =
        when (fbContentScale.toInt()) {
            0 -> ImageModel.ContentScale.fit
            1 -> ImageModel.ContentScale.crop
            2 -> ImageModel.ContentScale.fillHeight
            3 -> ImageModel.ContentScale.fillWidth
            4 -> ImageModel.ContentScale.inside
            5 -> ImageModel.ContentScale.none
            6 -> ImageModel.ContentScale.fillBounds
            else -> ImageModel.ContentScale.none
        }

    fun toTileMode(tileMode: Byte) =
        when (tileMode.toInt()) {
            1 -> BrushBackgroundModel.TileModeModel.Repeated
            2 -> BrushBackgroundModel.TileModeModel.Mirror
            else -> BrushBackgroundModel.TileModeModel.Clamp
        }

    fun toGradientType(gradientType: Byte) =
        when (gradientType.toInt()) {
            1 -> BrushBackgroundModel.GradientTypeModel.HorizontalGradient
            2 -> BrushBackgroundModel.GradientTypeModel.LeadingDiagonalGradient
            3 -> BrushBackgroundModel.GradientTypeModel.SecondaryDiagonalGradient
            4 -> BrushBackgroundModel.GradientTypeModel.RadialGradient
            5 -> BrushBackgroundModel.GradientTypeModel.SweepGradient
            else -> BrushBackgroundModel.GradientTypeModel.VerticalGradient
        }

    fun toHorizontalArrangement(fbHorizontalArrangement: Byte) =
        when (fbHorizontalArrangement.toInt()) {
            1 -> IHorizontalArrange.Model.end
            2 -> IHorizontalArrange.Model.center
            3 -> IHorizontalArrange.Model.spaceEvenly
            4 -> IHorizontalArrange.Model.spaceBetween
            5 -> IHorizontalArrange.Model.spaceAround
            else -> IHorizontalArrange.Model.start
        }

    fun toVerticalArrangement(verticalArrangement: Byte) =
        when (verticalArrangement.toInt()) {
            0 -> IVerticalArrange.Model.top
            1 -> IVerticalArrange.Model.bottom
            2 -> IVerticalArrange.Model.center
            3 -> IVerticalArrange.Model.spaceEvenly
            4 -> IVerticalArrange.Model.spaceBetween
            5 -> IVerticalArrange.Model.spaceAround
            else -> IVerticalArrange.Model.top
        }
}
