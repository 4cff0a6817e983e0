/*
 * Follows a checkout through the payment-option chooser. A priced offer is opened with two saved
 * cards seeded, and the checkout first shows the default one. The chooser's list is then laid out
 * and polled until both rows exist, and the Mir row is picked and confirmed. The chooser's result
 * is handed back to the checkout, whose label must then show the picked card.
 */
package com.solvarel.payment.option.select;

import static com.solvarel.launch.Waits.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.payment.offer.OfferCheckoutActivity;
import com.solvarel.payment.offer.OfferCheckoutActivityTest;
import com.solvarel.veon.russia.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Checkout → tap the card it pays with → the chooser lists the saved cards → the one picked is the checkout's. */
@RunWith(RobolectricTestRunner.class)
public class SelectPaymentOptionActivityTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void theCardPickedInTheChooserIsTheOneTheCheckoutPaysWith() throws Exception {
        // card-1 is marked default, so the checkout must start on the 1111 card; card-2 is the one
        // the test later picks.
        FragmentActivity content = OfferCheckoutActivityTest.openPricedOffer(the, "7992" + (1000000 + System.nanoTime() % 9000000L), new JSONArray()
                .put(new JSONObject().put("token", "card-1").put("issuer", "Visa").put("label", "**** 1111").put("default", true))
                .put(new JSONObject().put("token", "card-2").put("issuer", "Mir").put("label", "**** 2222").put("default", false)));
        content.findViewById(R.id.content_offer_with_price_buy_button).performClick();
        FragmentActivity checkout = the.start(the.awaitStarted(OfferCheckoutActivity.class));
        TextView chosen = checkout.findViewById(R.id.chosen_option_label);
        waitUntil("the default card chosen", () -> chosen.getText().toString().contains("1111"));

        chosen.performClick();
        Intent chooser = the.awaitStarted(SelectPaymentOptionActivity.class);
        FragmentActivity select = the.start(chooser);
        RecyclerView list = select.findViewById(R.id.payment_options_list);
        // This one-slot array exists because the lambda below can only capture effectively final
        // locals, so the matched row is stored in its element.
        View[] mir = new View[1];
        waitUntil("the saved cards listed", () -> {
            // A RecyclerView creates its rows only during layout, so every poll measures it (spec
            // 0 is unspecified) and lays it out on a 1080×1920 area before counting children.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView label = list.getChildAt(i).findViewById(R.id.payment_option_item_label);
                if (label.getText().toString().contains("2222")) mir[0] = list.getChildAt(i);
            }
            return list.getChildCount() == 2 && mir[0] != null;
        });
        mir[0].performClick();
        View use = select.findViewById(R.id.activity_select_payment_option_use_selected_card);
        waitUntil("use the selected card", use::isShown);
        use.performClick();

        waitUntil("the chooser closed", select::isFinishing);
        // Robolectric does not deliver the finished chooser's result by itself. It is passed to
        // the checkout against the same intent it started, as onActivityResult would receive it.
        shadowOf(checkout).receiveResult(chooser, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        waitUntil("the picked card chosen", () -> chosen.getText().toString().contains("2222"));
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
