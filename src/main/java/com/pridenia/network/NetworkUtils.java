/*
 * Sends one JSON POST synchronously to a path under BASE_MASTER_URL with a Basic Authorization
 * header, and reports success as a boolean. The header value lives in a static field that only the
 * constructor sets. Some NetworkUtils must therefore be constructed before the static sendPost is
 * called, and a later construction replaces the credentials for every caller.
 */
package com.pridenia.network;

import com.pridenia.constants.PrideniaApiConsts;
import com.pridenia.utils.Base64;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts JSON to the back end at once, on the calling thread, for the scheduled tasks.
 */
public class NetworkUtils {

    /**
     * One client is shared by all calls, so connections are pooled across posts.
     */
    private static final OkHttpClient mClient = new OkHttpClient();

    private static String mBasicAuth;

    public NetworkUtils(String appId, String apiKey) {
        // The credentials are joined with a colon before encoding, for example appId "app" and
        // apiKey "key" become "app:key".
        mBasicAuth = Base64.encodeBytes((appId + ":" + apiKey).getBytes());
    }

    /**
     * @return true on a 2xx answer, false on any other answer or an I/O error
     */
    public static boolean sendPost(String path, String json) {
        Request request = new Request.Builder()
                .url(PrideniaApiConsts.BASE_MASTER_URL + path)
                .addHeader("Authorization", "Basic " + mBasicAuth.trim())
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .build();
        // execute blocks the calling thread until the answer arrives. Closing the response in
        // try-with-resources releases its connection back to the shared client.
        try (Response response = mClient.newCall(request).execute()) {
            return response.isSuccessful();
        } catch (IOException e) {
            System.err.println("sendPost failed: " + e);
            return false;
        }
    }
}
