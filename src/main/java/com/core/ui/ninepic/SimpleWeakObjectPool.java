/*
 * A fixed-size stack of weak references for reusing objects: release pushes onto the top while
 * there is room, and acquire pops the top, returning null when the stack is empty or the object
 * was already collected.
 */
package com.core.ui.ninepic;

import java.lang.ref.WeakReference;

public final class SimpleWeakObjectPool<T> {

    private WeakReference<T>[] items;
    /**
     * Index of the newest filled slot, -1 when empty.
     */
    private int top = -1;
    private int maxSize;

    public SimpleWeakObjectPool() {
        this(5);
    }

    public SimpleWeakObjectPool(int maxSize) {
        this.maxSize = maxSize;
        items = new WeakReference[maxSize];
    }

    public void clear() {
        for (int i = 0, size = items.length; i < size; i++) {
            // slots above the top are empty
            if (items[i] != null) {
                items[i].clear();
            }
            items[i] = null;
        }
        top = -1;
    }

    public synchronized T acquire() {
        final int index = top;
        T result = null;
        if (index != -1 && index <= items.length) {
            result = items[index].get();
            items[index] = null;
            top--;
        }
        return result;
    }

    public synchronized boolean release(T t) {
        // When every slot is filled the object is not stored and false is returned.
        if (top == -1 || top < items.length - 1) {
            top++;
            items[top] = new WeakReference<>(t);
            return true;
        } else {
            return false;
        }
    }

    public int capacity() {
        return items == null ? 0 : items.length;
    }
}
