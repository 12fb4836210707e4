/*
 * Renders a ButtonModel as a Material Button. Elevations, enabled and disabled colours and content
 * padding are read straight from the model, with numbers converted to dp and colour strings parsed
 * through parseColorOrDefault. The button's content is the model's content list, and each entry
 * renders itself with the same data source and scope the button received.
 */
package com.sohu.arch.dynamic.ui.widget

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.sohu.arch.dynamic.ui.model.PageInfo
import com.sohu.arch.dynamic.ui.model.modifiers.AnyScope
import com.sohu.arch.dynamic.ui.model.widgets.ButtonModel
import com.sohu.arch.dynamic.ui.utils.parseColorOrDefault

@ExperimentalComposeUiApi
@ExperimentalFoundationApi
@ExperimentalPagerApi
@Composable
fun DynamicButton(buttonModel: ButtonModel, dataSource: PageInfo?, scope: AnyScope?) {
    val modifier = buttonModel.dynamicModifier(dataSource, scope)
    val enabled = buttonModel.enabled
    // The three elevations go to ButtonDefaults.elevation, so the shadow switches between
    // defaultElevation, pressedElevation and disabledElevation as the press and enabled states
    // change.
    return Button(
        onClick = {}, elevation = ButtonDefaults.elevation(
            defaultElevation = buttonModel.defaultElevation.dp,
            pressedElevation = buttonModel.pressedElevation.dp,
            disabledElevation = buttonModel.disabledElevation.dp
        ), colors = ButtonDefaults.buttonColors(
            backgroundColor = buttonModel.backgroundColor.parseColorOrDefault(),
            contentColor = buttonModel.contentColor.parseColorOrDefault(),
            disabledBackgroundColor = buttonModel.disabledBackgroundColor.parseColorOrDefault(),
            disabledContentColor = buttonModel.disabledContentColor.parseColorOrDefault()
        ),
        contentPadding = PaddingValues(
            start = buttonModel.contentPadding.start.dp,
            top = buttonModel.contentPadding.top.dp,
            end = buttonModel.contentPadding.end.dp,
            bottom = buttonModel.contentPadding.bottom.dp
        ),
        modifier = modifier,
        enabled = enabled,
        content = {
            buttonModel.content.forEach {
                // Each item renders with the scope passed to DynamicButton, not with the Button's
                // own RowScope, and the items appear in list order inside the button's row.
                it.render(dataSource, scope)
            }
        }
    )
}
