/*
 * Reports logs for a dynamic UI item as its page's resolved visibility changes. For "always"
 * items, showing the page starts a page timer and hiding it reports page dispose. For "once"
 * items, exposure is reported under a remembered mutex, and the item is tracked when it leaves
 * composition. With showRates set, hiding the page reports one rate per completion-rate entry. All
 * reporting runs in GlobalScope coroutines launched from effects keyed on visibility.
 */
package com.sohu.arch.dynamic.ui.widget

import android.text.TextUtils
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import com.google.accompanist.pager.ExperimentalPagerApi
import com.sohu.arch.dynamic.ui.log.LogManager
import com.sohu.arch.dynamic.ui.model.ExposeType
import com.sohu.arch.dynamic.ui.model.LogModel
import com.sohu.arch.dynamic.ui.model.PageInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

@Composable
@ExperimentalComposeUiApi
@ExperimentalFoundationApi
@ExperimentalUnsignedTypes
@ExperimentalPagerApi
internal fun DynamicLog(logModel: LogModel, pageInfo: PageInfo, showRates: Boolean) {
    // Remembered across recompositions, so both once-type launches check isExposed and report one
    // at a time.
    val logMutex = remember { Mutex() }
    // A change restarts every effect keyed on this value; a null value reports nothing in any
    // branch.
    val navigateVisible = pageInfo.resolvedState.value

    // The let returns Unit, so the once branch after ?: runs only when exposeType is not
    // typeAlways; a null or other type logs no exposure.
    logModel.exposeType?.takeIf {
        it == ExposeType.typeAlways
    }?.let {
        LaunchedEffect(navigateVisible) {
            GlobalScope.launch {
                when (navigateVisible) {
                    false -> LogManager.reportPageDispose(logModel, pageInfo)
                    true -> LogManager.startPageTimer(logModel, pageInfo)
                    else -> {/*ignore*/
                    }
                }
            }
        }
    } ?: logModel.exposeType?.takeIf {
        it == ExposeType.typeOnce
    }?.let {
        // Keyed on a constant, so it runs once on entering composition, and onDispose tracks the
        // item when it leaves.
        DisposableEffect(true) {
            //响应是否显示
            GlobalScope.launch {
                logMutex.withLock {
                    if (navigateVisible == true && !logModel.isExposed) {
                        LogManager.reportExpose(logModel)
                    }
                }
            }
            onDispose {
                LogManager.track(logModel)
            }
        }
        // On first composition this and the dispose effect both run; whichever reports first marks
        // the item exposed, so a once-type item is reported once.
        LaunchedEffect(navigateVisible) {
            GlobalScope.launch {
                logMutex.withLock {
                    if (navigateVisible == true && !logModel.isExposed) {
                        LogManager.reportExpose(logModel)
                    }
                }
            }
        }
    }
    if (showRates) {
        LaunchedEffect(navigateVisible) {
            GlobalScope.launch {
                if (navigateVisible == false) {
                    pageInfo.completionRates.forEach { (key, value) ->
                        val event = value.logEvent ?: return@forEach
                        // The threshold is truncated to Int; a zero unit or total skips the entry,
                        // which also avoids dividing by zero below.
                        val unit = value.threshold.toInt()
                        val total = value.totalCount
                        val current = value.exposedCount
                        if (unit == 0 || total == 0) return@forEach
                        // With unit 10 and total 25, current 10 gives 100, current 30 gives 0, and
                        // current 20 gives (25-20)/10*100 = 50.
                        val percent = if (current + unit <= total) {
                            100
                        } else if (current > total) {
                            0
                        } else {
                            ((total - current).toFloat() / unit * 100).toInt()
                        }
                        // An empty or unparseable aext falls back to an empty object, so the rate
                        // is still sent.
                        val extra = try {
                            if (!TextUtils.isEmpty(event.aext)) {
                                JSONObject(event.aext!!)
                            } else {
                                JSONObject()
                            }
                        } catch (e: Exception) {
                            JSONObject()
                        }
                        extra.put("rate", percent)
                        // The entry key names the event, and its extra JSON carries the rate.
                        LogManager.reportEvent(
                            key, event.category, logModel, extra.toString()
                        )
                    }
                }
            }
        }
    }
}
