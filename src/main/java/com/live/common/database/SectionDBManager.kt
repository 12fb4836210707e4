package com.live.common.database

import com.live.common.bean.mainpage.MainPageSectionBean

/**
 * The main page sections cached on the device.
 */
object SectionDBManager {
    /**
     * Reads every cached section row on the calling thread.
     */
    fun getAllSections(): List<MainPageSectionBean> {
        return AppDB.getInstance().sectionBeanDao().getAll()
    }
}
