package com.live.common.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.core.utils.ContextUtils;
import com.live.common.bean.mainpage.MainPageSectionBean;
import com.live.common.bean.news.ArticleDetail;
import com.live.common.dao.ArticleDetailDao;
import com.live.common.dao.SHMLikeModel;
import com.live.common.dao.SHMLikeModelDao;
import com.live.common.dao.SectionBeanDao;

/**
 * The app's Room database: cached articles, the user's likes and the cached main page sections.
 * It is opened on first use with the context that ContextUtils holds.
 */
@Database(entities = {ArticleDetail.class, SHMLikeModel.class, MainPageSectionBean.class}, version = 1, exportSchema = false)
public abstract class AppDB extends RoomDatabase {

    // Renaming this opens a new, empty file; the old data stays under the old name.
    public static final String DB_NAME = "app_db";

    // Marked volatile so the double-checked lock below never hands out a partly built instance.
    private static volatile AppDB instance;

    public static AppDB getInstance() {
        if (instance == null) {
            synchronized (AppDB.class) {
                // Checked again under the lock so that two threads racing here build only one
                // database.
                if (instance == null) {
                    // The like and section stores are read from adapters on the main thread.
                    instance = Room.databaseBuilder(ContextUtils.getContext(), AppDB.class, DB_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract ArticleDetailDao articleDetailDao();

    public abstract SHMLikeModelDao likeModelDao();

    public abstract SectionBeanDao sectionBeanDao();
}
