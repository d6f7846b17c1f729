/*
 * Creates new pool objects, so a pool can build instances without knowing their concrete type.
 */
package com.pridenia.interfaces;

public interface PoolObjectFactory {

    public abstract PoolObject createPoolObject();

}
