/*
 * Static wrappers that pass each read, insert and delete of cached ArticleDetail rows to
 * articleDetailDao, calling AppDB.getInstance() anew on every call. Callers need no instance.
 * trimCache chains two DAO calls: it reads the earliest n ids, then removes them in one batch
 * delete.
 */
package com.live.common.database

import com.live.common.bean.news.ArticleDetail

class ArticleDetailDBManager {
   companion object {
      const val MAX_CACHE_SIZE = 2000
      fun getArticleById(id: String): ArticleDetail? {
         return AppDB.getInstance().articleDetailDao().getById(id)
      }

      fun saveArticle(detailBean: ArticleDetail) {
         return AppDB.getInstance().articleDetailDao().insert(detailBean)
      }

      fun getAllArticles(): List<ArticleDetail> {
         return AppDB.getInstance().articleDetailDao().getAll()
      }

      fun deleteAll() {
         AppDB.getInstance().articleDetailDao().deleteAll()
      }

       fun deleteById(id: String) {
           return AppDB.getInstance().articleDetailDao().deleteById(id)
       }

      // 删除过多的数据
       fun trimCache(n: Int) {
           // getEarliestIds(n) supplies the ids to remove; an empty result skips the delete call.
           val ids = AppDB.getInstance().articleDetailDao().getEarliestIds(n)
           if (ids.isNotEmpty()) {
               deleteByIds(ids)
           }

       }

       /**
        * Kept private so batch removal by an id list only runs through trimCache's earliest-id
        * selection.
        */
       private fun deleteByIds(list: List<String>) {
           AppDB.getInstance().articleDetailDao().deleteByIds(list)
       }
   }

}
