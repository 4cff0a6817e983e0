/*
 * Signs in a new user, opens the e-mail verification activity from home's banner, submits a unique
 * address, reads the code the backend mailed to it and types it one digit per pin field. It then
 * checks that the backend logged exactly one prove request and that home's banner is hidden.
 * `home` stays referenced through the flow, so the last check reads the same activity that showed
 * the banner.
 */
package com.solvarel.email;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.solvarel.email.addemail.AddEmailFragment;
import com.solvarel.email.verify.EmailVerificationFragment;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.veon.russia.R;
import com.solvarel.xmpp.XmppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A signed-in user follows the chats tab's "verify your e-mail" banner: adds an address, the backend mails a code
 * to it, the code typed is proved (once, accepted), the verification screen closes and the banner goes.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyEmailTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void anAddedEmailIsVerifiedWithTheMailedCode() throws Exception {
        // The nanoTime suffix makes each run's address new, so `TheApp.outbox(email)` can only
        // return a code mailed in this run.
        String email = "ada" + System.nanoTime() + "@example.org";
        the.signIn("7995" + (1000000 + System.nanoTime() % 9000000L), "Ada");
        FragmentActivity home = the.homeWithMainUser();
        waitUntil("the e-mail banner", () -> home.findViewById(R.id.email_verification_verify) != null
                && home.findViewById(R.id.email_verification_verify).isShown());
        home.findViewById(R.id.email_verification_verify).performClick();

        FragmentActivity verify = the.start(the.awaitStarted(VerifyEmailActivity.class));
        Fragment add = TheApp.awaitFragment(verify, AddEmailFragment.class);
        EditText address = add.getView().findViewById(R.id.verification_add_email);
        address.setText(email);
        // Runs what the text change posted to the main looper before the done action reads the
        // field.
        shadowOf(Looper.getMainLooper()).idle();
        // Fires the keyboard's done action, which submits the address; the wait below for the
        // verification fragment shows it was taken.
        address.onEditorAction(EditorInfo.IME_ACTION_DONE);

        Fragment screen = TheApp.awaitFragment(verify, EmailVerificationFragment.class);
        String[] code = new String[1];
        // The one-element array lets the lambda keep the code it read; the wait polls until the
        // outbox holds one.
        waitUntil("a code mailed to " + email, () -> (code[0] = TheApp.outbox(email)) != null);
        int[] pins = {R.id.pin_editext1, R.id.pin_editext2, R.id.pin_editext3,
                R.id.pin_editext4, R.id.pin_editext5, R.id.pin_editext6};
        // Field i gets character i of the code, so a code "482913" puts "4" in the first field and
        // "3" in the sixth; a code shorter than six characters makes substring throw.
        for (int i = 0; i < pins.length; i++) {
            ((EditText) screen.getView().findViewById(pins[i])).setText(code[0].substring(i, i + 1));
            // Idles after each digit so each field's handling runs before the next field is set.
            shadowOf(Looper.getMainLooper()).idle();
        }

        // proved, the verification closes back to the address it was added from
        TheApp.awaitFragment(verify, AddEmailFragment.class);
        // Counts the prove requests the backend recorded; a second prove for this code would make
        // the count 2 and fail.
        assertEquals(1, TheApp.call("GET", "_requests?path=/api/v1/verify/email/otp/prove", null)
                .getJSONArray("requests").length());
        // the proved address is the user's now: home's banner no longer asks to verify it
        waitUntil("the e-mail banner gone", () -> home.findViewById(R.id.email_verification_verify) == null
                || !home.findViewById(R.id.email_verification_verify).isShown());
    }

    @After
    public void tearDown() throws Exception {
        // Clears the XMPP properties so the next test does not start with them.
        System.clearProperty(XmppConfig.SECURITY_MODE_PROPERTY);
        System.clearProperty(XmppConfig.HOST_PROPERTY);
        NewProcess.reset();
        TheApp.resetLegacyState();
    }
}
