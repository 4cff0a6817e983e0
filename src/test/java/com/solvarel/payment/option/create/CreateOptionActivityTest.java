/*
 * Drives the add-card screen on Robolectric: fillCardForm signs in a number, walks home, profile
 * tab, payment settings and CreateOptionActivity, and types a card into its four fields. One test
 * submits, then polls the server's _payment-methods record through options until it holds one card
 * with the expected label and issuer, and waits for the form to finish. The other clears the
 * number and waits for submit to turn off.
 */
package com.solvarel.payment.option.create;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrevik.button.Button;
import com.solrevik.button.main.fragments.MainButtonFragment;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.myprofile.MyProfileFragment;
import com.solvarel.payment.settings.PaymentSettingsActivity;
import com.solvarel.veon.russia.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Payments → add a card: the card form's fields tokenized by the payment library, the card kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class CreateOptionActivityTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    /**
     * JUnit creates a new instance of the test class for each test method, so each test drives its
     * own TheApp.
     */
    private final TheApp the = new TheApp();

    @Test
    public void aCardAddedInPaymentsIsKeptByTheServer() throws Exception {
        // For a non-negative nanoTime the suffix lies in 1000000..9999999. For example,
        // 12345678901 % 9000000 = 6678901, plus 1000000 gives msisdn 79937678901. A number that
        // changes per run keeps earlier runs' cards out of the count checked below.
        String msisdn = "7993" + (1000000 + System.nanoTime() % 9000000L);
        FragmentActivity create = fillCardForm(msisdn);
        android.view.View submit = create.findViewById(R.id.payment_create_option_submit_card_button);
        waitUntil("submit enabled", submit::isEnabled);
        assertEquals("Add card", ((TextView) submit).getText().toString());
        TheApp.printTexts("card form", create.getWindow().getDecorView());
        submit.performClick();

        // Polls until exactly one option exists for this number; a second card for the same msisdn
        // would keep this wait from passing.
        waitUntil("the card added", () -> options(msisdn).length() == 1);
        JSONObject card = options(msisdn).getJSONObject(0);
        assertEquals("**** 1111", card.getString("label"));
        assertEquals("Visa", card.getString("issuer"));
        waitUntil("the form closed", create::isFinishing);
    }

    @Test
    public void aClearedCardNumberIsNoLongerOffered() throws Exception {
        FragmentActivity create = fillCardForm("7993" + (1000000 + System.nanoTime() % 9000000L));
        android.view.View submit = create.findViewById(R.id.payment_create_option_submit_card_button);
        waitUntil("submit enabled", submit::isEnabled);
        // Only the card number is emptied, with the other three fields still filled, and that
        // alone must turn submit off again.
        create.<TextView>findViewById(R.id.card_entry_card_number).setText("");
        waitUntil("submit disabled", () -> !submit.isEnabled());
    }

    private FragmentActivity fillCardForm(String msisdn) throws Exception {
        the.signIn(msisdn, "Payer");
        the.launch();
        FragmentActivity home = the.start(the.awaitStarted(Button.class));
        // The bottom bar's first child holds the tab views, so index 3 taps the fourth tab, whose
        // page must host MyProfileFragment among MainButtonFragment's child fragments.
        MainButtonFragment main = TheApp.awaitFragment(home, MainButtonFragment.class);
        ((ViewGroup) main.getView().<TabLayout>findViewById(R.id.bottom_bar).getChildAt(0)).getChildAt(3).performClick();
        TheApp.findFragment(main.getChildFragmentManager(), MyProfileFragment.class).getView()
                .findViewById(R.id.my_profile_payments_text).performClick();
        FragmentActivity settings = the.start(the.awaitStarted(PaymentSettingsActivity.class));
        settings.findViewById(R.id.activity_payment_settings_add_payment).performClick();

        FragmentActivity create = the.start(the.awaitStarted(CreateOptionActivity.class));
        create.<TextView>findViewById(R.id.card_entry_name_on_card).setText("Payer One");
        // The number's last four digits are the ones the label assertion expects, and the expiry
        // is typed as four digits with no separator.
        create.<TextView>findViewById(R.id.card_entry_card_number).setText("4111111111111111");
        create.<TextView>findViewById(R.id.card_entry_expiry_date).setText("1230");
        create.<TextView>findViewById(R.id.card_entry_cvv).setText("123");
        return create;
    }

    /**
     * Reads the cards the test server holds for msisdn. Any failure of the call becomes an
     * AssertionError, so callers, the waitUntil lambdas included, need no catch.
     */
    private static JSONArray options(String msisdn) {
        try {
            return TheApp.call("GET", "_payment-methods?msisdn=" + msisdn, null).getJSONArray("options");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * JUnit runs this after each test, passed or failed.
     */
    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
