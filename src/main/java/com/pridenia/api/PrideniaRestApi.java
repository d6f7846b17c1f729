/*
 * Declares the backend endpoints as Retrofit calls, with paths and query names taken from
 * PrideniaApiConsts. GET methods pass their values as query parameters. POST methods send a
 * prebuilt RequestBody unchanged.
 */
package com.pridenia.api;

import com.pridenia.api.models.RestGlobalConfig;
import com.pridenia.constants.PrideniaApiConsts;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PrideniaRestApi {

    /**
     * The query parameters are l, u, p and v. The value passed for v comes from the config's app
     * version, through PrideniaApiRestClient.
     */
    @GET(PrideniaApiConsts.ENDPOINT_FETCH_CONFIGURATION)
    Call<RestGlobalConfig> fetchGlobalConfiguration(@Query("l") String locale, @Query(PrideniaApiConsts.KEY_UUID) String uuid,
                                                    @Query(PrideniaApiConsts.KEY_PACKAGE_NAME) String packageName, @Query(PrideniaApiConsts.KEY_VERSION) String sdkVersion);

    /**
     * The body is sent as given; pushPowerEventDirectly posts a single event's JSON here.
     */
    @POST(PrideniaApiConsts.ENDPOINT_PUSH_TRACKING_EVENTS)
    Call<ResponseBody> sendTrackingEvent(@Body RequestBody jsonArray);

    @POST(PrideniaApiConsts.ENDPOINT_ACTION_FEEDBACK)
    Call<ResponseBody> sendActionFeedback(@Body RequestBody body);

    @GET(PrideniaApiConsts.ENDPOINT_ACTIONS_STATUS)
    Call<JSONObject> sendActionsStatus(@Query(PrideniaApiConsts.KEY_UUID) String uuid);

    @POST(PrideniaApiConsts.ENDPOINT_PUSH_PUSH_CONFIGURATION)
    Call<ResponseBody> sendPushDeviceToken(@Body RequestBody body);

    @POST(PrideniaApiConsts.ENDPOINT_PUSH_RATING_RESULTS)
    Call<ResponseBody> sendRatingResults(@Body RequestBody body);

}
