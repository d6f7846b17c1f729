/*
 * Sets up a client that fetches a remote configuration and then sends tracking events built from
 * power actions. init stores the caller's config, builds the network helpers and the REST client,
 * and starts an asynchronous configuration fetch. Both the success and the failure callbacks end
 * in startTracking, which creates the TrackingEventsManager and releases a static semaphore.
 * mTrackingEventsManager and mGlobalConfig stay null until startTracking runs, so callers must
 * wait on that semaphore before pushing events. Events either join the tracking manager's queue or
 * go straight to the REST client.
 */
package com.pridenia;

import com.pridenia.api.PrideniaApiRestClient;
import com.pridenia.api.models.RestGlobalConfig;
import com.pridenia.constants.PrideniaApiConsts;
import com.pridenia.interfaces.ConfigurationRepository;
import com.pridenia.interfaces.NetworkExecutor;
import com.pridenia.models.GlobalConfig;
import com.pridenia.models.MLAction;
import com.pridenia.network.NetworkUtils;
import com.pridenia.tracking.TrackingEventsManager;
import com.pridenia.tracking.models.TrackingEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Pridenia {

    /**
     * Has one permit, shared by every instance. init drains it and startTracking gives it back, so
     * a thread that acquires it blocks until a configuration has been applied.
     */
    private static Semaphore mSemaInitConfig = new Semaphore(1);


    private NetworkExecutor mNetworkExecutor;
    private NetworkUtils mNetworkUtils;
    protected TrackingEventsManager mTrackingEventsManager;
    private GlobalConfig mGlobalConfig;
    private PrideniaApiRestClient mPrideniaApiRestClient;
    private ConfigurationRepository mGlobalConfigRepository;


    /**
     * Acquiring the returned semaphore blocks while a configuration fetch started by init is still
     * pending.
     */
    public static Semaphore getInitSemaphore() {
        return mSemaInitConfig;
    }

    /**
     * Init global configuration
     */


    protected void init(GlobalConfig config, NetworkExecutor networkExecutor, ConfigurationRepository configurationRepository) {
        mNetworkExecutor = networkExecutor;
        mGlobalConfigRepository = configurationRepository;
        // Drained before the fetch is queued, so any acquire after this point waits for the
        // release in startTracking; a permit left by an earlier init is also taken away here.
        mSemaInitConfig.drainPermits();

        mNetworkUtils = new NetworkUtils(config.getAppId() , GlobalConfig.getApiKey());
        // The caller's config is saved first, so the failure and refused paths of the fetch have a
        // stored configuration to read back.
        mGlobalConfigRepository.saveGlobalConfiguration(config);
        mPrideniaApiRestClient = new PrideniaApiRestClient(PrideniaApiConsts.BASE_MASTER_URL, config.getAppId(), GlobalConfig.getApiKey());
        // The fetch is asynchronous, so init returns before tracking is ready.
        fetchGlobalConfiguration(config);
    }

    private void fetchGlobalConfiguration(GlobalConfig config) {
        // Every callback path ends in startTracking, so the semaphore is released whether the
        // request succeeds, is refused or fails outright.
        mPrideniaApiRestClient.fetchGlobalConfiguration(config.getLocale(), config.getUuid(), config.getAppId(), config.getAppVersion(), new Callback<RestGlobalConfig>() {
            @Override
            public void onResponse(Call<RestGlobalConfig> call, Response<RestGlobalConfig> response) {
                System.out.println("onResponse() called with: call = [" + call + "], response = [" + response.code() + "]");
                RestGlobalConfig restGlobalConfig = response.body();
                // A refused answer has no body: the stored training flag and tracking host stay.
                startTracking(restGlobalConfig == null ? mGlobalConfigRepository.getGlobalConfiguration()
                        : mGlobalConfigRepository.saveGlobalConfiguration(restGlobalConfig.getIsTraining(), restGlobalConfig.getTrackingHost()));
            }

            @Override
            public void onFailure(Call<RestGlobalConfig> call, Throwable t) {
                System.err.println("onFailure: " + t);
                startTracking(mGlobalConfigRepository.getGlobalConfiguration());
            }
        });

    }

    private void startTracking(GlobalConfig globalConfig) {
        mGlobalConfig = globalConfig;
        // The tracking URL is the stored host with the tracker endpoint path appended.
        mTrackingEventsManager = new TrackingEventsManager(mGlobalConfig.getTrackingHost() + PrideniaApiConsts.ENDPOINT_PUSH_TRACKING_EVENTS, mNetworkExecutor);
        // Released last, after both fields are set, so a thread woken by the permit finds the
        // manager and config ready.
        mSemaInitConfig.release();
    }

    /**
     * Builds a new event holding the uuid, the app id and the current time in milliseconds. The
     * arguments are serialized to a JSON string and stored under KEY_EVENT as text, not as a
     * nested object. Requires startTracking to have run.
     */
    private TrackingEvent setRequestParams(Map<String, String> eventArgs) throws JSONException {
        TrackingEvent event = mTrackingEventsManager.newTrackingEvent();
        event.put(PrideniaApiConsts.KEY_UUID, mGlobalConfig.getUuid());
        event.put(PrideniaApiConsts.KEY_PACKAGE_NAME, mGlobalConfig.getAppId());
        event.put(PrideniaApiConsts.KEY_TIMESTAMP, System.currentTimeMillis());
        event.put(PrideniaApiConsts.KEY_EVENT, new JSONObject(eventArgs).toString());
        return event;
    }

    /**
     * Queues an event whose payload is {"a": actionId}; if building it throws a JSONException,
     * nothing is queued.
     */
    protected void pushPowerEvent(MLAction powerEvent) {
        Map<String, String> args = new HashMap<>();
        args.put(PrideniaApiConsts.KEY_POWER_ACTION, powerEvent.getActionId());
        try {
            mTrackingEventsManager.appendTrackingEvent(setRequestParams(args));
        } catch (JSONException e) {
        }
    }


    /**
     * Builds the same payload as pushPowerEvent but posts it at once through the REST client,
     * bypassing the tracking queue; the response is only logged.
     */
    protected void pushPowerEventDirectly(MLAction powerEvent) {
        Map<String, String> args = new HashMap<>();
        args.put(PrideniaApiConsts.KEY_POWER_ACTION, powerEvent.getActionId());
        String event;
        try {
            event = setRequestParams(args).toString();
        } catch (JSONException e) {
            return;
        }
        mPrideniaApiRestClient.sendTrackingEvent(event, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                System.out.println("onResponse() called with: call = [" + call + "], response = [" + response.code() + "]");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                System.err.println("onFailure: " + t);
            }
        });
    }

    protected void pushPowerEventFeedback(MLAction powerEvent) {
        Map<String, String> args = new HashMap<>();
        args.put(PrideniaApiConsts.KEY_POWER_ACTION, powerEvent.getActionId());
        // The boolean becomes the text "true" or "false" because the argument map holds only
        // strings.
        args.put(PrideniaApiConsts.KEY_POWER_ACTION_FEEDBACK, "" + powerEvent.isPositiveFeedback());
        try {
            mTrackingEventsManager.appendTrackingEvent(setRequestParams(args));
        } catch (JSONException e) {
        }
    }
}
