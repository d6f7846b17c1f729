/*
 * Tests GlobalConfigRepositoryImp over a Robolectric shared-preferences file: a full config saved
 * once survives a later save of only the training value and tracking host, and the token-sent flag
 * and last rating time are kept.
 */
package omz.elate.mobile.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pridenia.models.GlobalConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalConfigRepositoryImpTest {

    private final GlobalConfigRepositoryImp repository = new GlobalConfigRepositoryImp(
            RuntimeEnvironment.getApplication().getSharedPreferences("test", Context.MODE_PRIVATE));

    @Test
    public void savedConfigIsReadBackWithTrainingAndHost() {
        assertNull(repository.getGlobalConfiguration());
        repository.saveGlobalConfiguration(new GlobalConfig("key", "app", "uuid", "en_US", "1.0"));

        // This save returns the merged config with the earlier fields kept; here 1 reads as
        // training and, below, 2 as not training.
        GlobalConfig config = repository.saveGlobalConfiguration(1, "http://host");
        assertEquals("app", config.getAppId());
        assertEquals("uuid", config.getUuid());
        assertEquals("en_US", config.getLocale());
        assertEquals("1.0", config.getAppVersion());
        // getApiKey is static, so the key is read from the class rather than from the returned
        // config.
        assertEquals("key", GlobalConfig.getApiKey());
        assertTrue(config.isIsTraining());
        assertEquals("http://host", config.getTrackingHost());
        assertFalse(repository.saveGlobalConfiguration(2, "http://host").isIsTraining());
    }

    @Test
    public void tokenFlagAndLastRatingTimeAreKept() {
        // Before any write the defaults are false here and 0 below.
        assertFalse(repository.getKeyGcmTokenSentToServer());
        repository.setKeyGcmTokenSentToServer(true);
        assertTrue(repository.getKeyGcmTokenSentToServer());

        assertEquals(0, repository.getLastRatingShownTimestamp());
        long before = System.currentTimeMillis();
        // The stored time is taken at this call, so it can be no earlier than before.
        repository.setLastRatingShownTimestamp();
        assertTrue(repository.getLastRatingShownTimestamp() >= before);
    }
}
