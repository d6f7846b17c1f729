/*
 * A JSON object that can live in a pool; resetting sets every existing key's value to an empty
 * string, so the keys stay across reuse.
 */
package com.pridenia.tracking.models;

import com.pridenia.interfaces.PoolObject;

import java.util.Iterator;

import org.json.JSONObject;

public class TrackingEvent extends JSONObject implements PoolObject{


    @Override
    public void initializePoolObject() {
    }

    @Override
    public void finalizePoolObject() {
        try {
            Iterator<String> iter = keys();
            while (iter.hasNext()){
                put(iter.next(), "");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
