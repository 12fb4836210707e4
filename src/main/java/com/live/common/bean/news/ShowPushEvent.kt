/*
 * Wraps one PushDialogResponse.Data entry in a single event value.
 */
package com.live.common.bean.news

import androidx.compose.runtime.internal.StabilityInferred
import com.live.common.bean.mainpage.response.PushDialogResponse

@StabilityInferred(parameters = 0)
data class ShowPushEvent(val event: PushDialogResponse.Data)
