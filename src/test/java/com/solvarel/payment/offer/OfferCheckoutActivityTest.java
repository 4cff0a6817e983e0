package com.solvarel.payment.offer;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.solrevik.button.Button;
import com.solvarel.content.content.ContentActivity;
import com.solvarel.content.content.ContentActivityTest;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.launch.Waits;
import com.solvarel.veon.russia.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Buying an offer: the order service keeps the order for the offer and the app opens its checkout. */
@RunWith(RobolectricTestRunner.class)
public class OfferCheckoutActivityTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void buyingAnOfferCreatesTheOrderAndOpensCheckout() throws Exception {
        String id = "offer-" + System.nanoTime(), msisdn = "7999" + (System.nanoTime() % 10000000L);
        TheApp.call("PUT", "cms/cms-publisher-hot-engine/cms/v01/posts/" + id, ContentActivityTest.offer(id, "Sea trip", "990 RUB")
                .put("price", new JSONObject().put("amount", 990).put("currency", "RUB")));
        the.signIn(msisdn, "Buyer");
        the.start(new Intent(Intent.ACTION_VIEW, Uri.parse("veonapp://offer?id=" + id)).setClass(the.app, Button.class));
        FragmentActivity content = the.start(the.awaitStarted(ContentActivity.class));
        Waits.waitUntil("the offer shown", () -> content.findViewById(R.id.content_offer_with_price_buy_button) != null
                && "Sea trip".contentEquals(content.<TextView>findViewById(R.id.content_offer_with_price_title).getText()));

        content.findViewById(R.id.content_offer_with_price_buy_button).performClick();

        the.awaitStarted(OfferCheckoutActivity.class);
        JSONArray orders = TheApp.call("GET", "_orders?msisdn=" + msisdn, null).getJSONArray("orders");
        assertEquals(1, orders.length());
        assertEquals(id, orders.getJSONObject(0).getJSONObject("content").getString("entityId"));
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
