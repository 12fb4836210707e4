/*
 * Converts filled entity tables into modifier models. Each internal to...Model function hands its
 * table to a private parse function. That function checks with `is` that the table is the expected
 * entity class, then copies the fields into the model, and returns null otherwise. A null table
 * and a table of the wrong class get the same result, and ModifierConverter drops both. The color
 * background, brush background and shadow parsers build a RoundedCornerShapeModel from an optional
 * nested corner table, using 0 for every corner when that table is absent. Brush colors come from
 * string entries parsed with parseColorOrDefault, and box alignment is mapped through
 * EnumConverter.
 */
package com.sohu.arch.dynamic.ui.mapper

import androidx.compose.ui.graphics.Color

import com.google.flatbuffers.Table
import com.sohu.arch.dynamic.ui.entity.Border
import com.sohu.arch.dynamic.ui.entity.BoxAlign
import com.sohu.arch.dynamic.ui.entity.BrushBackground
import com.sohu.arch.dynamic.ui.entity.ColorBackground
import com.sohu.arch.dynamic.ui.entity.FillMaxHeight
import com.sohu.arch.dynamic.ui.entity.FillMaxSizeEntity
import com.sohu.arch.dynamic.ui.entity.FillMaxWidth
import com.sohu.arch.dynamic.ui.entity.Height
import com.sohu.arch.dynamic.ui.entity.Padding
import com.sohu.arch.dynamic.ui.entity.RoundedCornerShapeEntity
import com.sohu.arch.dynamic.ui.entity.RowColumnWeight
import com.sohu.arch.dynamic.ui.entity.ShadowEntity
import com.sohu.arch.dynamic.ui.entity.SizeEntity
import com.sohu.arch.dynamic.ui.entity.Width
import com.sohu.arch.dynamic.ui.entity.WrapContentHeight
import com.sohu.arch.dynamic.ui.entity.WrapContentWidth
import com.sohu.arch.dynamic.ui.entity.AspectRatio
import com.sohu.arch.dynamic.ui.entity.Clickable
import com.sohu.arch.dynamic.ui.model.modifiers.AspectRatioModel
import com.sohu.arch.dynamic.ui.model.modifiers.BorderModel
import com.sohu.arch.dynamic.ui.model.modifiers.BoxAlignModel
import com.sohu.arch.dynamic.ui.model.modifiers.BrushBackgroundModel
import com.sohu.arch.dynamic.ui.model.modifiers.ClickableModel
import com.sohu.arch.dynamic.ui.model.modifiers.ClipModel
import com.sohu.arch.dynamic.ui.model.modifiers.ColorBackgroundModel
import com.sohu.arch.dynamic.ui.model.modifiers.FillMaxHeightModel
import com.sohu.arch.dynamic.ui.model.modifiers.FillMaxSizeModel
import com.sohu.arch.dynamic.ui.model.modifiers.FillMaxWidthModel
import com.sohu.arch.dynamic.ui.model.modifiers.HeightModel
import com.sohu.arch.dynamic.ui.model.modifiers.IndicationModel
import com.sohu.arch.dynamic.ui.model.modifiers.PaddingModel
import com.sohu.arch.dynamic.ui.model.modifiers.RoundedCornerShapeModel
import com.sohu.arch.dynamic.ui.model.modifiers.ShadowModel
import com.sohu.arch.dynamic.ui.model.modifiers.SizeModel
import com.sohu.arch.dynamic.ui.model.modifiers.WeightModel
import com.sohu.arch.dynamic.ui.model.modifiers.WidthModel
import com.sohu.arch.dynamic.ui.model.modifiers.WrapContentHeightModel
import com.sohu.arch.dynamic.ui.model.modifiers.WrapContentWidthModel
import com.sohu.arch.dynamic.ui.utils.parseColorOrDefault
import com.sohu.arch.dynamic.ui.utils.Logger

/**
 * ModifierConverter calls this for type code 1. The other to...Model functions below are the same
 * kind of one-line entry points for their own codes.
 */
internal fun toWidthModel(table: Table?): WidthModel? {
    return parseWidth(table)
}

internal fun toHeightModel(table: Table?): HeightModel? {
    return parseHeight(table)
}

internal fun toSizeModel(table: Table?): SizeModel? {
    return parseSize(table)
}

internal fun toFillMaxWidthModel(table: Table?): FillMaxWidthModel? {
    return parseFillMaxWidth(table)
}

internal fun toFillMaxHeightModel(table: Table?): FillMaxHeightModel? {
    return parseFillMaxHeight(table)
}

internal fun toFillMaxSizeModel(table: Table?): FillMaxSizeModel? {
    return parseFillMaxSize(table)
}

internal fun toWeightModel(table: Table?): WeightModel? {
    return parseWeight(table)
}

/**
 * ModifierConverter calls this for type code 7, even though its when branch is listed after code
 * 8.
 */
internal fun toPaddingModel(table: Table?): PaddingModel? {
    return parsePadding(table)
}


internal fun toColorBackgroundModel(table: Table?): ColorBackgroundModel? {
    return parseColorBackground(table)
}

internal fun toBrushBackgroundModel(table: Table?): BrushBackgroundModel? {
    return parseBrushBackground(table)
}

internal fun toAspectRatioModel(table: Table?): AspectRatioModel? {
    return parseAspectRatio(table)
}

internal fun toWrapContentWidthModel(table: Table?): WrapContentWidthModel? {
    return parseWrapContentWidth(table)
}

internal fun toWrapContentHeightModel(table: Table?): WrapContentHeightModel? {
    return parseWrapContentHeight(table)
}

/**
 * Called for type code 13. The entity in that case is the corner shape itself, not a separate clip
 * table.
 */
internal fun toClipModel(table: Table?): ClipModel? {
    return parseClip(table)
}

internal fun toBoxAlignModel(table: Table?): BoxAlignModel? {
    return parseBoxAlign(table)
}

internal fun toClickableModel(table: Table?): ClickableModel? {
    return parseClickable(table)
}

internal fun toShadowModel(table: Table?): ShadowModel? {
    return parseShadow(table)
}

/**
 * The smart cast after `is` lets the entity's width be read directly, and the value goes into the
 * model as stored, with no conversion.
 */
private fun parseWidth(modifier: Table?): WidthModel? {
    return if(modifier is Width) {
        WidthModel(modifier.width)
    } else {
        null
    }
}
private fun parseHeight(modifier: Table?): HeightModel? {
    return if(modifier is Height) {
        HeightModel(modifier.height)
    } else {
        null
    }
}
/**
 * The model gets elements 0 and 1 of the entity's size vector, in that order. No other elements
 * are read.
 */
private fun parseSize(modifier: Table?): SizeModel? {
    return if(modifier is SizeEntity) {
        Logger.logError("cs", "size = " + modifier.size(0).toString())
        SizeModel(modifier.size(0), modifier.size(1))
    } else {
        null
    }
}
private fun parseFillMaxWidth(modifier: Table?): FillMaxWidthModel? {
    return if(modifier is FillMaxWidth) {
        FillMaxWidthModel(modifier.fraction)
    } else {
        null
    }
}
private fun parseFillMaxHeight(modifier: Table?): FillMaxHeightModel? {
    return if(modifier is FillMaxHeight) {
        FillMaxHeightModel(modifier.fraction)
    } else {
        null
    }
}
private fun parseFillMaxSize(modifier: Table?): FillMaxSizeModel? {
    return if(modifier is FillMaxSizeEntity) {
        FillMaxSizeModel(modifier.fraction)
    } else {
        null
    }
}
/**
 * Both the weight and the fill flag are copied unchanged into WeightModel.
 */
private fun parseWeight(modifier: Table?): WeightModel? {
    return if(modifier is RowColumnWeight) {
        WeightModel(modifier.weight, modifier.fill)
    } else {
        null
    }
}
/**
 * The four values go into PaddingModel in the order start, end, top, bottom. Any change to that
 * constructor's parameter order must be matched here.
 */
private fun parsePadding(modifier: Table?): PaddingModel? {
    return if(modifier is Padding) {
        PaddingModel(modifier.start, modifier.end, modifier.top, modifier.bottom)
    } else {
        null
    }
}
private fun parseBorder(modifier: Table?): BorderModel? {
    return if(modifier is Border) {
        BorderModel(modifier.borderWidth, modifier.borderColor, modifier.borderCorner)
    } else {
        null
    }
}
/**
 * The ratio is copied as stored and is not checked or clamped here.
 */
private fun parseAspectRatio(modifier: Table?): AspectRatioModel? {
    return if(modifier is AspectRatio) {
        AspectRatioModel(modifier.aspectRatio)
    } else {
        null
    }
}
/**
 * The alignment and unbounded flag are passed on unchanged. The height version below works the
 * same way with heightAlign.
 */
private fun parseWrapContentWidth(modifier: Table?): WrapContentWidthModel? {
    return if(modifier is WrapContentWidth) {
        WrapContentWidthModel(modifier.widthAlign, modifier.unbounded)
    } else {
        null
    }
}
private fun parseWrapContentHeight(modifier: Table?): WrapContentHeightModel? {
    return if(modifier is WrapContentHeight) {
        WrapContentHeightModel(modifier.heightAlign, modifier.unbounded)
    } else {
        null
    }
}
/**
 * The color goes in as stored, and the corner shape comes from the optional backgroundCorner
 * table. Example: with no corner table the shape is (0, 0, 0, 0); with topStart 8 and the rest 0
 * it is (8, 0, 0, 0).
 */
private fun parseColorBackground(modifier: Table?): ColorBackgroundModel? {
    return if(modifier is ColorBackground) {
        ColorBackgroundModel(
            modifier.backgroundColor,
            RoundedCornerShapeModel(
                modifier.backgroundCorner?.topStart ?: 0,
                modifier.backgroundCorner?.topEnd ?: 0,
                modifier.backgroundCorner?.bottomStart ?: 0,
                modifier.backgroundCorner?.bottomEnd ?: 0
            )
        )
    } else {
        null
    }
}
/**
 * Gradient colors are taken from the entity's string list.
 */
private fun parseBrushBackground(modifier: Table?): BrushBackgroundModel? {
    return if(modifier is BrushBackground) {
        val colors = mutableListOf<Color>()
        // Each of the colorsLength entries becomes exactly one Color, in index order, so a list of
        // three strings gives three colors. An empty list gives an empty color list.
        for (i in 0 until modifier.colorsLength) {
            colors.add(modifier.getColorAt(i).parseColorOrDefault())
        }
        // The tile mode is always Clamp and is not read from the table. The corner shape uses the
        // same 0 defaults as the color background.
        BrushBackgroundModel(
            colors = colors,
            tileMode = BrushBackgroundModel.TileModeModel.Clamp,
            backgroundCorner = RoundedCornerShapeModel(
                modifier.backgroundCorner?.topStart ?: 0,
                modifier.backgroundCorner?.topEnd ?: 0,
                modifier.backgroundCorner?.bottomStart ?: 0,
                modifier.backgroundCorner?.bottomEnd ?: 0
            )
        )
    } else {
        null
    }
}
/**
 * The corners are read directly, with no null defaults, because the table is already a
 * RoundedCornerShapeEntity.
 */
private fun parseClip(modifier: Table?): ClipModel? {
    return if(modifier is RoundedCornerShapeEntity) {
        ClipModel(
            RoundedCornerShapeModel(
                modifier.topStart,
                modifier.topEnd,
                modifier.bottomStart,
                modifier.bottomEnd
            )
        )
    } else {
        null
    }
}
/**
 * The click action and prefetch URL are passed through as they are. Indication is optional: the
 * model gets null when the entity has none, otherwise an IndicationModel built from its bounded
 * flag and color.
 */
private fun parseClickable(modifier: Table?): ClickableModel? {
    return if(modifier is Clickable) {
        ClickableModel(
            modifier.clickAction,
            modifier.indication?.let { IndicationModel(it.bounded, it.color) },
            modifier.prefetchUrl,
        )
    } else {
        null
    }
}
/**
 * The stored alignment value is mapped to a model alignment by EnumConverter before it is wrapped.
 */
private fun parseBoxAlign(modifier: Table?): BoxAlignModel? {
    return if(modifier is BoxAlign) {
        BoxAlignModel(EnumConverter.toAlignmentModel(modifier.alignment))
    } else {
        null
    }
}
/**
 * Elevation is copied as stored. The shape comes from the optional nested shape table, with 0 for
 * every corner when that table is absent.
 */
private fun parseShadow(modifier: Table?): ShadowModel? {
    return if(modifier is ShadowEntity) {
        ShadowModel(modifier.elevation, RoundedCornerShapeModel(
                modifier.shape?.topStart ?: 0,
                modifier.shape?.topEnd ?: 0,
                modifier.shape?.bottomStart ?: 0,
                modifier.shape?.bottomEnd ?: 0
            )
        )
    } else {
        null
    }
}
