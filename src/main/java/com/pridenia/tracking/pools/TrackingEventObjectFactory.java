/*
 * Supplies the tracking event pool with new, empty TrackingEvent instances.
 */
package com.pridenia.tracking.pools;

import com.pridenia.interfaces.PoolObject;
import com.pridenia.interfaces.PoolObjectFactory;
import com.pridenia.tracking.models.TrackingEvent;

public class TrackingEventObjectFactory implements PoolObjectFactory{

    @Override
    public PoolObject createPoolObject() {
        return new TrackingEvent();
    }
}
