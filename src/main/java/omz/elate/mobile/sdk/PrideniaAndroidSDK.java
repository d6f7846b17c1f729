/*
 * Android front end of the SDK. Its constructor injects the shared context and config, builds a
 * preferences-backed config repository, may start GCM registration, then hands the config, the
 * repository and a network executor to the base class. POSTs are scheduled as background tasks
 * through MyTaskService, while GETs are ignored. It holds the current activity weakly through bind
 * and unbind. Its push methods wrap user actions and ratings in action objects or JSON for
 * sending.
 */
package omz.elate.mobile.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;

import com.pridenia.Pridenia;
import com.pridenia.constants.PrideniaApiConsts;
import com.pridenia.interfaces.NetworkExecutor;
import com.pridenia.models.GlobalConfig;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import omz.elate.mobile.sdk.gcm.RegistrationIntentService;
import omz.elate.mobile.sdk.managers.LeakCanaryManager;
import omz.elate.mobile.sdk.models.DialogConfig;
import omz.elate.mobile.sdk.models.actions.CrashAction;
import omz.elate.mobile.sdk.models.actions.ExternalRatingAction;
import omz.elate.mobile.sdk.models.actions.InternalRatingAction;
import omz.elate.mobile.sdk.models.actions.ShareAction;
import omz.elate.mobile.sdk.services.MyTaskService;
import omz.elate.mobile.sdk.utils.GlobalConfigRepositoryImp;
import omz.elate.mobile.sdk.utils.GooglePlayServicesUtils;
import omz.elate.mobile.sdk.utils.WeakRefUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PrideniaAndroidSDK extends Pridenia {

    public static final String TAG = PrideniaAndroidSDK.class.getSimpleName();

    public static int HARD_CODED_STATUS = 0;

    /**
     * Static injected fields are shared by all instances; both stay null until the first
     * injection, so any code that reads them earlier must handle null.
     */
    @Inject static Context mAppContext;
    @Inject static GlobalConfig mGlobalConfig;

    private GlobalConfigRepositoryImp mGlobalConfigRepoImp;

    private WeakReference<Activity> mActivityWeak;
    private Handler mHandler = new Handler();
    private DialogConfig mDialogConfig;

    public String getPackageName() {
        return mGlobalConfig.getAppId();
    }

    /**
     * Static and created at class load, so it can be called before injection; in that case
     * mAppContext is null and a POST is dropped without an error. GET requests do nothing.
     */
    static final NetworkExecutor mNetworkExecutor = new NetworkExecutor() {
        @Override
        public void executeGetRequest(int adviceId, String payload) {

        }

        @Override
        public void executePostRequest(int adviceId, String payload) {
            if (mAppContext != null) {
                MyTaskService.schedulePostRequest(mAppContext, adviceId, payload);
            }
        }
    };

    public PrideniaAndroidSDK(Context appContext){
        // appContext must be an PrideniaApplication, or this cast throws ClassCastException.
        PrideniaApplication application = (PrideniaApplication) appContext;
        // Injection has to come first, because the following lines read mAppContext and
        // mGlobalConfig, which are null before it.
        PrideniaApplication.getComponent().inject(this);
        // The repository has to exist before initGcm, which asks it whether the token was already
        // sent; the preferences file is named after TAG and is private to the app.
        mGlobalConfigRepoImp = new GlobalConfigRepositoryImp(mAppContext.getSharedPreferences(TAG,
                Context.MODE_PRIVATE));
        Log.d(TAG, mGlobalConfig.toString());
        initGcm(mAppContext);
        init(mGlobalConfig, mNetworkExecutor, mGlobalConfigRepoImp);
    }

    /**
     * Registration starts only when Play Services is usable and the repository does not record the
     * token as already sent to the server.
     */
    private void initGcm(Context app) {
        // Start GCM Registration service
        if (GooglePlayServicesUtils.checkPlayServices(app) && !mGlobalConfigRepoImp
                .getKeyGcmTokenSentToServer()) {
            Intent intent = new Intent(app, RegistrationIntentService.class);
            app.startService(intent);
        }
    }

    public Activity getActivity(){
        if(WeakRefUtil.isActive(mActivityWeak)) {
            return mActivityWeak.get();
        } else {
            return null;
        }
    }

    /**
     * bind the activity to the SDK
     * @param activity
     */
    public void bind(Activity activity){
        // A weak reference lets the activity be collected after it is destroyed even if unbind is
        // never called; calling bind again replaces the previous activity.
        mActivityWeak = new WeakReference<>(activity);
        mDialogConfig = new DialogConfig(Color.WHITE, Color.BLACK, Color.BLUE);

        LeakCanaryManager.getInstance().install(activity.getApplication());
        LeakCanaryManager.getInstance().watchLeak(activity);
    }

    /**
     * unbind the currently bound activity
     * @param activity
     */
    public void unbind(Activity activity){
        // The next screen may have bound already: only the bound activity is cleared.
        if (getActivity() == activity) {
            mActivityWeak = null;
        }
    }

    /* Push Power Events Code */

    public void pushPowerActionShare(){
        Log.d(TAG, "pushPowerActionShare()");
        pushPowerEvent(new ShareAction(PrideniaApiConsts.POWER_ACTION_SHARE));
    }

    public void pushPowerEventCrash(){
        Log.d(TAG, "pushPowerEventCrash()");
        pushPowerEventDirectly(new CrashAction(PrideniaApiConsts.POWER_EVENT_CRASH));
    }

    public void pushNoToExternalRating(){
        Log.d(TAG, "pushNoToExternalRating()");
        ExternalRatingAction externalRatingAction = new ExternalRatingAction(PrideniaApiConsts.POWER_ACTION_EXTERNAL_RATING);
        externalRatingAction.setPositiveFeedback(false);
        pushPowerEventFeedback(externalRatingAction);

    }

    public void pushNoToInternalRating(){
        Log.d(TAG, "pushNoToInternalRating()");
        InternalRatingAction internalRatingAction = new InternalRatingAction(PrideniaApiConsts.POWER_ACTION_INTERNAL_RATING);
        internalRatingAction.setPositiveFeedback(false);
        pushPowerEventFeedback(internalRatingAction);
    }

    public void pushYesToExternalRating(){
        Log.d(TAG, "pushYesToExternalRating()");
        ExternalRatingAction externalRatingAction = new ExternalRatingAction(PrideniaApiConsts.POWER_ACTION_EXTERNAL_RATING);
        externalRatingAction.setPositiveFeedback(true);
        pushPowerEventFeedback(externalRatingAction);
    }

    /**
     * schedules a post request with the internal rating result
     * @param stars
     * @throws JSONException
     */
    public void pushInternalRatingResult(float stars) throws JSONException {
        Log.d(TAG, "pushInternalRatingResult()");
        // The payload holds the UUID, the app id as package name, the current time in
        // milliseconds, the app version and the rating. For example, stars 4.5 is stored as 4.5
        // after the float widens to double, and a NaN or infinite value makes put throw
        // JSONException.
        JSONObject json = new JSONObject();
        json.put(PrideniaApiConsts.KEY_UUID, mGlobalConfig.getUuid());
        json.put(PrideniaApiConsts.KEY_PACKAGE_NAME, mGlobalConfig.getAppId());
        json.put(PrideniaApiConsts.KEY_TIMESTAMP, System.currentTimeMillis());
        json.put(PrideniaApiConsts.KEY_VERSION, mGlobalConfig.getAppVersion());
        json.put(PrideniaApiConsts.KEY_RATING, stars);
        // Sent straight through MyTaskService; nothing is sent while the context has not yet been
        // injected.
        if (mAppContext != null) {
            MyTaskService.schedulePostRequest(mAppContext, PrideniaApiConsts.ID_ENDPOINT_PUSH_RATING_RESULTS,
                    json.toString());
        }
    }

}
