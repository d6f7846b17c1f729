/*
 * Runs MyTaskService's task handler directly against the test back end. It checks the result code,
 * the posted request and the broadcast sent after each post.
 */
package omz.elate.mobile.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.TaskParams;
import com.pridenia.network.NetworkUtils;

import java.util.Arrays;
import java.util.HashSet;

import okhttp3.mockwebserver.RecordedRequest;

import omz.elate.mobile.sdk.services.MyTaskService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyTaskServiceTest extends BackEndTestCase {

    private final Application app = RuntimeEnvironment.getApplication();
    private MyTaskService service;

    @Before
    public void createService() {
        // Sets the Basic credentials that NetworkUtils.sendPost will use for every post in these
        // tests.
        new NetworkUtils("app", "key");
        service = Robolectric.buildService(MyTaskService.class).create().get();
    }

    private int runTask(String tag) {
        Bundle extras = new Bundle();
        // Every task posts this data to /tracker/; only the tag changes.
        extras.putString("path", "/tracker/");
        extras.putString("data", "{\"a\":1}");
        return service.onRunTask(new TaskParams(tag, extras));
    }

    @Test
    public void sentPostSucceedsAndBroadcastsOnce() throws Exception {
        assertEquals(GcmNetworkManager.RESULT_SUCCESS, runTask("post"));
        assertEquals(1, sentBroadcasts());
        RecordedRequest post = takeRequest();
        assertEquals("/tracker/", post.getPath());
        // The service wraps the single JSON object in an array before posting.
        assertEquals("[{\"a\":1}]", post.getBody().readUtf8());
        assertEquals("Basic YXBwOmtleQ==", post.getHeader("Authorization"));
    }

    @Test
    public void refusedPostIsRescheduledAndBroadcastsOnce() {
        postCode = 500;
        // A 500 answer asks GcmNetworkManager to retry the task later, and the broadcast is still
        // sent.
        assertEquals(GcmNetworkManager.RESULT_RESCHEDULE, runTask("post"));
        assertEquals(1, sentBroadcasts());
    }

    @Test
    public void otherTagFailsWithoutSending() {
        // Only the "post" tag sends; any other tag fails without touching the server.
        assertEquals(GcmNetworkManager.RESULT_FAILURE, runTask("get"));
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void adviceIdPicksTheEndpoint() throws Exception {
        // An advice id of 1 picks /tracker/ and 2 picks /rating/. schedulePostRequest also gets
        // each post sent, as the two recorded requests show.
        assertEquals("/tracker/", MyTaskService.schedulePostRequest(app, 1, "{}").getString("path"));
        assertEquals("/rating/", MyTaskService.schedulePostRequest(app, 2, "{}").getString("path"));
        assertEquals(new HashSet<>(Arrays.asList("/tracker/", "/rating/")),
                new HashSet<>(Arrays.asList(takeRequest().getPath(), takeRequest().getPath())));
        // Sending happens off the test thread, so wait until both broadcasts are counted.
        waitFor(() -> sentBroadcasts() == 2);
    }
}
