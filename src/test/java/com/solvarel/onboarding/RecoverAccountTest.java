/*
 * Gives an account an e-mail directly through the local backend, then runs a new install through
 * onboarding with the same number up to the e-mail code screen, which toTheEmailCode returns. SMS
 * and e-mail codes are read from the backend's outbox and typed into the six PIN fields by type
 * and typeCode. One test types a wrong then the right e-mail code and checks tokens, identity and
 * My profile; the other takes the no-access path to account creation. Both tests call
 * toTheEmailCode first, which also sets the onboarding field the second test uses.
 */
package com.solvarel.onboarding;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.solrevik.button.Button;
import com.solrevik.button.main.presenters.main.MainFragmentPresenter;
import com.solvarel.di.VeonDagger;
import com.solvarel.identity.model.Identity;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberFragment;
import com.solvarel.onboarding.createaccount.CreateAccountFragment;
import com.solvarel.onboarding.discovery.DiscoveryFragment;
import com.solvarel.onboarding.email2fa.Email2faFragment;
import com.solvarel.onboarding.email2fa.recover.noaccess.NoAccessToAccountFragment;
import com.solvarel.onboarding.valueprop.ValuePropositionFragment;
import com.solvarel.onboarding.verification.SmsVerificationFragment;
import com.solvarel.veon.BaseApplication;
import com.solvarel.veon.russia.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A new install signs in with the number of an account that has an e-mail: after the SMS code the backend asks
 * for the e-mail's two-factor code; a wrong one is marked wrong, the right one brings the account's tokens home.
 * A user with no access to the e-mail starts over: logged out locally, on to creating a new account.
 */
@RunWith(RobolectricTestRunner.class)
public class RecoverAccountTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();
    /**
     * Fresh per test, since JUnit builds a new instance for each method; e.g. nanoTime
     * 1234567890123 gives 567890123, so national "9567890123" and msisdn "79567890123".
     */
    private final String national = "9" + String.format("%09d", System.nanoTime() % 1000000000L);
    private final String msisdn = "7" + national;
    private final String email = "owner" + national + "@example.org";
    private FragmentActivity onboarding;

    @Test
    public void anAccountWithAnEmailIsRecoveredWithTheMailedCode() throws Exception {
        Email2faFragment email2fa = toTheEmailCode();
        // a wrong code first: the screen marks the code as wrong and stays
        waitUntil("a code mailed", () -> TheApp.outbox(email) != null);
        // The wrong code differs only in its first digit: "123456" becomes "223456", and any other
        // start becomes "1", e.g. "987654" gives "187654".
        String right = TheApp.outbox(email), wrong = (right.charAt(0) == '1' ? "2" : "1") + right.substring(1);
        type(email2fa, wrong);
        View error = email2fa.getView().findViewById(R.id.pin_error);
        waitUntil("the code marked wrong", () -> error.getVisibility() == View.VISIBLE);
        // Each space trims to nothing, clearing the wrong digits so the right code goes into empty
        // fields.
        type(email2fa, "      ");

        // With no old code, the first code in the e-mail outbox is typed, the same one the wrong
        // attempt was derived from.
        typeCode(email2fa, email, null);

        FragmentActivity home = the.start(the.awaitStarted(Button.class));
        assertNotNull(VeonDagger.getInstance(the.app).getAppComponent().getTokenRepository().getRefreshToken());
        // the account's names and chat address come with it: My profile shows the recovered user
        Identity me = VeonDagger.getInstance(the.app).getAppComponent().getIdentityComponent().getIdentity();
        assertEquals("Owner", me.getFirstName());
        // The chat address is the msisdn at localhost, e.g. "79567890123@localhost".
        assertEquals(msisdn + "@localhost", me.getJid());
        ((TabLayout) home.findViewById(R.id.bottom_bar)).getTabAt(MainFragmentPresenter.Story.MY_PROFILE.ordinal()).select();
        // The tab was picked by MY_PROFILE's enum ordinal, so this relies on the bar's tabs being
        // in Story's order; the view is null until the profile page is built, hence the null
        // check.
        waitUntil("the name on My profile", () -> home.findViewById(R.id.my_profile_user_name_text) != null
                && "Owner".contentEquals(((TextView) home.findViewById(R.id.my_profile_user_name_text)).getText()));
    }

    @Test
    public void withNoAccessToTheEmailTheUserStartsOverWithANewAccount() throws Exception {
        toTheEmailCode().getView().findViewById(R.id.onboarding_verification_email_no_access).performClick();
        TheApp.awaitFragment(onboarding, NoAccessToAccountFragment.class).getView()
                .findViewById(R.id.onboarding_recover_no_email_access_button).performClick();

        TheApp.awaitFragment(onboarding, CreateAccountFragment.class);
        // Reads the stored onboarding state, falling back to 0 when the key is absent, and expects
        // 15.
        assertEquals(15, BaseApplication.getPrefs().getInt("ONBOARDING_STATE", 0));
    }

    /** The account made earlier, on another phone, with its e-mail; this install signs in with its number. */
    private Email2faFragment toTheEmailCode() throws Exception {
        String access = TheApp.accountElsewhere(msisdn, "Owner").getString("access_token");
        // The e-mail is set through the backend's userinfo endpoint with that account's own token;
        // a 200 confirms it was accepted.
        HttpURLConnection put = (HttpURLConnection) new URL("http://127.0.0.1:8080/idm/v02/userinfo").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.setRequestProperty("Authorization", "Bearer " + access);
        put.getOutputStream().write(new JSONObject().put("email", email).toString().getBytes(StandardCharsets.UTF_8));
        assertEquals(200, put.getResponseCode());

        // Read before the install starts, so typeCode waits for a new SMS code rather than one
        // already in this number's outbox.
        String oldCode = TheApp.outbox(msisdn);
        the.launch();
        onboarding = the.start(the.awaitStarted(OnboardingActivity.class));
        TheApp.awaitFragment(onboarding, ValuePropositionFragment.class).getView()
                .findViewById(R.id.onboarding_value_proposition_button).performClick();
        EditText number = TheApp.awaitFragment(onboarding, DiscoveryFragment.class).getView().findViewById(R.id.onboarding_discovery_msisdn);
        number.setText(national);
        // Lets text-change work posted on the main thread run before the done action submits the
        // number.
        shadowOf(Looper.getMainLooper()).idle();
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TheApp.awaitFragment(onboarding, ConfirmNumberFragment.class).getView()
                .findViewById(R.id.onboarding_confirm_number_confirm).performClick();
        typeCode(TheApp.awaitFragment(onboarding, SmsVerificationFragment.class), msisdn, oldCode);
        // After the SMS code, onboarding moves to the e-mail two-factor screen, since this account
        // has an e-mail.
        return TheApp.awaitFragment(onboarding, Email2faFragment.class);
    }

    /** Types, digit by digit, the code the backend sends to [to] (other than [old]), once it is sent. */
    private static void typeCode(Fragment screen, String to, String old) {
        String[] code = new String[1];
        // The assignment inside the condition keeps the last code read; the wait ends once it is
        // non-null and differs from old, which always holds when old is null.
        waitUntil("a code sent to " + to, () -> (code[0] = TheApp.outbox(to)) != null && !code[0].equals(old));
        type(screen, code[0]);
    }

    private static void type(Fragment screen, String code) {
        // The code's characters go one per field in this order, so code must be at least six
        // characters or substring throws.
        int[] pins = {R.id.pin_editext1, R.id.pin_editext2, R.id.pin_editext3,
                R.id.pin_editext4, R.id.pin_editext5, R.id.pin_editext6};
        for (int i = 0; i < pins.length; i++) {
            ((EditText) screen.getView().findViewById(pins[i])).setText(code.substring(i, i + 1).trim());
            // Runs pending main-thread work after each digit, so whatever the screen does in
            // reaction to one field finishes before the next is set.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
        TheApp.resetLegacyState();
    }
}
