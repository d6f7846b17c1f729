/*
 * Starts the SDK against the test back end and checks what its public actions do: binding an
 * activity, batching tracking actions, posting a rating and reporting crashes.
 */
package omz.elate.mobile.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.RecordedRequest;

import omz.elate.mobile.sdk.managers.CrashManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkActionsTest extends BackEndTestCase {

    /**
     * Every event carries the device uuid, the app id and a positive timestamp.
     */
    private static void assertEventOfThisDevice(JSONObject event) throws Exception {
        assertEquals(ANDROID_ID, event.getString("u"));
        assertEquals("omz.elate.mobile.sdk", event.getString("p"));
        assertTrue(event.getLong("t") > 0);
    }

    @Test
    public void bindGivesTheActivityUntilUnbind() throws Exception {
        PrideniaAndroidSDK sdk = startSdk();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        sdk.bind(activity);
        assertSame(activity, sdk.getActivity());
        sdk.unbind(activity);
        assertNull(sdk.getActivity());
        sdk.bind(activity);
        assertSame(activity, sdk.getActivity());

        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.bind(next);
        // Unbinding an activity that is no longer current leaves the current one bound.
        sdk.unbind(activity);
        assertSame(next, sdk.getActivity());
    }

    @Test
    public void fifthActionSendsAllFiveAsOneBatch() throws Exception {
        PrideniaAndroidSDK sdk = startSdk();
        sdk.pushPowerActionShare();
        sdk.pushYesToExternalRating();
        sdk.pushNoToExternalRating();
        sdk.pushNoToInternalRating();
        // The first four actions send nothing; this fifth one sends all five as one batch.
        sdk.pushPowerActionShare();

        RecordedRequest batch = takeRequest();
        assertEquals("/tracker/", batch.getPath());
        // The body is an array whose first element is the array of five events.
        JSONArray events = new JSONArray(batch.getBody().readUtf8()).getJSONArray(0);
        assertEquals(5, events.length());
        for (int i = 0; i < events.length(); i++) {
            assertEventOfThisDevice(events.getJSONObject(i));
            // Each event's "g" field is itself JSON text that holds an "a" entry.
            assertTrue(new JSONObject(events.getJSONObject(i).getString("g")).has("a"));
        }
        // There are two requests in all: the configuration fetch and this one batch.
        assertEquals(2, server.getRequestCount());
        waitFor(() -> sentBroadcasts() == 1);
    }

    @Test
    public void internalRatingResultIsPostedToRating() throws Exception {
        startSdk().pushInternalRatingResult(4.5f);

        RecordedRequest rating = takeRequest();
        assertEquals("/rating/", rating.getPath());
        // The rating is sent as a one-element array carrying the app version "1.0" and the score
        // 4.5.
        JSONObject result = new JSONArray(rating.getBody().readUtf8()).getJSONObject(0);
        assertEventOfThisDevice(result);
        assertEquals("1.0", result.getString("v"));
        assertEquals(4.5, result.getDouble("r"), 0);
        waitFor(() -> sentBroadcasts() == 1);
    }

    @Test
    public void crashEventIsPostedAtOnce() throws Exception {
        startSdk().pushPowerEventCrash();

        RecordedRequest crash = takeRequest();
        assertEquals("/tracker/", crash.getPath());
        // Unlike batched actions, the crash event is posted as a single JSON object, not an array.
        JSONObject event = new JSONObject(crash.getBody().readUtf8());
        assertEventOfThisDevice(event);
        assertEquals("crash", new JSONObject(event.getString("g")).getString("a"));
    }

    @Test
    public void uncaughtExceptionIsReportedThenHandedOnEvenWhenRefused() throws Exception {
        // A refused report must not stop the exception from being handed on.
        postCode = 500;
        startSdk();
        AtomicReference<Throwable> handedOn = new AtomicReference<>();
        // This is set before init, so CrashManager records this handler as the one to pass
        // exceptions to.
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.set(throwable));
        CrashManager.getInstance(RuntimeEnvironment.getApplication()).init();

        IllegalStateException boom = new IllegalStateException("boom");
        Thread thread = new Thread(() -> {
            throw boom;
        });
        thread.start();
        // The default handler runs on the dying thread before it ends, so after join the exception
        // has been handed on; takeRequest then waits for the report.
        thread.join();

        assertSame(boom, handedOn.get());
        RecordedRequest crash = takeRequest();
        assertEquals("/tracker/", crash.getPath());
        assertTrue(crash.getBody().readUtf8().contains("crash"));
    }
}
