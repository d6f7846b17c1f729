/*
 * Buffers tracking events taken from an object pool and sends them in batches. appendTrackingEvent
 * adds an event to a pending set, and once five are pending they are serialized into one JSON
 * array and posted through the NetworkExecutor. The events are then returned to the pool and the
 * set is emptied. Events come from newTrackingEvent, so freeing them puts them back in the pool
 * they came from.
 */
package com.pridenia.tracking;

import com.pridenia.constants.PrideniaApiConsts;
import com.pridenia.interfaces.NetworkExecutor;
import com.pridenia.tracking.models.TrackingEvent;
import com.pridenia.tracking.pools.TrackingEventObjectFactory;
import com.pridenia.tracking.pools.TrackingEventsObjectPool;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;

public class TrackingEventsManager {

    private static final int NUM_OF_PENDING_EVENTS = 5;

    private static final String TAG = TrackingEventsManager.class.getSimpleName();

    /**
     * A set, so the same event instance appended twice counts once toward the threshold; iteration
     * order, and so the order in the sent array, is not insertion order.
     */
    private HashSet<TrackingEvent> mPendingTrackingEvents = new HashSet<>();

    private final String mTrackingUrl;

    private NetworkExecutor mNetworkExecutor;

    private TrackingEventsObjectPool mObjectPool;


    public TrackingEventsManager(String trackingUrl, NetworkExecutor networkExecutor){
        System.out.println("TrackingEventsManager() called with mTrackingUrl:"+trackingUrl);
        mTrackingUrl = trackingUrl;
        mNetworkExecutor = networkExecutor;
        mObjectPool = new TrackingEventsObjectPool(new TrackingEventObjectFactory(), 50);
    }

    /**
     * Example: with four events pending, a fifth distinct event triggers a send and leaves the set
     * empty. The payload string is built before the events are reset and freed, so freeing them
     * cannot change what was sent.
     */
    public void appendTrackingEvent(TrackingEvent data){
        mPendingTrackingEvents.add(data);
        if(isThresholdReached()) {
            String events = convertSingleEventsToOneJsonArray();
            mNetworkExecutor.executePostRequest(PrideniaApiConsts.ID_ENDPOINT_PUSH_TRACKING_EVENTS, events);
            clearEvents();
        }
    }


    /**
     * get a new TrackingEvent from the object pool
     */
    public TrackingEvent newTrackingEvent(){
        // Rebuilt lazily with the same factory and argument 50 used by the constructor.
        if(mObjectPool == null){
            mObjectPool = new TrackingEventsObjectPool(new TrackingEventObjectFactory(), 50);
        }
        return (TrackingEvent) mObjectPool.newObject();
    }

    private String convertSingleEventsToOneJsonArray() {
        JSONArray arr = new JSONArray();
        Iterator<TrackingEvent> iter = mPendingTrackingEvents.iterator(); // hashset
        while(iter.hasNext()){
            arr.put(iter.next());
        }
        return arr.toString();
    }

    private boolean isThresholdReached() {
        return mPendingTrackingEvents.size() >= NUM_OF_PENDING_EVENTS;
    }

    private void clearEvents() {
        Iterator<TrackingEvent> iter = mPendingTrackingEvents.iterator(); // hashset
        while(iter.hasNext()){
            TrackingEvent event = iter.next();
            mObjectPool.freeObject(event);
        }
        mPendingTrackingEvents.clear();
    }

}
