package com.live.common.basemodule.activity

import com.live.common.bean.mainpage.BlogDetail

// Key of each draft list item, built from its index and the item itself
internal class DraftActivityItemsIndexed(
    private val key: Function2<Int, BlogDetail, Any>,
    private val items: List<BlogDetail>
) : Function1<Int, Any> {
    /**
     * Indexes the list directly, so an index outside items throws rather than yielding a key.
     */
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
