package com.solvarel.encrypted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.gojuno.koptional.Optional;
import com.solvarel.di.AppComponent;
import com.solvarel.di.VeonDagger;
import com.solvarel.encrypted.token.Token;
import com.solvarel.identity.store.TokenStore;
import com.solvarel.launch.NewProcess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The encrypted store, from the app's own start: Robolectric starts BaseApplication from the
 * manifest, the test takes the token store from the app's component, saves the tokens as the
 * token refresh does, reads them back, and reads them again after the component is rebuilt as
 * on a new process (the encrypted database persists across starts).
 */
@RunWith(RobolectricTestRunner.class)
public class EncryptedStoreTest {
    private static final long TIMEOUT_MILLIS = 20000;

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void savedTokenIsReadBackAlsoAfterANewStart() throws Exception {
        TokenStore store = component().tokenStore();
        assertNull("a new install holds no token", store.getAccessToken());

        long before = System.currentTimeMillis();
        store.saveToken("access-1", 3600, "refresh-1");
        assertEquals("access-1", store.getAccessToken());
        assertEquals("refresh-1", store.getRefreshToken());
        Token saved = ((Optional<Token>) store.getTokenObservable().blockingFirst()).toNullable();
        assertTrue(saved.getTokenExpiry() >= before + 3600 * 1000L);
        assertTrue(!saved.isExpired(System.currentTimeMillis()));

        // The write to the database runs in the background: start anew until it is read back.
        long deadline = System.currentTimeMillis() + TIMEOUT_MILLIS;
        TokenStore reopened;
        do {
            Thread.sleep(50);
            NewProcess.reset();
            app.onCreate();
            reopened = component().tokenStore();
        } while (reopened.getAccessToken() == null && System.currentTimeMillis() < deadline);

        assertTrue("a new component, a new store", reopened != store);
        assertEquals("access-1", reopened.getAccessToken());
        assertEquals("refresh-1", reopened.getRefreshToken());
        assertEquals(saved.getTokenExpiry(),
                ((Optional<Token>) reopened.getTokenObservable().blockingFirst()).toNullable().getTokenExpiry());
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }

    private AppComponent component() {
        return VeonDagger.getInstance(app).getAppComponent();
    }
}
