/*
 * Runs a subscription purchase end to end against the test server. SubscriptionTest's helpers open
 * the screen, pick a plan, apply a code and fill billing details; checkout then yields the intent
 * for the gateway WebView. payAtGateway loads the gateway URL over HTTP, reads its redirect and
 * feeds it to the WebView's client, whose result intent opens the failure or success screen. bill
 * and packActions then confirm the server's record and whether the pack's paid test is still
 * locked.
 */
package com.lg.tnpsctamil;

import static com.lg.tnpsctamil.SubscriptionTest.applyCode;
import static com.lg.tnpsctamil.SubscriptionTest.fillBilling;
import static com.lg.tnpsctamil.SubscriptionTest.openSubscription;
import static com.lg.tnpsctamil.SubscriptionTest.pickPlan;
import static com.lg.tnpsctamil.SubscriptionTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lg.tnpsctamil.activity.CcAvenueWebViewActivity_;
import com.lg.tnpsctamil.activity.PaymentFailureActivity_;
import com.lg.tnpsctamil.activity.PaymentSucessActivity_;
import com.lg.tnpsctamil.activity.TestActivity_;
import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.pojos.response.GetPurchaseBillResponse.GetPurchaseBill;
import com.lg.tnpsctamil.pojos.response.GetPurchaseBillResponse.GetPurchaseBillResponse;
import com.lg.tnpsctamil.pojos.response.GradeResponse.Grade;
import com.lg.tnpsctamil.pojos.response.LanguageResponse.Language;
import com.lg.tnpsctamil.pojos.response.PaymentInitiateResponse.PaymentInitiateResponse;
import com.lg.tnpsctamil.pojos.response.PaymentInitiateResponse.PurchaseInitiateData;
import com.lg.tnpsctamil.pojos.response.TestPacksResponse.TestPack;
import com.lg.tnpsctamil.pojos.response.UserResponse.User;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Checkout, the gateway page, and the failure or success screen with the bill. */
public class PaymentTest extends AppTestBase {

    /**
     * A one-element array lets the lambda keep the intent it found, and the wait ends at the first
     * recorded activity start.
     */
    private Intent next(Activity a) {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = nextStarted(a)) != null);
        return found[0];
    }

    /** Checkout with valid billing details; returns the intent that opens the gateway page. */
    private Intent checkout(Activity a) {
        fillBilling(a, "Kavitha R", "12 North Street", "9876543210", "Madurai", "Tamil Nadu", "625001");
        a.findViewById(R.id.checkoutButton).performClick();
        Intent toGateway = next(a);
        // Reaching this line means the billing details were accepted, because checkout led to the
        // gateway page.
        assertEquals(CcAvenueWebViewActivity_.class.getName(), toGateway.getComponent().getClassName());
        return toGateway;
    }

    private static PurchaseInitiateData order(Intent toGateway) {
        // The order comes from the first data entry of the serialized response the checkout put in
        // the intent.
        return ((PaymentInitiateResponse) toGateway.getSerializableExtra("PaymentInitiateResponse")).getData().get(0);
    }

    private GetPurchaseBill bill(int userId, String transactionId) {
        // The bill is fetched straight from the REST endpoint, so the success screen can be
        // compared with what the server stored.
        String json = call("GET", server.getRestUrl() + "purchaseorder/get/forbill/" + userId + "/" + transactionId, null);
        return new Gson().fromJson(json, GetPurchaseBillResponse.class).getData().get(0);
    }

    /** Opens the gateway page and plays the phone's browser: fetch the page, hand its redirect to the WebViewClient. */
    private Intent payAtGateway(Intent toGateway) throws Exception {
        PurchaseInitiateData order = order(toGateway);
        CcAvenueWebViewActivity_ gateway = start(CcAvenueWebViewActivity_.class, toGateway);
        WebView webView = gateway.findViewById(R.id.webView);
        String page = shadowOf(webView).getLastLoadedUrl();
        // The WebView must load the initiate URL built from the gateway base, the order's
        // encRequest and its access_code.
        assertEquals(server.getGatewayUrl() + "transaction/transaction.do?command=initiateTransaction&encRequest="
                + order.getEncRequest() + "&access_code=" + order.getAccess_code(), page);
        HttpURLConnection c = (HttpURLConnection) new URL(page).openConnection();
        // With automatic redirects off, the 302 and its Location header can be read instead of
        // being followed.
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        String location = c.getHeaderField("Location");
        c.disconnect();
        // The client returning true means the app itself handled the redirect, which it does by
        // starting the result screen that next picks up.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, location));
        return next(gateway);
    }

    /** The action shown on each test of pack 1001 (tests 5001, 5002 free; 5003 paid) for the saved user. */
    private List<String> packActions() {
        Language language = SetupTest.fromJson(Language.class, 1, null);
        // TestActivity reads the selected language and grade from these static fields, so both are
        // set before it starts.
        LGConstant.selectedLanguage = language;
        Grade grade = SetupTest.fromJson(Grade.class, 11, null);
        LGConstant.selectedGrade = grade;
        TestPack pack = TakeTestTest.pack();
        TestActivity_ tests = start(TestActivity_.class, new Intent(context(), TestActivity_.class).putExtra("TestPackItem", pack));
        RecyclerView list = tests.findViewById(R.id.recycler_view);
        // The wait ends only once the adapter has laid out all three rows, so each row's
        // displayText can be read.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 3);
        List<String> actions = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            actions.add(((TextView) list.getChildAt(i).findViewById(R.id.displayText)).getText().toString());
        }
        return actions;
    }

    @Test
    public void unpaidOrderEndsOnFailureScreenWithItsTransactionId() throws Exception {
        newUser("pay-unpaid");
        Activity subscription = openSubscription();
        pickPlan(subscription, 2);
        applyCode(subscription, "STUDY50");
        Intent toGateway = checkout(subscription);
        // The transaction id is taken from the order now, before the gateway step, so the result
        // screen and the bill can be matched to it.
        String transactionId = order(toGateway).getTransaction_id();

        Intent result = payAtGateway(toGateway);
        assertEquals(PaymentFailureActivity_.class.getName(), result.getComponent().getClassName());
        Activity failure = start(PaymentFailureActivity_.class, result);
        // The failure text is filled in asynchronously, and it ends with a space and the
        // transaction id.
        waitFor(() -> text(failure, R.id.failureText).endsWith(" " + transactionId));
        assertTrue(text(failure, R.id.failureText).startsWith("Your payment could not be completed."));
        // The unpaid order left the paid third test locked.
        assertEquals("SUBSCRIBE", packActions().get(2));

        // the billing details were stored and fill the form next time
        waitFor(() -> "Kavitha R".equals(LGConstant.activeUser.getBilling_name()));
        Activity again = openSubscription();
        assertEquals("Kavitha R", text(again, R.id.billing_name));
        assertEquals("9876543210", text(again, R.id.billing_mobile_number));
        assertEquals("625001", text(again, R.id.billing_zipcode));
    }

    @Test
    public void paidOrderEndsOnSuccessScreenAndUnlocksPaidTests() throws Exception {
        User user = newUser("pay-paid");
        assertEquals("SUBSCRIBE", packActions().get(2));
        Activity subscription = openSubscription();
        pickPlan(subscription, 2);
        applyCode(subscription, "STUDY50");
        Intent toGateway = checkout(subscription);
        String transactionId = order(toGateway).getTransaction_id();
        // The server marks the order paid before the redirect, so the gateway answer leads to the
        // success screen.
        assertTrue(server.markPaid(transactionId));

        Intent result = payAtGateway(toGateway);
        assertEquals(PaymentSucessActivity_.class.getName(), result.getComponent().getClassName());
        Activity success = start(PaymentSucessActivity_.class, result);
        waitFor(() -> transactionId.equals(text(success, R.id.transactionId)));
        GetPurchaseBill bill = bill(user.getId(), transactionId);
        assertTrue(text(success, R.id.purchaseTitle).contains("Yearly"));
        // Only the start of each text is compared, so anything after the date is ignored; the
        // yearly plan ends 365 days after today.
        assertTrue(text(success, R.id.startDate).startsWith(LocalDate.now().toString()));
        assertTrue(text(success, R.id.endDate).startsWith(LocalDate.now().plusDays(365).toString()));
        assertEquals("399", text(success, R.id.transactionAmount)); // the amount paid, after the promo code
        assertEquals(bill.getTrans_date(), text(success, R.id.transactionDate));
        List<String> actions = packActions();
        // Once paid, no test in the pack offers SUBSCRIBE, and the paid third test shows START.
        assertFalse(actions.contains("SUBSCRIBE"));
        assertEquals("START", actions.get(2));
    }
}
