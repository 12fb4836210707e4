/*
 * Defines the base of server-driven widgets and turns a widget's list of modifier models into one
 * Compose Modifier. Subclasses supply the id, modifiers and log, and implement render;
 * DynamicBanner, for one, builds its modifier through dynamicModifier. The fold runs left to
 * right, mapping each model to one Compose modifier and chaining it with then. A model that cannot
 * apply in the current scope, or whose values are unusable, becomes the empty Modifier.
 */
package com.sohu.arch.dynamic.ui.model.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sohu.arch.dynamic.ui.model.LogModel
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.modifiers.AspectRatioModel
import com.sohu.arch.dynamic.ui.model.modifiers.BorderModel
import com.sohu.arch.dynamic.ui.model.modifiers.BoxAlignModel
import com.sohu.arch.dynamic.ui.model.modifiers.BoxScopeModel
import com.sohu.arch.dynamic.ui.model.modifiers.BrushBackgroundModel
import com.sohu.arch.dynamic.ui.model.modifiers.ClickableModel
import com.sohu.arch.dynamic.ui.model.modifiers.ClipModel
import com.sohu.arch.dynamic.ui.model.modifiers.ColorBackgroundModel
import com.sohu.arch.dynamic.ui.model.modifiers.ColumnAlignModel
import com.sohu.arch.dynamic.ui.model.modifiers.ColumnScopeModel
import com.sohu.arch.dynamic.ui.model.modifiers.FillMaxHeightModel
import com.sohu.arch.dynamic.ui.model.modifiers.FillMaxSizeModel
import com.sohu.arch.dynamic.ui.model.modifiers.FillMaxWidthModel
import com.sohu.arch.dynamic.ui.model.modifiers.HeightModel
import com.sohu.arch.dynamic.ui.model.modifiers.ModifierModel
import com.sohu.arch.dynamic.ui.model.modifiers.PaddingModel
import com.sohu.arch.dynamic.ui.model.modifiers.RoundedCornerShapeModel
import com.sohu.arch.dynamic.ui.model.modifiers.RowAlignModel
import com.sohu.arch.dynamic.ui.model.modifiers.RowScopeModel
import com.sohu.arch.dynamic.ui.model.modifiers.ShadowModel
import com.sohu.arch.dynamic.ui.model.modifiers.SizeModel
import com.sohu.arch.dynamic.ui.model.modifiers.WeightModel
import com.sohu.arch.dynamic.ui.model.modifiers.WidthModel
import com.sohu.arch.dynamic.ui.model.modifiers.WrapContentHeightModel
import com.sohu.arch.dynamic.ui.model.modifiers.WrapContentWidthModel
import com.sohu.arch.dynamic.ui.utils.parseColorOrDefault
import com.sohu.arch.dynamic.ui.viewmodel.DynamicViewModel

/**
 * Base of every server-driven widget: its id, its modifiers and log in the order the server sent
 * them, and how it renders itself.
 */
abstract class WidgetModel {
    /**
     * Null when the widget has no id; DynamicBanner registers shared pager state only for widgets
     * that have one.
     */
    abstract val id: String?
    abstract val modifier: List<ModifierModel>
    abstract val log: LogModel?

    open fun getIdValue(): String? = id

    /**
     * Open so a subclass can supply a different list; dynamicModifier reads modifiers only through
     * this method, never through the property directly.
     */
    open fun getModifierList(): List<ModifierModel> = modifier

    open fun getLogValue(): LogModel? = log

    /**
     * Draws the widget. scope is the parent layout's scope, or null where there is none; of all
     * the modifiers, only weight and the align models look at it.
     */
    @Composable
    abstract fun render(pageInfo: PageInfo?, scope: AnyScope?)

    /**
     * Chains this widget's modifiers in their order; a scope modifier (weight, align) applies only
     * inside the scope that offers it, and a click hands its action to the screen's view model.
     */
    @Composable
    fun dynamicModifier(pageInfo: PageInfo?, scope: AnyScope?): Modifier {
        // viewModel() returns the instance held by the current ViewModelStoreOwner, so widgets
        // under the same owner share it. It and context are captured here because the click lambda
        // runs later, outside composition.
        val viewModel: DynamicViewModel = viewModel()
        val context = LocalContext.current
        // Order matters: [padding 8, colour background] becomes padding(8.dp).background(...),
        // which paints only inside the padding, while the reverse order paints under it too.
        // Guarded cases add nothing: an aspect ratio of 0 or below, which Compose's aspectRatio
        // rejects, and weight or align without a matching non-null scope.
        return getModifierList().fold(Modifier as Modifier) { chain, it ->
            chain.then(
                when (it) {
                    is WidthModel -> Modifier.width(it.width.dp)
                    is HeightModel -> Modifier.height(it.height.dp)
                    is SizeModel -> Modifier.size(it.width.dp, it.height.dp)
                    is FillMaxWidthModel -> Modifier.fillMaxWidth(it.fraction)
                    is FillMaxHeightModel -> Modifier.fillMaxHeight(it.fraction)
                    is FillMaxSizeModel -> Modifier.fillMaxSize(it.fraction)
                    is PaddingModel -> Modifier.padding(it.start.dp, it.top.dp, it.end.dp, it.bottom.dp)
                    is ColorBackgroundModel -> Modifier.background(
                        it.backgroundColor.parseColorOrDefault(), it.backgroundCorner.toShape()
                    )
                    is BrushBackgroundModel -> if (it.colors.size < 2) Modifier else Modifier.background(
                        when (it.brush) {
                            // A brush model with fewer than two colours adds no background at all,
                            // and any gradient type not matched here falls back to a vertical
                            // gradient.
                            BrushBackgroundModel.GradientTypeModel.HorizontalGradient -> Brush.horizontalGradient(it.colors)
                            BrushBackgroundModel.GradientTypeModel.RadialGradient -> Brush.radialGradient(it.colors)
                            BrushBackgroundModel.GradientTypeModel.SweepGradient -> Brush.sweepGradient(it.colors)
                            else -> Brush.verticalGradient(it.colors)
                        }, it.backgroundCorner.toShape()
                    )
                    is AspectRatioModel -> if (it.aspectRatio > 0f) Modifier.aspectRatio(it.aspectRatio) else Modifier
                    is WrapContentWidthModel -> Modifier.wrapContentWidth(BiasAlignment.Horizontal(it.widthAlign), it.unbounded)
                    is WrapContentHeightModel -> Modifier.wrapContentHeight(BiasAlignment.Vertical(it.heightAlign), it.unbounded)
                    is ClipModel -> Modifier.clip(it.roundedCornerShapeModel.toShape())
                    is ShadowModel -> Modifier.shadow(it.elevation.dp, it.shape.toShape())
                    is BorderModel -> Modifier.border(
                        it.borderWidth.dp, it.borderColor.parseColorOrDefault(), RoundedCornerShape(it.borderCorner.dp)
                    )
                    is ClickableModel -> Modifier.clickable { viewModel.handleAction(context, it.clickAction) }
                    is WeightModel -> when (scope) {
                        is RowScopeModel -> scope.rowScope?.run { Modifier.weight(it.weight, it.fill) }
                        is ColumnScopeModel -> scope.columnScope?.run { Modifier.weight(it.weight, it.fill) }
                        else -> null
                    } ?: Modifier
                    is BoxAlignModel -> (scope as? BoxScopeModel)?.let { box ->
                        box.boxScope?.run { Modifier.align(box.toAlignment(it.alignment)) }
                    } ?: Modifier
                    is ColumnAlignModel -> (scope as? ColumnScopeModel)?.columnScope?.run {
                        // A Column places its children along the horizontal cross axis, so the
                        // bias is horizontal: -1f puts the child at the start edge, 0f centres it,
                        // and 1f puts it at the end.
                        Modifier.align(BiasAlignment.Horizontal(it.alignment.type))
                    } ?: Modifier
                    is RowAlignModel -> (scope as? RowScopeModel)?.rowScope?.run {
                        // A Row's cross axis is vertical: -1f pins the child to the top, 0f
                        // centres it, and 1f pins it to the bottom.
                        Modifier.align(BiasAlignment.Vertical(it.alignment.type))
                    } ?: Modifier
                    else -> Modifier
                }
            )
        }
    }

    /**
     * Arguments follow Compose's clockwise order from the top-start corner. Unlike BorderModel,
     * which gives all four corners one radius, each corner here keeps its own radius.
     */
    private fun RoundedCornerShapeModel.toShape() =
        RoundedCornerShape(topStart.dp, topEnd.dp, bottomEnd.dp, bottomStart.dp)
}
