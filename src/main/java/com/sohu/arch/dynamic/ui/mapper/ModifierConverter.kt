/*
 * Turns a serialized list of modifier entries into ModifierModel objects. For each index it reads
 * the entry's type code, gives the caller's accessor a new, empty entity object of the matching
 * class to fill, and passes the result to the matching top-level to...Model function. An entry is
 * dropped if its code has no branch or its converter returns null, so the list can be shorter than
 * the count. toModifier accepts an accessor whose two arguments come in the other order and
 * otherwise follows the same path.
 */
package com.sohu.arch.dynamic.ui.mapper

import com.google.flatbuffers.Table
import com.sohu.arch.dynamic.ui.entity.AspectRatio
import com.sohu.arch.dynamic.ui.entity.BoxAlign
import com.sohu.arch.dynamic.ui.entity.BrushBackground
import com.sohu.arch.dynamic.ui.entity.Clickable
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
import com.sohu.arch.dynamic.ui.model.modifiers.ModifierModel

object ModifierConverter {

    /**
     * length is the entry count; type(i) gives the type code of entry i; table(i, obj) fills obj
     * from entry i and returns it, or null. Example: length 3 with codes 1, 17, 7 gives
     * [WidthModel, PaddingModel], because 17 has no branch and its entry is skipped.
     */
    fun convertModifiers(
        length: Int,
        type: (Int) -> UByte,
        table: (Int, Table) -> Table?
    ): List<ModifierModel> {
        val result = mutableListOf<ModifierModel>()

        for (i in 0 until length) {
            // Converting from UByte gives codes in the range 0 to 255, which are never negative,
            // so the literal branches below compare as unsigned values.
            val modifierType = type(i).toInt()
            // Type codes of the serialized modifier union
            val modifier: ModifierModel? = when(modifierType) {
                // Each branch creates a new entity object for the accessor to fill, so no state is
                // shared between entries. If the accessor returns null, the converter's type check
                // also yields null.
                1 -> toWidthModel(table(i, Width()))
                2 -> toHeightModel(table(i, Height()))
                3 -> toSizeModel(table(i, SizeEntity()))
                4 -> toFillMaxWidthModel(table(i, FillMaxWidth()))
                5 -> toFillMaxHeightModel(table(i, FillMaxHeight()))
                6 -> toFillMaxSizeModel(table(i, FillMaxSizeEntity()))
                8 -> toWeightModel(table(i, RowColumnWeight()))
                7 -> toPaddingModel(table(i, Padding()))
                10 -> toColorBackgroundModel(table(i, ColorBackground()))
                11 -> toBrushBackgroundModel(table(i, BrushBackground()))
                12 -> toAspectRatioModel(table(i, AspectRatio()))
                15 -> toWrapContentWidthModel(table(i, WrapContentWidth()))
                16 -> toWrapContentHeightModel(table(i, WrapContentHeight()))
                13 -> toClipModel(table(i, RoundedCornerShapeEntity()))
                9 -> toBoxAlignModel(table(i, BoxAlign()))
                14 -> toClickableModel(table(i, Clickable()))
                18 -> toShadowModel(table(i, ShadowEntity()))
                else -> null
            }
            // Only non-null models are added, and they are appended in entry order. The result
            // therefore keeps the serialized order, minus the skipped entries.
            modifier?.let { result.add(it) }
        }
        return result
    }

    /**
     * The form the widget mapper calls: its table accessor takes the table to fill first.
     */
    fun toModifier(length: Int, type: (Int) -> UByte, table: (Table, Int) -> Table?): List<ModifierModel> =
        convertModifiers(length, type) { index, obj -> table(obj, index) }
}
