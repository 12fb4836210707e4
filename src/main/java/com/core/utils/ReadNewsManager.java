/*
 * Keeps an in-memory, process-wide set of viewed news ids, reached through a lazily built
 * singleton; nothing is persisted.
 */
package com.core.utils;

import java.util.HashSet;

public class ReadNewsManager {

    private static ReadNewsManager sInstance = null;

    /**
     * 已查看的新闻Id列表
     */
    private HashSet<Integer> readNewsIds = new HashSet<>(64*2);

    private ReadNewsManager() {
    }

    public static ReadNewsManager getInstance() {
        if (sInstance == null) {
            synchronized (ReadNewsManager.class) {
                if (sInstance == null) {
                    sInstance = new ReadNewsManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 记录已查看的新闻Id
     */
    public void markAsRead(int id) {
        if (readNewsIds != null) {
            readNewsIds.add(id);
        }
    }

    /**
     * 判断新闻Id是否已经浏览过
     */
    public boolean isRead(int id) {
        if (readNewsIds != null) {
            return readNewsIds.contains(id);
        }
        return false;
    }

    /**
     * 清空并释放已查看列表
     */
    public void clear() {
        if (readNewsIds != null) {
            readNewsIds.clear();
            // Nothing recreates the set after this. From then on markAsRead does nothing and
            // isRead returns false for every id.
            readNewsIds = null;
        }
    }


}
