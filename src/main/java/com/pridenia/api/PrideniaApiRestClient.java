/*
 * Wraps a Retrofit service for the backend and adds an HTTP Basic Authorization header, built from
 * the app id and API key, to every request. Each public method turns its input into a call on
 * PrideniaRestApi and enqueues it, so results arrive only through the callback it is given. JSON
 * payloads arrive as strings and are wrapped in a UTF-8 JSON request body.
 */
package com.pridenia.api;

import com.pridenia.api.models.RestGlobalConfig;
import com.pridenia.constants.PrideniaApiConsts;
import com.pridenia.utils.Base64;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class PrideniaApiRestClient {

    private String mApiUrl, mAppId, mApikey, mBasicAuth;
    private Retrofit mRetrofit;
    private PrideniaRestApi mApi;

    public PrideniaApiRestClient(String apiUrl, String appId, String apikey) {
        mApiUrl = apiUrl;
        mAppId = appId;
        mApikey = apikey;
        // The credentials are "appId:apikey" Base64-encoded; this is computed once here and reused
        // by every request.
        mBasicAuth = Base64.encodeBytes((appId + ":" + apikey).getBytes());

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();

                // trim keeps any surrounding whitespace in the encoded string out of the header
                // value.
                request = request.newBuilder().addHeader("Authorization", "Basic " + mBasicAuth.trim()).build();

                return chain.proceed(request);
            }
        }).build();

        // Jackson decodes response bodies such as RestGlobalConfig. Request bodies are already
        // RequestBody objects, so Retrofit sends them as given.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(apiUrl)
                .addConverterFactory(JacksonConverterFactory.create())
                .client(client).build();
        mApi = mRetrofit.create(PrideniaRestApi.class);
    }

    public void fetchGlobalConfiguration(String locale, String uuid, String appId, String appVersion, Callback<RestGlobalConfig> callback) {
        mApi.fetchGlobalConfiguration(locale, uuid, appId, appVersion).enqueue(callback);
    }

    public void sendPushDeviceToken(String uuid, String packageName, String token, Callback<ResponseBody> callback) {
        // Builds an object with the keys u, p and tk from the arguments before posting it.
        JSONObject json = new JSONObject();
        try {
            json.put(PrideniaApiConsts.KEY_UUID, uuid);
            json.put(PrideniaApiConsts.KEY_PACKAGE_NAME, packageName);
            json.put(PrideniaApiConsts.KEY_PUSH_TOKEN, token);
        } catch (JSONException e) {
        }
        mApi.sendPushDeviceToken(convertJsonToRequestBody(json.toString())).enqueue(callback);
    }

    public void sendTrackingEvent(String json, Callback<ResponseBody> callback) {
        mApi.sendTrackingEvent(convertJsonToRequestBody(json)).enqueue(callback);
    }

    public void sendRatingResults(String json, Callback<ResponseBody> callback) {
        mApi.sendRatingResults(convertJsonToRequestBody(json)).enqueue(callback);
    }

    /**
     * The charset named in the media type is used to encode the string.
     */
    private RequestBody convertJsonToRequestBody(String json) {
        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);
    }

}
