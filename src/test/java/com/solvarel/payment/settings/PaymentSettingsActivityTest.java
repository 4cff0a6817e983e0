/*
 * Seeds two cards on the test server for a freshly signed-in number, opens payment settings from
 * the profile tab, and waits until the list shows both labels in server order. Deleting the 2222
 * row must leave only 1111 on screen and card-1 alone on the server. rows lays the list out and
 * joins its labels, and row finds an already laid-out row by label.
 */
package com.solvarel.payment.settings;

import static com.solvarel.launch.Waits.waitUntil;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrevik.button.Button;
import com.solrevik.button.main.fragments.MainButtonFragment;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.myprofile.MyProfileFragment;
import com.solvarel.veon.russia.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My profile → Payments: the cards the server holds for the user, and removing one there. */
@RunWith(RobolectricTestRunner.class)
public class PaymentSettingsActivityTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void listsTheSavedCardsAndRemovesOne() throws Exception {
        String msisdn = "7995" + (1000000 + System.nanoTime() % 9000000L);
        the.signIn(msisdn, "Payer");
        // card-1 is the default and comes first; this array's order is the order the list
        // assertions expect.
        TheApp.call("PUT", "_payment-methods?msisdn=" + msisdn, new JSONObject().put("options", new JSONArray()
                .put(new JSONObject().put("token", "card-1").put("issuer", "Visa").put("label", "**** 1111").put("default", true))
                .put(new JSONObject().put("token", "card-2").put("issuer", "Mir").put("label", "**** 2222").put("default", false))));
        the.launch();
        FragmentActivity home = the.start(the.awaitStarted(Button.class));
        MainButtonFragment main = TheApp.awaitFragment(home, MainButtonFragment.class);
        ((ViewGroup) main.getView().<TabLayout>findViewById(R.id.bottom_bar).getChildAt(0)).getChildAt(3).performClick();
        MyProfileFragment profile = TheApp.findFragment(main.getChildFragmentManager(), MyProfileFragment.class);
        profile.getView().findViewById(R.id.my_profile_payments_text).performClick();

        FragmentActivity settings = the.start(the.awaitStarted(PaymentSettingsActivity.class));
        RecyclerView list = settings.findViewById(R.id.payment_options_list);
        // rows must equal this exact string: labels 1111 and 2222 give 1111,2222, and a missing,
        // extra or reordered row keeps the wait false.
        waitUntil("both cards listed", () -> rows(list).equals("1111,2222,"));
        // row relies on the layout that rows has just done, since it measures nothing itself.
        row(list, "2222").findViewById(R.id.payment_option_item_delete).performClick();

        waitUntil("the card removed", () -> rows(list).equals("1111,"));
        // The server is read directly, so the deletion is checked where the card is kept and not
        // only on screen.
        JSONArray kept = TheApp.call("GET", "_payment-methods?msisdn=" + msisdn, null).getJSONArray("options");
        assertEquals(1, kept.length());
        assertEquals("card-1", kept.getJSONObject(0).getString("token"));
    }

    /** The card labels the list shows, in order, each followed by a comma. */
    private static String rows(RecyclerView list) {
        // Measuring with spec 0 (unspecified) and laying out on 1080×1920 makes the RecyclerView
        // create its visible rows before they are counted.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.append(list.getChildAt(i).<TextView>findViewById(R.id.payment_option_item_label).getText()).append(',');
        }
        return labels.toString();
    }

    /**
     * Returns the first laid-out row whose label contains label. With no match, it fails the test
     * with an AssertionError naming that label.
     */
    private static View row(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.<TextView>findViewById(R.id.payment_option_item_label).getText().toString().contains(label)) return row;
        }
        throw new AssertionError("no row " + label);
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
