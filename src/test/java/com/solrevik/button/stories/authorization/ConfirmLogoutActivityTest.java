/*
 * Drives the account authenticator path to a logout confirmation: after sign-in and launch,
 * clearing the token store puts the session into logging out, then the test binds
 * AccountAuthenticatorService as the system would, asks it for an auth token and starts the intent
 * it answers with. PENDING_LOGOUT must be set once that screen is up, and its logout button must
 * open LogoutActivity and finish the screen.
 */
package com.solrevik.button.stories.authorization;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.solrevik.button.Button;
import com.solrevik.button.network.services.contacts.AccountAuthenticatorService;
import com.solvarel.di.AppComponent;
import com.solvarel.di.VeonDagger;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.logout.LogoutActivity;
import com.solvarel.veon.BaseApplication;
import com.solvarel.veon.russia.R;
import com.solvarel.xmpp.XmppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The system asks the app's authenticator for a token the app no longer holds: the logout is confirmed, then run. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmLogoutActivityTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void missingTokenIsConfirmedThenLoggedOut() throws Exception {
        // The one component supplies both the token store cleared below and the user state
        // repository polled after it.
        AppComponent app = VeonDagger.getInstance(the.app).getAppComponent();
        the.signIn("7997" + (1000000 + System.nanoTime() % 9000000L), "Leaving");
        the.launch();
        the.awaitStarted(Button.class);
        app.tokenStore().clear();
        // Clearing the token does not log out at once, so the test polls until the repository
        // reports the logout under way.
        waitUntil("the session logging out", () -> app.userStateRepository().isLoggingOut());

        shadowOf(the.app).grantPermissions("android.permission.ACCOUNT_MANAGER");
        // A one-slot array lets the anonymous callback hand its result out; only onResult stores
        // anything, so an error leaves it null and the getParcelable below throws.
        Bundle[] answer = new Bundle[1];
        // Wrapping the service's binder as IAccountAuthenticator runs its own getAuthToken as the
        // account manager would, for an account of the app's type.
        IAccountAuthenticator.Stub.asInterface(Robolectric.buildService(AccountAuthenticatorService.class).create().get()
                .onBind(new Intent("android.accounts.AccountAuthenticator")))
                .getAuthToken(new IAccountAuthenticatorResponse.Stub() {
                    @Override public void onResult(Bundle result) { answer[0] = result; }
                    @Override public void onRequestContinued() { }
                    @Override public void onError(int code, String message) { }
                }, new Account("Leaving", "com.solvarel.veon.russia"), "full_access", new Bundle());
        // With no token to give, the answer carries the confirmation screen's intent under
        // KEY_INTENT.
        Intent confirm = answer[0].getParcelable(AccountManager.KEY_INTENT);

        FragmentActivity screen = the.start(confirm);
        assertTrue(BaseApplication.getPrefs().getBoolean("PENDING_LOGOUT", false));
        screen.findViewById(R.id.logout_button).performClick();
        the.awaitStarted(LogoutActivity.class);
        assertTrue(screen.isFinishing());
    }

    /**
     * Clears the XMPP properties and resets process state so later tests start fresh.
     */
    @After
    public void tearDown() throws Exception {
        System.clearProperty(XmppConfig.SECURITY_MODE_PROPERTY);
        System.clearProperty(XmppConfig.HOST_PROPERTY);
        NewProcess.reset();
    }
}
