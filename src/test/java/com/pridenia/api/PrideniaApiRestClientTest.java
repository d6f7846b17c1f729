/*
 * Fires the four REST calls of PrideniaApiRestClient at the test back end. It then checks, from
 * the requests the server recorded, that each call reached its endpoint with the Basic header and
 * the expected query or body.
 */
package com.pridenia.api;

import static org.junit.Assert.assertEquals;

import com.pridenia.constants.PrideniaApiConsts;

import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;

import omz.elate.mobile.sdk.BackEndTestCase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class PrideniaApiRestClientTest extends BackEndTestCase {

    /**
     * Results are checked on the recorded requests, so the callbacks do nothing.
     */
    private static <T> Callback<T> ignored() {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
            }
        };
    }

    @Test
    public void eachCallReachesItsEndpointWithBasicAuth() throws Exception {
        PrideniaApiRestClient client = new PrideniaApiRestClient(PrideniaApiConsts.BASE_MASTER_URL, "app", "key");
        client.fetchGlobalConfiguration("en_US", "uuid", "app", "1.0", ignored());
        client.sendPushDeviceToken("uuid", "app", "token", ignored());
        client.sendTrackingEvent("[{\"g\":\"x\"}]", ignored());
        client.sendRatingResults("[{\"r\":4}]", ignored());

        // The calls are asynchronous and may arrive in any order, so requests are keyed by method
        // and path, for example "POST /tracker/".
        Map<String, RecordedRequest> requests = new HashMap<>();
        for (int i = 0; i < 4; i++) {
            RecordedRequest request = takeRequest();
            // This is the header expected for a client built with "app" and "key".
            assertEquals("Basic YXBwOmtleQ==", request.getHeader("Authorization"));
            requests.put(request.getMethod() + " " + request.getRequestUrl().encodedPath(), request);
        }
        // getPath keeps the query string: locale, uuid, app id and version map to l, u, p and v,
        // in that order.
        assertEquals("/config/?l=en_US&u=uuid&p=app&v=1.0", requests.get("GET /config/").getPath());
        JSONObject token = new JSONObject(requests.get("POST /push-device/").getBody().readUtf8());
        assertEquals("uuid", token.getString("u"));
        assertEquals("app", token.getString("p"));
        assertEquals("token", token.getString("tk"));
        // Tracking and rating JSON are posted unchanged.
        assertEquals("[{\"g\":\"x\"}]", requests.get("POST /tracker/").getBody().readUtf8());
        assertEquals("[{\"r\":4}]", requests.get("POST /rating/").getBody().readUtf8());
    }
}
