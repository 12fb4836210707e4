/*
 * Draws the draft list screen as an object that can stand in for a Compose content lambda. A null
 * or empty activity list gets a centered placeholder image and text. The LazyColumn is composed
 * after that in every case, with items built by DraftActivityLazyContent on the caller's scroll
 * state. Two remembered holders, the dialog flag and the chosen item, are handed to that item
 * content. Reaching the list end triggers DraftActivityLoadNextPage.
 */
package com.live.common.basemodule.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.live.common.R
import com.live.common.bean.mainpage.BlogDetail
import kotlin.jvm.internal.Ref

/**
 * Implements the composable function type (PaddingValues) -> Unit, so an instance can be passed
 * wherever screen content is expected.
 */
class DraftActivityContent(
    private val activity: DraftActivity,
    private val state: LazyListState
): @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddings: PaddingValues) {
         // One flag remembered for the whole list: true while the delete dialog is shown.
         val isSelected = remember { mutableStateOf(false) }
         // Composition does not stop after this placeholder, so the LazyColumn below is still
         // emitted.
         if (activity.list.isNullOrEmpty()) {
             Column(
                 modifier = Modifier.fillMaxSize(),
                 verticalArrangement = Arrangement.Center,
                 horizontalAlignment = Alignment.CenterHorizontally
             ) {
                 Image(
                     painter = painterResource(id = R.drawable.empty_draft_bg),
                     contentDescription = null
                 )
                 Text(
                     text = "暂无草稿内容",
                     color = Color(0xff999999),
                     fontSize = 14.sp
                 )
             }
         }
         val list = activity.list
         // Set by a row's delete icon, which also raises isSelected to show the confirm dialog
         val selectedItem = remember { Ref.ObjectRef<BlogDetail?>() }
         LazyColumn(state = state, content = DraftActivityLazyContent(list, activity, selectedItem, isSelected))
         // Each arrival at the bottom builds a new DraftActivityLoadNextPage and invokes it.
         state.OnBottomReached {
             DraftActivityLoadNextPage(activity)()
         }
    }
}
