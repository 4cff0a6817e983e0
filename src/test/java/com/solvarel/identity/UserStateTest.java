package com.solvarel.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.solvarel.di.AppComponent;
import com.solvarel.di.VeonDagger;
import com.solvarel.identity.model.Identity;
import com.solvarel.identity.store.TokenStore;
import com.solvarel.launch.NewProcess;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The identity and token rules the launch path reads (the splash asks hasCompletedOnboarding),
 * from the app's own start: a stored token makes the user active, a known phone number without a
 * token makes them returning, neither unknown; the identity is kept across a new start.
 */
@RunWith(RobolectricTestRunner.class)
public class UserStateTest {
    private static final long TIMEOUT_MILLIS = 20000;

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void tokenAndPhoneDecideTheUserState() throws Exception {
        UserStateRepository users = component().userStateRepository();
        IdentityRepository identities = component().getIdentityComponent();
        TokenStore tokens = component().tokenStore();
        assertEquals(UserState.UNKNOWN, users.getUserState());
        assertFalse(users.hasCompletedOnboarding());

        // A token refresh answered 400: the tokens go, the phone number stays.
        identities.saveIdentity(new Identity.IdentityBuilder()
                .setPhoneNumber("9001234567").setCountryCode("+7").build());
        awaitState(users, UserState.RETURNING);
        assertEquals("79001234567", identities.getIdentity().getFullPhoneDigits().toString());

        tokens.saveToken("access-1", 3600, "refresh-1");
        awaitState(users, UserState.ACTIVE);
        assertTrue(users.hasCompletedOnboarding());

        tokens.clear();
        awaitState(users, UserState.RETURNING);
        assertFalse(users.hasCompletedOnboarding());

        // The stored phone number is read again on a new start, and the cleared token stays cleared.
        long deadline = System.currentTimeMillis() + TIMEOUT_MILLIS;
        do {
            Thread.sleep(50);
            NewProcess.reset();
            app.onCreate();
        } while ((!"9001234567".equals(String.valueOf(component().getIdentityComponent().getIdentity().getPhoneNumber()))
                || component().tokenStore().getAccessToken() != null) && System.currentTimeMillis() < deadline);
        assertEquals("79001234567", component().getIdentityComponent().getIdentity().getFullPhoneDigits().toString());
        awaitState(component().userStateRepository(), UserState.RETURNING);

        component().getIdentityComponent().deleteIdentity();
        awaitState(component().userStateRepository(), UserState.UNKNOWN);
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }

    private AppComponent component() {
        return VeonDagger.getInstance(app).getAppComponent();
    }

    private static void awaitState(UserStateRepository users, UserState wanted) throws InterruptedException {
        long deadline = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (users.getUserState() != wanted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(wanted, users.getUserState());
    }
}
