package omz.elate.mobile.sdk.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.OneoffTask;
import com.google.android.gms.gcm.TaskParams;

import com.pridenia.constants.PrideniaApiConsts;
import com.pridenia.network.NetworkUtils;

import java.util.UUID;

public class MyTaskService extends GcmTaskService {

    private static final String TAG =MyTaskService.class.getSimpleName();

    public static final String FOR_TEST_SENT_POST_ACTION =TAG+"_sendPost";

    @Override
    public void onInitializeTasks() { super.onInitializeTasks(); }

    /* Will be started in their own threads */
    public int onRunTask(TaskParams param) {

        Bundle data =param.getExtras();

        if(param.getTag().startsWith("post")){
            // Data is wrapped in brackets: {"a":1} is sent as [{"a":1}]; null data becomes
            // "[null]".
            boolean isSent =NetworkUtils.sendPost(data.getString("path"), "["+data.getString("data")+"]");

            // Fires once on every run.
            sendBroadcast(new Intent(FOR_TEST_SENT_POST_ACTION));

            if( isSent ) {
                return GcmNetworkManager.RESULT_SUCCESS; //0
            }
            // A failed send is run again later, so its data is kept.
            return GcmNetworkManager.RESULT_RESCHEDULE; //1
        }

        // Any tag but a post's; unlike RESCHEDULE, this gets no retry.
        return GcmNetworkManager.RESULT_FAILURE; //2
    }

    public static Bundle schedulePostRequest(Context con, int adviceId, String data) {

        Bundle bundle =new Bundle();
        bundle.putString("path", adviceId == PrideniaApiConsts.ID_ENDPOINT_PUSH_RATING_RESULTS
                ? PrideniaApiConsts.ENDPOINT_PUSH_RATING_RESULTS : PrideniaApiConsts.ENDPOINT_PUSH_TRACKING_EVENTS);
        bundle.putString("data", data);

        // Each post has a tag of its own, so it replaces no pending post; onRunTask checks the
        // "post" prefix.
        scheduleOneOffTask(con, "post-" + UUID.randomUUID(), bundle);

        return bundle;
    }

    private static void scheduleOneOffTask(Context con, String tag, Bundle data) {
        try{
            // setUpdateCurrent(true) replaces a pending task with the same tag.
            OneoffTask oneoff =new OneoffTask.Builder()
                             .setService(MyTaskService.class)
                             .setTag(tag)
                             .setExecutionWindow(5L, 10L)/* between 5 and 10 secs */
                             .setRequiredNetwork(OneoffTask.NETWORK_STATE_ANY)
                             .setRequiresCharging(false)
                             .setExtras(data)
                             .setUpdateCurrent(true)
                             .build();

            GcmNetworkManager.getInstance(con).schedule(oneoff);
            Log.v(TAG, "oneoff task scheduled");
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
