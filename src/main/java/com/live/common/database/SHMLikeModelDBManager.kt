package com.live.common.database

import com.live.common.dao.SHMLikeModel

/**
 * The likes the user gave, kept on the device: one row per source and page source.
 */
class SHMLikeModelDBManager {
    companion object {
        /** Stores a like; a like that is already stored stays as it is. */
        fun saveLike(sourceId: String, pageSource: Int) {
            val dao = AppDB.getInstance().likeModelDao()
            // A lookup comes first, so a like that is already stored never reaches insert.
            // deviceId is left unset.
            if (dao.findBySourceAndPage(sourceId, pageSource) == null) {
                val model = SHMLikeModel()
                model.sourceId = sourceId
                model.pageSource = pageSource
                dao.insert(model)
            }
        }

        /**
         * Null when this pair has no stored like.
         */
        fun queryLike(sourceId: String, pageSource: Int): SHMLikeModel? {
            return AppDB.getInstance().likeModelDao().findBySourceAndPage(sourceId, pageSource)
        }

        /**
         * The model carries only the two key fields, which are the table's primary key.
         */
        fun deleteLike(sourceId: String, pageSource: Int) {
            val model = SHMLikeModel()
            model.sourceId = sourceId
            model.pageSource = pageSource
            AppDB.getInstance().likeModelDao().delete(model)
        }
    }
}
