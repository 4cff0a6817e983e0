/*
 * Drives an offer purchase against the local backend: openPricedOffer publishes a priced offer,
 * signs in a user with saved cards and opens the offer by its deep link; pay then clicks buy and
 * walks the checkout through e-mail, Next, CVV and Pay. The 3-D Secure step is completed by
 * posting to the issuer's page directly and handing the redirect to the WebView's client, after
 * which the checkout's result intent is read. The test pays twice from the same offer screen, so
 * orders 0 and 1 are the first and second buy.
 */
package com.solvarel.payment.offer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.solrevik.button.Button;
import com.solvarel.content.content.ContentActivity;
import com.solvarel.content.content.ContentActivityTest;
import com.solvarel.launch.NewProcess;
import com.solvarel.launch.TheApp;
import com.solvarel.launch.Waits;
import com.solvarel.payment.checkout.CheckoutOfferPaymentResult;
import com.solvarel.payment.checkout.PaymentFinishedStatus;
import com.solvarel.payment.checkout.threeds.ThreeDSecureFragment;
import com.solvarel.payment.checkout.threeds.ThreeDsClient;
import com.solvarel.payment.model.ThreeDSecure;
import com.solvarel.veon.russia.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Paying for an offer, as a Russian user does: buy → checkout, the receipt's e-mail entered first, the saved card's
 * CVV tokenized by the payment library against the card gateway, the issuer's 3-D Secure page, then billing's
 * answer: declined, and accepted once the order is set paid.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferCheckoutActivityTest {
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    private final TheApp the = new TheApp();

    @Test
    public void payingAnOfferIsDeclinedUnlessBillingAcceptsTheOrder() throws Exception {
        // A number of its own per run; e.g. nanoTime 123456789 gives 7456789, so "79997456789".
        String msisdn = "7999" + (1000000 + System.nanoTime() % 9000000L);
        FragmentActivity content = openPricedOffer(the, msisdn, new JSONArray().put(
                new JSONObject().put("token", "card-1").put("issuer", "VISA").put("label", "**** 1111").put("default", true)));

        // Billing was not told this first order is paid, so the checkout ends FAILED.
        assertEquals(PaymentFinishedStatus.FAILED, pay(content, msisdn, false).getStatus());
        JSONObject order = TheApp.call("GET", "_orders?msisdn=" + msisdn, null).getJSONArray("orders").getJSONObject(0);
        // The backend keeps what the app sent for the payment: the card token, the receipt's
        // e-mail and a CVV nonce, checked below.
        JSONObject payment = TheApp.call("GET", "_payments?orderId=" + order.getString("orderId"), null).getJSONArray("payments").getJSONObject(0);
        assertEquals("PAYMENT_FAILED", payment.getString("status"));
        assertEquals("card-1", payment.getJSONObject("request").getString("paymentMethodToken"));
        assertEquals("buyer@example.com", payment.getJSONObject("request").getJSONObject("attributes").getString("email"));
        // Only checks that a nonce was sent; its value is not compared.
        assertTrue(payment.getJSONObject("request").getString("cvvNonce").length() > 0);
        assertEquals("PAYMENT_FAILED", TheApp.call("GET", "_orders?msisdn=" + msisdn, null).getJSONArray("orders")
                .getJSONObject(0).getJSONObject("status").getString("code"));

        // The second buy makes a second order, which pay marks paid before paying, so it ends
        // CAPTURED.
        assertEquals(PaymentFinishedStatus.CAPTURED, pay(content, msisdn, true).getStatus());
        assertEquals("PAYMENT_ACCEPTED", TheApp.call("GET", "_orders?msisdn=" + msisdn, null).getJSONArray("orders")
                .getJSONObject(1).getJSONObject("status").getString("code"));
    }

    /** A priced offer the content service holds, opened by its link for a user signed in with [cards] saved. */
    public static FragmentActivity openPricedOffer(TheApp the, String msisdn, JSONArray cards) throws Exception {
        // The nanoTime suffix gives each call its own post id, so offers from earlier runs on the
        // same backend do not clash.
        String id = "offer-" + System.nanoTime();
        TheApp.call("PUT", "cms/cms-publisher-hot-engine/cms/v01/posts/" + id, ContentActivityTest.offer(id, "Sea trip", "990 RUB")
                .put("price", new JSONObject().put("amount", 990).put("currency", "RUB")));
        the.signIn(msisdn, "Buyer");
        TheApp.call("PUT", "_payment-methods?msisdn=" + msisdn, new JSONObject().put("options", cards));
        // The offer link is sent to Button explicitly, and the ContentActivity it leads to is
        // awaited next.
        the.start(new Intent(Intent.ACTION_VIEW, Uri.parse("veonapp://offer?id=" + id)).setClass(the.app, Button.class));
        FragmentActivity content = the.start(the.awaitStarted(ContentActivity.class));
        // Ready once the buy button exists and the title reads "Sea trip", so this offer's content
        // has loaded.
        Waits.waitUntil("the offer shown", () -> content.findViewById(R.id.content_offer_with_price_buy_button) != null
                && "Sea trip".contentEquals(content.<TextView>findViewById(R.id.content_offer_with_price_title).getText()));
        return content;
    }

    /**
     * Buys the offer shown (billing set to accept the new order when [paid]) and pays for it with the saved card;
     * returns the result the checkout ends with.
     */
    private CheckoutOfferPaymentResult pay(FragmentActivity content, String msisdn, boolean paid) throws Exception {
        String email = "buyer@example.com";
        content.findViewById(R.id.content_offer_with_price_buy_button).performClick();
        FragmentActivity checkout = the.start(new TheApp().awaitStarted(OfferCheckoutActivity.class)); // this buy's checkout
        JSONArray orders = TheApp.call("GET", "_orders?msisdn=" + msisdn, null).getJSONArray("orders");
        // The newest order, last in the backend's list, is the one this buy just made; it is
        // marked paid before Pay is clicked.
        if (paid) TheApp.call("PUT", "_payments/paid?orderId=" + orders.getJSONObject(orders.length() - 1).getString("orderId"), null);
        // The same button is Next first and Pay later, so the waits below check both its enabled
        // state and its label.
        android.widget.Button button = checkout.findViewById(R.id.checkout_button);

        // The receipt's e-mail is entered through its own screen and must show on the checkout
        // before the button is checked.
        checkout.findViewById(R.id.required_email_button).performClick();
        Waits.waitUntil("the e-mail screen", () -> checkout.findViewById(R.id.checkout_change_email_text_input_edit_text) != null);
        checkout.<TextView>findViewById(R.id.checkout_change_email_text_input_edit_text).setText(email);
        Waits.waitUntil("submit enabled", () -> checkout.findViewById(R.id.checkout_change_email_submit_button).isEnabled());
        checkout.findViewById(R.id.checkout_change_email_submit_button).performClick();
        Waits.waitUntil("the e-mail on the checkout", () -> email.contentEquals(checkout.<TextView>findViewById(R.id.required_email_text).getText()));

        Waits.waitUntil("the next button", () -> button.isEnabled() && checkout.getString(R.string.payment_checkout_button_next).contentEquals(button.getText()));
        button.performClick();
        Waits.waitUntil("the CVV field", () -> checkout.findViewById(R.id.checkout_cvv_confirmation_layout).isShown());
        // The CVV for the saved card; the Pay label is awaited once it is typed.
        checkout.<TextView>findViewById(R.id.cvv_confirmation_input).setText("123");
        Waits.waitUntil("the pay button", () -> button.isEnabled() && checkout.getString(R.string.payment_checkout_button_pay).contentEquals(button.getText()));
        TheApp.printTexts("checkout", checkout.getWindow().getDecorView());
        Thread.sleep(1100); // the button takes a click a second
        // Both real time and Robolectric's system clock are moved past a second, covering the
        // throttle whichever clock it reads.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        button.performClick();

        // the issuer's page: the browser posts what the app opened it with and is sent back to the TermUrl
        Waits.waitUntil("the 3-D Secure page", () -> TheApp.findFragment(checkout.getSupportFragmentManager(), ThreeDSecureFragment.class) != null
                && checkout.findViewById(R.id.checkout_three_d_secure_webview) != null);
        // The ACS URL, PaReq and MD come from the fragment's "three_d_secure" argument.
        ThreeDSecure secure = (ThreeDSecure) TheApp.findFragment(checkout.getSupportFragmentManager(), ThreeDSecureFragment.class)
                .getArguments().getSerializable("three_d_secure");
        HttpURLConnection acs = (HttpURLConnection) new URL(secure.getAcsUrl()).openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read.
        acs.setInstanceFollowRedirects(false);
        acs.setRequestMethod("POST");
        acs.setDoOutput(true);
        acs.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = acs.getOutputStream()) {
            // Form fields are URL-encoded in UTF-8, with TermUrl set to ThreeDsClient's
            // TERM_URL_VALUE.
            out.write(("PaReq=" + URLEncoder.encode(secure.getPaReq(), "UTF-8") + "&MD=" + URLEncoder.encode(secure.getMd(), "UTF-8")
                    + "&TermUrl=" + URLEncoder.encode(ThreeDsClient.TERM_URL_VALUE, "UTF-8")).getBytes("UTF-8"));
        }
        assertEquals(302, acs.getResponseCode());
        WebView web = checkout.findViewById(R.id.checkout_three_d_secure_webview);
        // The shadow WebView loads no pages, so its client is told directly that the redirect
        // target started loading.
        shadowOf(web).getWebViewClient().onPageStarted(web, acs.getHeaderField("Location"), null);

        // The checkout finishes once it has its result, so isFinishing marks the end of the
        // payment.
        Waits.waitUntil("the checkout to end", checkout::isFinishing);
        // The result comes back in the "payment_result_object" extra of the intent the checkout
        // set.
        return (CheckoutOfferPaymentResult) shadowOf(checkout).getResultIntent().getSerializableExtra("payment_result_object");
    }

    @After
    public void tearDown() throws Exception {
        NewProcess.reset();
    }
}
