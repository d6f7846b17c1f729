/*
 * Lifecycle hooks for objects kept in a pool: one sets an object up, the other resets it.
 */
package com.pridenia.interfaces;

public interface PoolObject {

    public abstract void initializePoolObject();

    public abstract void finalizePoolObject();

}
