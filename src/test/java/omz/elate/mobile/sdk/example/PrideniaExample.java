/*
 * Walks the SDK through a whole session and prints an EXAMPLE line after each step instead of
 * asserting, so the output can be read against a real back end.
 */
package omz.elate.mobile.sdk.example;

import static omz.elate.mobile.sdk.BackEndTestCase.sentBroadcasts;
import static omz.elate.mobile.sdk.BackEndTestCase.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.pridenia.Pridenia;

import java.util.concurrent.TimeUnit;

import omz.elate.mobile.sdk.PrideniaAndroidSDK;
import omz.elate.mobile.sdk.PrideniaSDK;
import omz.elate.mobile.sdk.gcm.RegistrationIntentService;
import omz.elate.mobile.sdk.utils.GlobalConfigRepositoryImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Uses the SDK as an app would, against the back end at -Dpridenia.master.url (see the README).
 * Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class PrideniaExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Fixes the device uuid the SDK will send.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "example-device");

        PrideniaAndroidSDK sdk = new PrideniaSDK().getSdk();
        // Prints true when the start released its semaphore within 10 seconds.
        System.out.println("EXAMPLE: start finished: "
                + Pridenia.getInitSemaphore().tryAcquire(10, TimeUnit.SECONDS));

        Intent registration = shadowOf(app).getNextStartedService();
        System.out.println("EXAMPLE: first start started " + registration.getComponent().getShortClassName());
        // The first start's service is run by hand here. Its token post is answered
        // asynchronously, hence the wait for the stored flag.
        Robolectric.buildIntentService(RegistrationIntentService.class, registration).create().handleIntent();
        GlobalConfigRepositoryImp repository = new GlobalConfigRepositoryImp(
                app.getSharedPreferences(PrideniaAndroidSDK.TAG, Context.MODE_PRIVATE));
        waitFor(repository::getKeyGcmTokenSentToServer);
        System.out.println("EXAMPLE: push token sent");
        new PrideniaAndroidSDK(app);
        // The result is not printed; this call only gives the second start time to finish.
        Pridenia.getInitSemaphore().tryAcquire(10, TimeUnit.SECONDS);
        // Expected to print false, since the token was already accepted.
        System.out.println("EXAMPLE: second start started a service: " + (shadowOf(app).getNextStartedService() != null));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk.bind(activity);
        System.out.println("EXAMPLE: bound, getActivity() is the activity: " + (sdk.getActivity() == activity));
        sdk.unbind(activity);
        System.out.println("EXAMPLE: unbound, getActivity() is " + sdk.getActivity());
        sdk.bind(activity);
        System.out.println("EXAMPLE: bound again (LeakCanary stays installed once): " + (sdk.getActivity() == activity));

        // Four actions are held back; the fifth triggers the batch post.
        sdk.pushPowerActionShare();
        sdk.pushYesToExternalRating();
        sdk.pushNoToExternalRating();
        sdk.pushNoToInternalRating();
        System.out.println("EXAMPLE: pushed four actions (nothing sent yet)");
        sdk.pushPowerActionShare();
        System.out.println("EXAMPLE: pushed a fifth action: the batch of five is scheduled");
        sdk.pushInternalRatingResult(4.5f);
        System.out.println("EXAMPLE: pushed an internal rating of 4.5 stars");
        sdk.pushPowerEventCrash();
        System.out.println("EXAMPLE: pushed a crash event");
        // Waits for two sent broadcasts, one for the batch and one for the rating.
        waitFor(() -> sentBroadcasts() == 2);
        System.out.println("EXAMPLE: batch and rating sent");
    }
}
