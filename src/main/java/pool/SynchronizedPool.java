/*
 * Wraps the inherited acquire and release in one lock object, so calls to these two methods on the
 * same instance run one at a time.
 */
package pool;

/**
 * Simple synchronized pool
 */
public class SynchronizedPool extends SimplePool {
    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public boolean release(Object instance) {
        synchronized (this.lock) {
            return super.release(instance);
        }
    }

    @Override
    public Object acquire() {
        synchronized (this.lock) {
            return super.acquire();
        }
    }
}
