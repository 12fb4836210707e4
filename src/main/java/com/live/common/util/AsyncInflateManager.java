/*
 * Inflates layouts on a background thread pool ahead of need and parks each view in a cache keyed
 * by an int tag, so a caller can later take it with obtainView instead of inflating on the spot.
 * submitInflate and submitAll queue an AsyncInflateRunnable, which inflates and then stores the
 * view under the manager's lock. obtainView hands a cached view out once and removes it. If
 * obtainView runs before the inflate has finished, the tag is marked as requested, and the late
 * result is then not cached. One shared instance comes from getInstance.
 */
package com.live.common.util;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AsyncInflateManager {
    private static final String logTag = "AsyncInflateManager";
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Pool size is one less than the core count, clamped between 2 and 4. For example, 8 cores
     * give min(7, 4) = 4, and 2 cores give max(2, 1) = 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    private ThreadPoolExecutor executor;


    /**
     * Inflated views waiting to be taken, keyed by tag. It is read and written only inside
     * synchronized(this).
     */
    private SparseArray<View> viewCache = new SparseArray<>();


    /**
     * Tags a caller asked for before their view was ready. Once a tag is set here, a later inflate
     * for it is discarded.
     */
    private SparseBooleanArray requestedTags = new SparseBooleanArray();

    public static void performInflate(AsyncInflateManager asyncInflateManager, LayoutInflater inflater, AsyncInflateInfo asyncInflateInfo) {
        asyncInflateManager.inflateAndCache(inflater, asyncInflateInfo);
    }
    public static AsyncInflateManager getInstance() {
        return AsyncInflateManagerHolder.getInstance();
    }
    /**
     * The inflate runs outside the lock, so pool threads do not block each other or obtainView.
     * Only the check-and-put is synchronized.
     */
    private void inflateAndCache(@NonNull LayoutInflater inflater, AsyncInflateInfo asyncInflateInfo) {
        // 将view添加到缓存中
        View view = inflater.inflate(asyncInflateInfo.layoutResId, null, false);
        synchronized (this) {
            if (!requestedTags.get(asyncInflateInfo.tag)) {
                viewCache.put(asyncInflateInfo.tag, view);
            }
        }
    }

    private AsyncInflateManager() {
        // Core and maximum size are equal and the queue is unbounded, so tasks beyond
        // CORE_POOL_SIZE wait in the queue instead of starting more threads.
        executor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                CORE_POOL_SIZE,// 保存所有的线程
                8, TimeUnit.SECONDS,// 线程空闲8s就会销毁
                new LinkedBlockingQueue<>(),
                new ThreadFactory() {// 创建线程的工厂类
                    private AtomicInteger threadCounter = new AtomicInteger();// 默认为0
                    @Override
                    public Thread newThread(Runnable r) {// 创建自己的线程
                        Thread thread = new Thread(r, "AsyncInflate-Thread-" + threadCounter.incrementAndGet());
                        thread.setPriority(Thread.MAX_PRIORITY);
                        return thread;
                    }
                });
        executor.allowCoreThreadTimeOut(true);// 核心线程也会销毁
    }


    /**
     * Holder idiom: the holder class loads on the first getInstance call, and only then are
     * INSTANCE and its executor created.
     */
    public static final class AsyncInflateManagerHolder {
        private static final AsyncInflateManager INSTANCE = new AsyncInflateManager();

        private AsyncInflateManagerHolder() {
        }

        public static AsyncInflateManager getInstance(){
            return INSTANCE;
        }
    }




    /**
     * Called only from obtainView, while it holds the lock.
     */
    private void markRequested(int tag) {
        if (isInvalidTag(tag)) {
            return;
        }

        requestedTags.put(tag, true);
    }

    /**
     * obtainView, evict and submitAll reject a tag of 0 or below. submitInflate does not check the
     * tag itself.
     */
    private boolean isInvalidTag(int tag) {
        return tag <= 0;
    }

    /**
     * The LayoutInflater is obtained on the calling thread from the given context. The inflate
     * itself runs on a pool thread.
     */
    public void submitInflate(Context context, AsyncInflateInfo asyncInflateInfo) {
        executor.submit(new AsyncInflateRunnable(LayoutInflater.from(context),asyncInflateInfo));
    }

    public void submitAll(Context context,
                          List<AsyncInflateInfo> asyncInflateInfoList) {
        if (asyncInflateInfoList == null || asyncInflateInfoList.isEmpty()) {
            return;
        }

        for (AsyncInflateInfo info : asyncInflateInfoList) {
            if (isInvalidTag(info.tag)) {
                continue;
            }

            submitInflate(context, info);
        }
    }
    /**
     * On a hit, returns the view and evicts it, so each inflated view is handed out at most once.
     * Detaching it from its parent, which is assumed to be a ViewGroup, lets the caller add it
     * elsewhere. On a miss, returns null and marks the tag.
     */
    public View obtainView(int tag) {

        if (isInvalidTag(tag)) {
            return null;
        }

        View view;
        synchronized (this) {
            view = viewCache.get(tag);
            if (view != null) {
                // 从其父容器移除
                ViewParent parent = view.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(view);
                }
                evict(tag);
            } else {
                markRequested(tag);
            }
        }

        return view;
    }

    public void evict(int tag) {
        if (isInvalidTag(tag)) {
            return;
        }

        synchronized (this) {
            viewCache.remove(tag);
        }
    }
    public class AsyncInflateRunnable implements Runnable {

        private LayoutInflater inflater;
        private AsyncInflateInfo info;

        public AsyncInflateRunnable(LayoutInflater inflater,
                                    AsyncInflateInfo asyncInflateInfo) {
            this.inflater = inflater;
            this.info = asyncInflateInfo;
        }

        @Override
        public void run() {
            performInflate(AsyncInflateManager.this, inflater, info);
        }
    }
    /**
     * The layout to inflate and the cache key for its view. submitAll queues it only when tag is
     * above 0.
     */
    public static class AsyncInflateInfo {
        public @LayoutRes int
                layoutResId;
        public int tag;

        public AsyncInflateInfo(@LayoutRes int layoutResId, int tag) {
            this.layoutResId = layoutResId;
            this.tag = tag;
        }
    }

}
