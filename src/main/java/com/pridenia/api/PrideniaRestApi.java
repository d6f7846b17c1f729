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

    @GET("/config/")
    Call<RestGlobalConfig> fetchGlobalConfiguration(@Query("l") String locale, @Query(PrideniaApiConsts.KEY_UUID) String uuid,
                                                    @Query(PrideniaApiConsts.KEY_PACKAGE_NAME) String packageName, @Query(PrideniaApiConsts.KEY_VERSION) String sdkVersion);

    @POST("/tracker/")
    Call<ResponseBody> sendTrackingEvent(@Body RequestBody jsonArray);

    @POST("/action/feedback/")
    Call<ResponseBody> sendActionFeedback(@Body RequestBody body);

    @GET("/action/status/")
    Call<JSONObject> sendActionsStatus(@Query(PrideniaApiConsts.KEY_UUID) String uuid);

    @POST("/push-device/")
    Call<ResponseBody> sendPushDeviceToken(@Body RequestBody body);

    @POST("/rating/")
    Call<ResponseBody> sendRatingResults(@Body RequestBody body);

}
