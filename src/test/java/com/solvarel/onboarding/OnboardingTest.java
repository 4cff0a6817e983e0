package com.solvarel.onboarding;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.solrevik.button.Button;
import com.solvarel.di.AppComponent;
import com.solvarel.di.VeonDagger;
import com.solvarel.launch.LaunchActivity;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.onboarding.confirmnumber.ConfirmNumberFragment;
import com.solvarel.onboarding.createaccount.CreateAccountFragment;
import com.solvarel.onboarding.discovery.DiscoveryFragment;
import com.solvarel.onboarding.valueprop.ValuePropositionFragment;
import com.solvarel.onboarding.verification.SmsVerificationFragment;
import com.solvarel.veon.russia.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * Onboarding of a new install, as a user goes through it from the launcher: value proposition,
 * phone number, confirmation, then SMS verification with a code sent to that number (read from
 * the replacement backend's outbox). Needs stubs/server/backend.py on 127.0.0.1:8080.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }


    private final Application app = RuntimeEnvironment.getApplication();
    private final TheApp the = new TheApp();

    @Test
    public void newInstallProvesTheSmsCodeCreatesTheAccountAndReachesHome() throws Exception {
        // A number of its own per run: the backend keeps its accounts for its lifetime.
        String national = "9" + String.format("%09d", System.currentTimeMillis() % 1000000000L);
        String msisdn = "7" + national; // as the app sends it, without the plus

        // Discovery points the onboarding service at the backend under another host name.
        TheApp.call("PUT", "_services", new JSONObject().put("onboarding", "http://localhost:8080/"));
        the.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        FragmentActivity onboarding = the.start(the.awaitStarted(OnboardingActivity.class));

        Fragment valueProposition = TheApp.awaitFragment(onboarding, ValuePropositionFragment.class);
        valueProposition.getView().findViewById(R.id.onboarding_value_proposition_button).performClick();

        Fragment discovery = TheApp.awaitFragment(onboarding, DiscoveryFragment.class);
        EditText number = discovery.getView().findViewById(R.id.onboarding_discovery_msisdn);
        number.setText(national);
        shadowOf(Looper.getMainLooper()).idle();
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);

        Fragment confirm = TheApp.awaitFragment(onboarding, ConfirmNumberFragment.class);
        confirm.getView().findViewById(R.id.onboarding_confirm_number_confirm).performClick();

        Fragment verification = TheApp.awaitFragment(onboarding, SmsVerificationFragment.class);
        String[] code = new String[1];
        waitUntil("an SMS code for " + msisdn, () -> (code[0] = TheApp.outbox(msisdn)) != null);
        // The code went to the number the user typed, with the market's prefix.
        assertEquals(6, code[0].length());
        // One digit per PIN field, as a keyboard types them; the full code is sent as the proof.
        int proves = proveRequests();
        int[] pins = {R.id.pin_editext1, R.id.pin_editext2, R.id.pin_editext3,
                R.id.pin_editext4, R.id.pin_editext5, R.id.pin_editext6};
        for (int i = 0; i < pins.length; i++) {
            ((EditText) verification.getView().findViewById(pins[i])).setText(code[0].substring(i, i + 1));
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitUntil("the code sent as proof", () -> proveRequests() > proves);
        // The dynamic URL interceptor sent it to the discovered onboarding endpoint, without its marker header.
        JSONObject proof = TheApp.call("GET", "_requests?path=/api/v1/verify/sms/otp/prove", null)
                .getJSONArray("requests").getJSONObject(proves).getJSONObject("headers");
        assertEquals("localhost:8080", proof.getString("Host"));
        assertFalse(proof.has("veon_dynamic_url"));

        // The proved number goes on to account creation: the names typed make the account on the backend.
        Fragment create = TheApp.awaitFragment(onboarding, CreateAccountFragment.class);
        ((EditText) create.getView().findViewById(R.id.onboarding_account_create_given_name_input)).setText("Ada");
        EditText familyName = create.getView().findViewById(R.id.onboarding_account_create_family_name_input);
        familyName.setText("Lovelace");
        shadowOf(Looper.getMainLooper()).idle();
        familyName.onEditorAction(EditorInfo.IME_ACTION_DONE);

        assertNotNull(the.awaitStarted(Button.class));
        AppComponent component = VeonDagger.getInstance(app).getAppComponent();
        assertNotNull("the tokens the backend issued are kept", component.getTokenRepository().getRefreshToken());
        assertEquals("Ada", component.getIdentityComponent().getIdentity().getFirstName());
    }

    @After
    public void tearDown() throws Exception {
        TheApp.call("PUT", "_services", new JSONObject().put("onboarding", JSONObject.NULL));
        NewProcess.reset();
    }

    /** How many SMS proofs the backend was sent so far. */
    private static int proveRequests() {
        try {
            return TheApp.call("GET", "_requests?path=/api/v1/verify/sms/otp/prove", null).getJSONArray("requests").length();
        } catch (IOException | org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }
}
