/*
 * Declares the database operations on main_page_table: insert one section or a list of them, where
 * a conflicting row is replaced, delete one section, read every row as a list, and clear the
 * table.
 */
package com.live.common.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.live.common.bean.mainpage.MainPageSectionBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface SectionBeanDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull MainPageSectionBean bean);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(@NotNull List<? extends MainPageSectionBean> beans);

    @Delete
    void delete(@NotNull MainPageSectionBean bean);

    @Query("SELECT * FROM main_page_table")
    @NotNull
    List<MainPageSectionBean> getAll();

    @Query("DELETE FROM main_page_table")
    void deleteAll();
}
