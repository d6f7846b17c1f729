/*
 * Hands out PoolObjects, reusing freed ones before asking the factory for new ones, and caps how
 * many freed objects it holds. Both methods lock the pool, so threads may share it.
 */
package com.pridenia.tracking.pools;

import com.pridenia.interfaces.PoolObject;
import com.pridenia.interfaces.PoolObjectFactory;

import java.util.ArrayDeque;

/**
 * Reuses freed objects, keeping at most maxFreeObjects of them; makes new ones when none is free.
 */
public class TrackingEventsObjectPool {

    private final PoolObjectFactory mFactory;
    private final int mMaxFreeObjects;
    private final ArrayDeque<PoolObject> mFreeObjects = new ArrayDeque<>();

    public TrackingEventsObjectPool(PoolObjectFactory factory, int maxFreeObjects) {
        mFactory = factory;
        mMaxFreeObjects = maxFreeObjects;
    }

    public synchronized PoolObject newObject() {
        // push and poll both work at the head of the deque, so the most recently freed object is
        // reused first.
        PoolObject object = mFreeObjects.poll();
        if (object == null) {
            object = mFactory.createPoolObject();
        }
        // This runs for reused and fresh objects alike, so callers always get an initialised one.
        object.initializePoolObject();
        return object;
    }

    public synchronized void freeObject(PoolObject object) {
        object.finalizePoolObject();
        // When the pool is full, the finalised object is simply dropped; with maxFreeObjects 0,
        // nothing is ever kept.
        if (mFreeObjects.size() < mMaxFreeObjects) {
            mFreeObjects.push(object);
        }
    }
}
