/*
 * Declares the Room data-access contract for the ArticleDetail table. It can read all rows or one
 * row by id, insert with replace on conflict, and delete every row, one id or a list of ids. It
 * can also list the ids whose publishDateTime sorts first. Each method is marked @Transaction, so
 * every call runs inside its own database transaction. getEarliestIds returns ids in the same form
 * that deleteByIds accepts.
 */
package com.live.common.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.live.common.bean.news.ArticleDetail;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ArticleDetailDao_Impl carries out these queries with its own SQL strings, so any change to a
 * query here must be made there as well.
 */
@Dao
public interface ArticleDetailDao {

    /**
     * 查询表中所有数据
     * @return 实体类集合
     */
    @Transaction
    @Query(value = "SELECT * FROM ArticleDetail")
    @NotNull
    List<ArticleDetail> getAll();

    /**
     * 插入一条数据，已存在时替换
     * @param detailBean 实体类
     */

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull ArticleDetail detailBean);

    /**
     * 删除所有数据
     */
    @Transaction
    @Query(value = "DELETE FROM ArticleDetail")
    void deleteAll();

    /**
     * 删除id对应的数据
     * @param id 主键id
     */
    @Transaction
    @Query(value = "DELETE FROM ArticleDetail WHERE id = :id")
    void deleteById(@NotNull String id);

    /**
     * 查询id对应的数据
     * @param id 主键id
     * @return 实体类
     */
    @Transaction
    @Query(value = "SELECT * FROM ArticleDetail WHERE id = :id")
    @Nullable
    ArticleDetail getById(@NotNull String id);

    /**
     * 删除ids集合对应的数据
     */
    @Transaction
    @Query(value = "DELETE FROM ArticleDetail  WHERE id IN ( :ids )")
    void deleteByIds(@NotNull List<String> ids);

    /**
     * 获取表中发布时间最早的N条id
     * @param limit 获取数量
     * @return id集合
     */
    @Transaction
    @Query(value = "SELECT id FROM ArticleDetail ORDER BY publishDateTime ASC LIMIT :limit")
    @NotNull
    List<String> getEarliestIds(int limit);
}
