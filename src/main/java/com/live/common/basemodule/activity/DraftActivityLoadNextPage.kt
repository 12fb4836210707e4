/*
 * Calls the activity's loadData, then increments its pageNo counter.
 */
package com.live.common.basemodule.activity

class DraftActivityLoadNextPage(private val activity: DraftActivity) : Function0<Unit> {
    override fun invoke() {
        activity.loadData()
        activity.pageNo++
    }
}
