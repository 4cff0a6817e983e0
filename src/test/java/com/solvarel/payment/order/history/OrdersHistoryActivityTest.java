/*
 * Checks the order history screen against data created straight on the test server. An offer
 * priced 990 RUB is put into the CMS, the signed-in user posts an order for it with their bearer
 * token, and the order is marked delivered. The app then opens the history from the profile tab's
 * Orders entry and polls its laid-out list for a Sea trip row. Tapping that row opens the receipt,
 * which is checked for title, price and description.
 */
package com.solvarel.payment.order.history;

import static com.solvarel.launch.Waits.waitUntil;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrevik.button.Button;
import com.solrevik.button.main.fragments.MainButtonFragment;
import com.solvarel.content.content.ContentActivityTest;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.myprofile.MyProfileFragment;
import com.solvarel.payment.order.receipt.OrderReceiptActivity;
import com.solvarel.veon.russia.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** My profile → Orders: the orders the order service holds for the user, and one's receipt. */
@RunWith(RobolectricTestRunner.class)
public class OrdersHistoryActivityTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void listsTheOrdersAndOpensAReceipt() throws Exception {
        // Both values change per run: id carries the raw nanoTime, and for a non-negative nanoTime
        // the msisdn suffix falls in 1000000..9999999.
        String id = "offer-" + System.nanoTime(), msisdn = "7994" + (1000000 + System.nanoTime() % 9000000L);
        TheApp.call("PUT", "cms/cms-publisher-hot-engine/cms/v01/posts/" + id, ContentActivityTest.offer(id, "Sea trip", "990 RUB")
                .put("price", new JSONObject().put("amount", 990).put("currency", "RUB")));
        // The sign-in response's access_token is kept for the order request below, which is made
        // outside the app.
        String token = the.signIn(msisdn, "Buyer").getString("access_token");
        // an order the user made and was delivered earlier (the checkout's buy makes it)
        HttpURLConnection order = (HttpURLConnection) new URL("http://127.0.0.1:8080/v01/orders").openConnection();
        order.setRequestMethod("POST");
        order.setRequestProperty("Authorization", "Bearer " + token);
        order.setRequestProperty("Content-Type", "application/json");
        order.setDoOutput(true);
        // try-with-resources closes the body stream before getResponseCode, which then completes
        // the request and reads its status.
        try (OutputStream out = order.getOutputStream()) {
            out.write(new JSONObject().put("offerId", id).toString().getBytes("UTF-8"));
        }
        org.junit.Assert.assertEquals(200, order.getResponseCode());
        // The reply is read as UTF-8 JSON, and its orderId keys the status change that follows.
        String orderId = new JSONObject(new String(order.getInputStream().readAllBytes(), "UTF-8")).getString("orderId");
        TheApp.call("PUT", "_orders/status?orderId=" + orderId + "&code=ORDER_DELIVERED", null); // the merchant delivered it

        the.launch();
        FragmentActivity home = the.start(the.awaitStarted(Button.class));
        // As in the other payment tests, the tab strip's fourth entry (index 3) is expected to
        // show MyProfileFragment.
        MainButtonFragment main = TheApp.awaitFragment(home, MainButtonFragment.class);
        ((ViewGroup) main.getView().<TabLayout>findViewById(R.id.bottom_bar).getChildAt(0)).getChildAt(3).performClick();
        TheApp.findFragment(main.getChildFragmentManager(), MyProfileFragment.class).getView()
                .findViewById(R.id.my_profile_orders_text).performClick();

        FragmentActivity history = the.start(the.awaitStarted(OrdersHistoryActivity.class));
        RecyclerView list = history.findViewById(R.id.activity_orders_history_list);
        // One-slot holder, so the polling lambda can hand back the matched row.
        View[] row = new View[1];
        waitUntil("the order listed", () -> {
            list.measure(0, 0);
            // The list is laid out on every poll because a RecyclerView adds row views only during
            // layout. Rows without order_item_title give null from findViewById and are skipped.
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = list.getChildAt(i).findViewById(R.id.order_item_title);
                if (title != null && "Sea trip".contentEquals(title.getText())) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        TheApp.printTexts("history", history.getWindow().getDecorView());
        row[0].performClick();

        FragmentActivity receipt = the.start(the.awaitStarted(OrderReceiptActivity.class));
        // The title must match exactly, while the price need only contain 990, which leaves its
        // currency formatting free.
        waitUntil("the receipt shown", () -> "Sea trip".contentEquals(receipt.<TextView>findViewById(R.id.activity_order_receipt_title).getText())
                && receipt.<TextView>findViewById(R.id.activity_order_receipt_price).getText().toString().contains("990"));
        TheApp.printTexts("receipt", receipt.getWindow().getDecorView());
        // Read once, after the wait, from a receipt whose title and price are already shown.
        org.junit.Assert.assertEquals("Boat for two", receipt.<TextView>findViewById(R.id.activity_order_receipt_description).getText().toString());
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
