/*
 * A small holder pairing a measured child with its placement position.
 */
package com.sohu.usercenter.view.widget

import androidx.compose.ui.layout.Placeable

data class FlowContent(val placeable: Placeable, val xOffset: Int, val yOffset: Int)
