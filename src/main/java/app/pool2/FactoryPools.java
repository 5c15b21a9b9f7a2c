/*
 * Wraps androidx Pools.Pool instances so that acquire falls back to a Factory when the delegate
 * pool is empty. Release runs a Resetter on the object before handing it to the delegate. Objects
 * that implement Poolable have their StateVerifier marked released or not released as they move in
 * and out of the pool. createListPool builds a synchronized pool of ArrayLists that are cleared on
 * release.
 */
package app.pool2;

import android.util.Log;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

/**
 * A utility class to help manage a pool of a particular type of object.
 */
public abstract class FactoryPools {

    public interface Factory {
        Object create();
    }

    public interface Resetter {
        void reset(Object instance);
    }

    public static final Resetter NOOP_RESETTER = new Resetter() {
        @Override
        public void reset(Object instance) {

        }
    };

    /**
     * Uses NOOP_RESETTER, so released objects go back to the pool with their state unchanged.
     */
    public static Pools.Pool createPool(Pools.Pool pool, Factory factory) {
        return createPool(pool, factory, getNoOpResetter());
    }

    public static Pools.Pool createPool(final Pools.Pool pool, final Factory factory, final Resetter resetter) {
        return new FactoryPool(pool, factory, resetter);
    }

    public static Resetter getNoOpResetter() {
        return NOOP_RESETTER;
    }

    public static final class FactoryPool implements Pools.Pool {
        public final Pools.Pool delegate;
        public final Factory factory;
        public final Resetter resetter;

        public FactoryPool(Pools.Pool pool, Factory factory, Resetter resetter) {
            this.delegate = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public boolean release(Object instance) {
            // The object is marked released before it is reset, so a throwIfReleased call on it
            // fails until acquire hands it out again.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateVerifier().setReleased(true);
            }
            resetter.reset(instance);
            // The delegate's answer is returned as is. If the delegate refuses the object, for
            // example because it is full, the object is dropped after it has already been reset
            // and marked released.
            return delegate.release(instance);
        }

        @Override
        public Object acquire() {
            Object result = delegate.acquire();
            if (result == null) {
                result = factory.create();
                // Level 2 is Log.VERBOSE, so the creation message is built only when verbose
                // logging is enabled for this tag.
                if (Log.isLoggable(TAG, 2)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Created new ");
                    sb.append(((Object) result).getClass());
                    Log.v(TAG, sb.toString());
                }
            }
            // The released flag is cleared on every acquire, whether the object came from the pool
            // or from the factory.
            if (result instanceof Poolable) {
                ((Poolable) result).getStateVerifier().setReleased(false);
            }
            return result;
        }
    }

    public interface Poolable {
        StateVerifier getStateVerifier();
    }

    /**
     * Creates a synchronized pool with no reset step, so pooled objects keep whatever they held
     * when they were released.
     */
    public static Pools.Pool createSizedPool(int size, Factory factory) {
        return FactoryPools.createPool(new Pools.SynchronizedPool(size), factory);
    }

    private static final int DEFAULT_POOL_SIZE = 20;

    /**
     * Gives a list pool that keeps up to 20 spare lists.
     */
    public static Pools.Pool createDefaultPool() {
        return createListPool(DEFAULT_POOL_SIZE);
    }

    static final String TAG = "FactoryPools";

    /**
     * Because lists are cleared on release, a list taken from an existing pool starts empty, and
     * one made by the factory is new.
     */
    public static Pools.Pool createListPool(int size) {
        Factory factory = new Factory() {
            @Override
            public List create() {
                return new ArrayList();
            }
        };

        Resetter resetter = new Resetter() {
            @Override
            public void reset(Object object) {
                clear((List) object);
            }

            public void clear(List object) {
                object.clear();
            }
        };

        return FactoryPools.createPool(
                new Pools.SynchronizedPool(size),
                factory,
                resetter);
    }
}
