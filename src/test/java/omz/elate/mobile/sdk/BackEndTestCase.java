/*
 * Base class for tests that need the back end. It starts a MockWebServer on the port of
 * BASE_MASTER_URL, so the SDK's fixed URL reaches it, and shuts it down after each test.
 * Subclasses set configCode or postCode before starting the SDK to make the server refuse, then
 * read what it recorded with takeRequest.
 */
package omz.elate.mobile.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import com.pridenia.Pridenia;
import com.pridenia.constants.PrideniaApiConsts;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import omz.elate.mobile.sdk.services.MyTaskService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * A test back end where BASE_MASTER_URL points: /config/ answers configCode, every other
 * request postCode.
 */
public abstract class BackEndTestCase {

    protected static final String ANDROID_ID = "device-1";

    protected final MockWebServer server = new MockWebServer();
    /**
     * These are volatile because the dispatcher reads them on the server's threads while tests
     * write them.
     */
    protected volatile int configCode = 200;
    protected volatile int postCode = 200;
    protected RecordedRequest configRequest;

    @Before
    public void startServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/config/")) {
                    // trackingHost differs from BASE_MASTER_URL so tests can see whether the SDK
                    // takes it over; isTraining 1 lets them check the stored flag.
                    return new MockResponse().setResponseCode(configCode)
                            .setBody("{\"isTraining\": 1, \"trackingHost\": \"elsewhere\"}");
                }
                return new MockResponse().setResponseCode(postCode);
            }
        });
        server.start(HttpUrl.get(PrideniaApiConsts.BASE_MASTER_URL).port());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** Starts the SDK as an app does and waits for its configuration. */
    protected PrideniaAndroidSDK startSdk() throws Exception {
        // A known ANDROID_ID makes the device uuid sent in requests predictable.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, ANDROID_ID);
        // Creating PrideniaSDK makes the component hand out the SDK, which starts fetching its
        // configuration.
        PrideniaAndroidSDK sdk = new PrideniaSDK().getSdk();
        // The start releases this semaphore when it finishes, including after a refused fetch.
        assertTrue(Pridenia.getInitSemaphore().tryAcquire(10, TimeUnit.SECONDS));
        configRequest = takeRequest();
        assertEquals("/config/", configRequest.getRequestUrl().encodedPath());
        return sdk;
    }

    protected RecordedRequest takeRequest() throws InterruptedException {
        // Returns null if nothing arrives within 10 seconds, which makes later assertions fail.
        return server.takeRequest(10, TimeUnit.SECONDS);
    }

    /** How many FOR_TEST_SENT_POST_ACTION broadcasts MyTaskService has sent. */
    public static long sentBroadcasts() {
        // The shadow application keeps every broadcast sent during the test, so this count only
        // grows.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(intent -> MyTaskService.FOR_TEST_SENT_POST_ACTION.equals(intent.getAction())).count();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times, 100 ms apart (about 10 seconds), then asserts once more so that a
        // timeout fails the test.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }
}
