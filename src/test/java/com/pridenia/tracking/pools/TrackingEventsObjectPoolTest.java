/*
 * Traces the pool with room for only one freed object.
 */
package com.pridenia.tracking.pools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.pridenia.tracking.models.TrackingEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackingEventsObjectPoolTest {

    @Test
    public void freedEventIsBlankedAndReusedWhileThePoolHasRoom() throws Exception {
        TrackingEventsObjectPool pool = new TrackingEventsObjectPool(new TrackingEventObjectFactory(), 1);
        TrackingEvent first = (TrackingEvent) pool.newObject();
        TrackingEvent second = (TrackingEvent) pool.newObject();
        assertNotSame(first, second);
        first.put("u", "uuid");

        // With a limit of 1, first fills the pool; second is finalised but dropped.
        pool.freeObject(first);
        pool.freeObject(second);
        // The reused event was blanked when freed, so its "u" reads "" rather than "uuid".
        assertSame(first, pool.newObject());
        assertEquals("", first.getString("u"));
        // The pool is empty again, so a fresh object comes from the factory.
        assertNotSame(second, pool.newObject());
    }
}
