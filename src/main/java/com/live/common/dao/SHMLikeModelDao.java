/*
 * Declares the database operations on the like table: insert one record, delete one by its
 * sourceId and pageSource key, clear the table, and look up one record by source and page, which
 * gives null when there is none.
 */
package com.live.common.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface SHMLikeModelDao {

    //增：单条添加
    @Insert
    long insert(@NotNull SHMLikeModel shmLikeModel);

    // 删：单条删除
    @Delete
    int delete(@NotNull SHMLikeModel shmLikeModel);

    //删：删除全部
    @Query("DELETE FROM SHMLikeModel")
    void deleteAll();

    //查
    @Query("SELECT * FROM SHMLikeModel WHERE sourceId = :sourceId AND pageSource = :pageSource")
    @Nullable
    SHMLikeModel findBySourceAndPage(@NotNull String sourceId, int pageSource);
}
