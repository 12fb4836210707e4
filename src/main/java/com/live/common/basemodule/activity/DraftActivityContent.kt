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

class DraftActivityContent(
    private val activity: DraftActivity,
    private val state: LazyListState
): @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddings: PaddingValues) {
         // One flag remembered for the whole list rather than per row, and every row's icon reads
         // it.
         val isSelected = remember { mutableStateOf(false) }
         // Both a null and an empty list show this placeholder; the list below is still composed
         // after it.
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
         // Read once per composition, so a new list assigned by the activity shows only after a
         // recomposition.
         val list = activity.list
         // Set by the item rows when a draft is picked
         var selectedItem: BlogDetail
         LazyColumn(state = state) {
             items(list) { item ->
                 Row(
                     modifier = Modifier
                         .fillMaxWidth()
                         .padding(14.dp),
                     verticalAlignment = Alignment.CenterVertically
                 ) {
                     Image(
                         modifier = Modifier
                             .padding(end = 8.dp)
                             .size(20.dp)
                             .clickable {
                                 // A tap stores this row's draft and flips the shared flag; the
                                 // chosen icon follows the flag.
                                 selectedItem = item
                                 isSelected.value = !isSelected.value
                             },
                         painter = painterResource(
                             id = if (isSelected.value) R.drawable.blog_icon_selected
                             else R.drawable.blog_icon_unselected
                         ),
                         contentDescription = "选择图标",
                         contentScale = ContentScale.Fit
                     )
                     Column {
                         // rtime is read by formatTimeAgo as epoch milliseconds.
                         Text(
                             text = item.rtime.formatTimeAgo()
                         )
                         Text(
                             text = item.content
                         )
                     }
                 }
             }
         }
         // Called on every composition; the load itself runs only when the bottom state changes,
         // per OnBottomReached.
         state.OnBottomReached {
             activity.loadMore()
         }
    }
}
