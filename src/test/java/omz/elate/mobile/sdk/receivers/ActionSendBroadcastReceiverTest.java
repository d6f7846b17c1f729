/*
 * Checks that ActionSendBroadcastReceiver logs the app's package and the broadcast's data URI,
 * joined by a space, under the tag "ActionSendBroadcastReceiver".
 */
package omz.elate.mobile.sdk.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ActionSendBroadcastReceiverTest {

    @Test
    public void logsPackageAndDataOfTheBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, ActionSendBroadcastReceiver.class).setData(Uri.parse("app://shared")));
        // Robolectric queues the broadcast on the main looper, and idling it runs onReceive;
        // without this the log list is empty and get(0) throws.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("omz.elate.mobile.sdk app://shared",
                ShadowLog.getLogsForTag("ActionSendBroadcastReceiver").get(0).msg);
    }
}
