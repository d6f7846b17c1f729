/*
 * Runs on the IntentService worker thread. It fetches a GCM token for the app's sender id, reads
 * the stored global configuration and posts the token, with the device uuid and app id, to the
 * push-device endpoint. The answer arrives later through a Retrofit callback, which records in the
 * shared preferences whether the back end accepted the token.
 */
package omz.elate.mobile.sdk.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.pridenia.api.PrideniaApiRestClient;
import com.pridenia.constants.PrideniaApiConsts;
import com.pridenia.models.GlobalConfig;

import omz.elate.mobile.sdk.PrideniaAndroidSDK;
import omz.elate.mobile.sdk.R;
import omz.elate.mobile.sdk.utils.GlobalConfigRepositoryImp;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gets a GCM token and sends it to the back end once.
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = RegistrationIntentService.class.getSimpleName();

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // This is the same preferences file the SDK uses, so the stored configuration and the sent
        // flag are shared with it.
        final GlobalConfigRepositoryImp repository = new GlobalConfigRepositoryImp(
                getSharedPreferences(PrideniaAndroidSDK.TAG, Context.MODE_PRIVATE));
        try {
            // A blocking call, allowed here because onHandleIntent runs off the main thread. Any
            // failure here or in reading the configuration is logged by the catch below, and
            // nothing is sent.
            String token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_defaultSenderId),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            GlobalConfig config = repository.getGlobalConfiguration();
            new PrideniaApiRestClient(PrideniaApiConsts.BASE_MASTER_URL, config.getAppId(), GlobalConfig.getApiKey())
                    .sendPushDeviceToken(config.getUuid(), config.getAppId(), token, new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            Log.d(TAG, "push-device answered " + response.code());
                            // A non-2xx answer such as 500 stores false, so the flag is true only
                            // after an accepted token.
                            repository.setKeyGcmTokenSentToServer(response.isSuccessful());
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // A transport failure leaves the stored flag unchanged.
                            Log.e(TAG, "push-device failed", t);
                        }
                    });
        } catch (Exception e) {
            Log.e(TAG, "GCM registration failed", e);
        }
    }
}
