package com.live.common.basemodule.activity

import com.live.common.bean.mainpage.BlogDetail

// Content type of each draft list item; there is none, so always null
internal class DraftActivityItemsIndexedNull(private val value: List<BlogDetail>) : Function1<Int, Any?> {
    override fun invoke(i: Int): Any? {
        // Still reads the item so an out-of-range index throws, like the key lookup.
        value[i]
        return null
    }
}
