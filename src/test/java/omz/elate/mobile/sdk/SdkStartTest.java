/*
 * Checks the SDK's start: the configuration request it sends and what it stores in its shared
 * preferences. It also checks how a start proceeds from stored configuration when the fetch fails.
 * Finally, it checks how the GCM registration service runs once and is skipped after its token is
 * accepted.
 */
package omz.elate.mobile.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.pridenia.Pridenia;
import com.pridenia.constants.PrideniaApiConsts;

import java.util.Base64;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import omz.elate.mobile.sdk.gcm.RegistrationIntentService;
import omz.elate.mobile.sdk.utils.GlobalConfigRepositoryImp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkStartTest extends BackEndTestCase {

    private static final String APP_ID = "omz.elate.mobile.sdk";

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences(PrideniaAndroidSDK.TAG, Context.MODE_PRIVATE);

    @Test
    public void startFetchesAndStoresConfigThenReleasesSemaphore() throws Exception {
        startSdk();

        HttpUrl url = configRequest.getRequestUrl();
        // The request carries locale, device uuid, app id and version as l, u, p and v.
        assertEquals(Locale.getDefault().toString(), url.queryParameter("l"));
        assertEquals(ANDROID_ID, url.queryParameter("u"));
        assertEquals(APP_ID, url.queryParameter("p"));
        assertEquals("1.0", url.queryParameter("v"));
        String apiKey = app.getString(R.string.pridenia_api_key);
        // The header is built the same way as in NetworkUtils: the app id and the api key resource
        // are joined by a colon, then Base64-encoded.
        assertEquals("Basic " + Base64.getEncoder().encodeToString((APP_ID + ":" + apiKey).getBytes()),
                configRequest.getHeader("Authorization"));
        assertEquals(apiKey, prefs.getString("api_key", null));
        assertEquals(APP_ID, prefs.getString("appId", null));
        assertEquals(ANDROID_ID, prefs.getString("uuid", null));
        assertEquals("1.0", prefs.getString("appVersion", null));
        // This is stored from the answer's isTraining 1.
        assertTrue(prefs.getBoolean("isTraining", false));
        // The stored host stays BASE_MASTER_URL even though the answer names another host.
        assertEquals(PrideniaApiConsts.BASE_MASTER_URL, prefs.getString("trackingHost", null));
    }

    @Test
    public void refusedOrFailedFetchStartsWithTheStoredConfig() throws Exception {
        configCode = 500;
        // A 500 for the configuration still lets the start finish, and actions can be pushed
        // afterwards.
        startSdk().pushPowerActionShare();

        server.shutdown();
        // With the server down, a second start must still complete from what the first one stored.
        // startSdk already took the first permit, so the acquire below waits for the new start's
        // release.
        PrideniaAndroidSDK sdk = new PrideniaAndroidSDK(app);
        assertTrue(Pridenia.getInitSemaphore().tryAcquire(10, TimeUnit.SECONDS));
        sdk.pushPowerActionShare();
    }

    @Test
    public void registrationSendsTokenOnceAndNextStartSkipsIt() throws Exception {
        startSdk();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());

        // handleIntent runs the service on the test thread; the answer to the token post comes
        // back later through its callback.
        Robolectric.buildIntentService(RegistrationIntentService.class, started).create().handleIntent();
        RecordedRequest push = takeRequest();
        assertEquals("/push-device/", push.getPath());
        JSONObject body = new JSONObject(push.getBody().readUtf8());
        assertEquals(ANDROID_ID, body.getString("u"));
        assertEquals(APP_ID, body.getString("p"));
        assertFalse(body.getString("tk").isEmpty());
        GlobalConfigRepositoryImp repository = new GlobalConfigRepositoryImp(prefs);
        // Waits for the callback to store the accepted-token flag.
        waitFor(repository::getKeyGcmTokenSentToServer);

        new PrideniaAndroidSDK(app);
        assertTrue(Pridenia.getInitSemaphore().tryAcquire(10, TimeUnit.SECONDS));
        // getNextStartedService already consumed the first start's service, so null here means the
        // second start started none.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void refusedRegistrationLeavesFlagFalse() throws Exception {
        postCode = 500;
        startSdk();
        Robolectric.buildIntentService(RegistrationIntentService.class, shadowOf(app).getNextStartedService())
                .create().handleIntent();
        assertEquals("/push-device/", takeRequest().getPath());
        // The callback logs the answer's code, so this log line shows it has run before the flag
        // is read.
        waitFor(() -> ShadowLog.getLogsForTag("RegistrationIntentService").stream()
                .anyMatch(log -> log.msg.contains("500")));
        // A refused token leaves the flag false.
        assertFalse(new GlobalConfigRepositoryImp(prefs).getKeyGcmTokenSentToServer());
    }
}
