/*
 * Exercises the subscription screen against the server. It covers the plans loaded on open, the
 * plans sheet, the offer card with promo codes and the institute offer, the banner for a paid
 * subscription, and the billing form checks. The static helpers open the screen, pick a plan,
 * apply a code, fill the form and read toasts, and PaymentTest reuses them. Each test logs in its
 * own user first, because what the screen shows depends on that user's orders and redeemed codes.
 */
package com.lg.tnpsctamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lg.tnpsctamil.activity.SubscriptionActivity_;
import com.lg.tnpsctamil.pojos.response.UserResponse.User;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Plans, change plan, offer card with promo code and institute offer, billing form checks. */
public class SubscriptionTest extends AppTestBase {
    /**
     * The English locale fixes the three-letter month whatever the default locale is, so expected
     * dates match the screen.
     */
    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);

    // ---- helpers shared with PaymentTest ----

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static SubscriptionActivity_ openSubscription() {
        SubscriptionActivity_ a = start(SubscriptionActivity_.class, null);
        // The title stays empty until the plan list arrives, so a non-empty title means the first
        // plan is shown.
        waitFor(() -> !text(a, R.id.subscriptionTitle).isEmpty());
        return a;
    }

    /** Opens the plans sheet with the change icon and taps the plan at this position. */
    static void pickPlan(Activity a, int position) {
        a.findViewById(R.id.changeSubscription).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.subscriptionList);
        // The sheet's list fills after the server answers. A view holder exists at that position
        // only once its row is bound.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.subscriptionItem).performClick();
        // Picking a plan closes the sheet, and the screen shows the picked plan.
        assertFalse(sheet.isShowing());
    }

    /** Apply offer, enter the code, Apply; the server's answer closes the sheet. */
    static void applyCode(Activity a, String code) {
        a.findViewById(R.id.applyOffer).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.promocodeText)).setText(code);
        sheet.findViewById(R.id.applyPromocode).performClick();
        // The sheet closes only when the server has answered, valid or not, so a toast read
        // afterwards is that answer's.
        waitFor(() -> !sheet.isShowing());
    }

    static void fillBilling(Activity a, String name, String address, String mobile, String city, String state, String zip) {
        ((EditText) a.findViewById(R.id.billing_name)).setText(name);
        ((EditText) a.findViewById(R.id.billing_address)).setText(address);
        ((EditText) a.findViewById(R.id.billing_mobile_number)).setText(mobile);
        ((EditText) a.findViewById(R.id.billing_city)).setText(city);
        ((EditText) a.findViewById(R.id.billing_state)).setText(state);
        ((EditText) a.findViewById(R.id.billing_zipcode)).setText(zip);
    }

    static String toast() {
        String t = ShadowToast.getTextOfLatestToast();
        // The app pads its toasts with spaces, so the text is trimmed; null means no toast was
        // shown.
        return t == null ? null : t.trim();
    }

    // ---- tests ----

    @Test
    public void showsFirstPlanAndAPickFromTheSheetUpdatesTheScreen() {
        newUser("sub-plans");
        SubscriptionActivity_ a = openSubscription();
        assertTrue(text(a, R.id.subscriptionTitle).contains("Monthly"));
        assertEquals("\u20b9 99", text(a, R.id.subscriptionAmount));
        assertEquals("30 Days | Valid till " + LocalDate.now().plusDays(30).format(SHOWN), text(a, R.id.subTitle));
        assertEquals(View.GONE, a.findViewById(R.id.existingLayout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.additionOfferLayout).getVisibility());

        a.findViewById(R.id.changeSubscription).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.subscriptionList);
        // Three plans are offered, and position 2 is Yearly.
        assertEquals(3, list.getAdapter().getItemCount()); // the withdrawn plan is not offered
        pickPlan(a, 2);
        assertTrue(text(a, R.id.subscriptionTitle).contains("Yearly"));
        assertEquals("\u20b9 799", text(a, R.id.subscriptionAmount));
        assertEquals("365 Days | Valid till " + LocalDate.now().plusDays(365).format(SHOWN), text(a, R.id.subTitle));
        // plan 3 has the offer card, at the full price until a promo code is applied
        assertEquals(View.VISIBLE, a.findViewById(R.id.additionOfferLayout).getVisibility());
        assertEquals("799", text(a, R.id.originalAmount));
        assertEquals("799", text(a, R.id.offerAmount));
        assertEquals(View.GONE, a.findViewById(R.id.instituteLayout).getVisibility());
    }

    @Test
    public void promoCodesAndInstituteOffer() {
        newUser("sub-promo");
        SubscriptionActivity_ a = openSubscription();
        pickPlan(a, 2);

        // the icon has an image of its own, not the circle that the landing screen recolours white
        assertEquals(R.drawable.offer_tooltip, shadowOf(((ImageView) a.findViewById(R.id.offerTooltip)).getDrawable()).getCreatedFromResId());
        a.findViewById(R.id.offerTooltip).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.instituteOfferOk).performClick();
        assertFalse(offer.isShowing());

        // The server checks each code. USED50 has been redeemed before and NOSUCHCODE does not
        // exist; neither changes the card.
        applyCode(a, "USED50");
        assertEquals("Promocode Already Redeemed", toast());
        applyCode(a, "NOSUCHCODE");
        assertEquals("Invalid Promocode", toast());
        assertEquals(View.GONE, a.findViewById(R.id.instituteLayout).getVisibility());

        // A valid code shows the institute row at 399 and hides the apply-offer row, so a second
        // code can't be entered.
        applyCode(a, "STUDY50");
        assertEquals(View.VISIBLE, a.findViewById(R.id.instituteLayout).getVisibility());
        assertEquals("399", text(a, R.id.instituteAmount));
        assertEquals(View.GONE, a.findViewById(R.id.applyOfferLayout).getVisibility());

        // choosing the plan again rebuilds the card at the full price
        pickPlan(a, 0);
        assertEquals(View.GONE, a.findViewById(R.id.additionOfferLayout).getVisibility());
        pickPlan(a, 2);
        assertEquals("799", text(a, R.id.offerAmount));
        assertEquals(View.GONE, a.findViewById(R.id.instituteLayout).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.applyOfferLayout).getVisibility());
    }

    @Test
    public void validSubscriptionShowsBannerAndExtendsFromItsEnd() {
        User user = newUser("sub-valid");
        JsonObject order = new JsonObject();
        order.addProperty("user_id", user.getId());
        // An order for subscription type 2 is created through the API. Its transaction id is read
        // from the first element of data.
        order.addProperty("subscription_type_id", 2);
        order.addProperty("cancel_lg_url", "https://www.app.example/subscription/payment_cancelled");
        order.addProperty("redirect_lg_url", "https://www.app.example/subscription/payment_success");
        String added = call("POST", server.getRestUrl() + "purchaseorder/add", order.toString());
        String transactionId = new Gson().fromJson(added, JsonObject.class).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("transaction_id").getAsString();
        // markPaid settles the order. The user is then fetched again and saved, so the screen
        // reads the new end date.
        assertTrue(server.markPaid(transactionId));
        user = saveUser(call("GET", server.getRestUrl() + "user/get/foruser/" + user.getId(), null));

        SubscriptionActivity_ a = openSubscription();
        // The server sends the end date as "yyyy-MM-dd HH:mm:ss", and the screen shows it in the
        // SHOWN format.
        LocalDateTime end = LocalDateTime.parse(user.getTest_subscription_end_date(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.existingLayout).getVisibility());
        assertEquals("You have a valid subscription till " + end.format(SHOWN), text(a, R.id.existingSubscription));
        // With a valid subscription, a new plan's 30 days count from the current end date, not
        // from today.
        assertEquals("30 Days | Valid till " + end.plusDays(30).format(SHOWN), text(a, R.id.subTitle));
    }

    @Test
    public void billingFormRefusesEmptyFieldsAndABadMobile() {
        newUser("sub-billing");
        SubscriptionActivity_ a = openSubscription();
        // A new user has no saved billing details, so the name field starts empty.
        assertEquals("", text(a, R.id.billing_name)); // nothing saved yet
        // The state is only spaces and counts as empty. Every other field, the 10-digit mobile
        // included, is accepted, so this toast comes from the blank state alone.
        fillBilling(a, "Kavitha R", "12 North Street", "9876543210", "Madurai", "   ", "625001");
        a.findViewById(R.id.checkoutButton).performClick();
        assertEquals("Please fill all details", toast());
        // Now every field is filled, and only the 5-digit mobile number fails.
        fillBilling(a, "Kavitha R", "12 North Street", "98765", "Madurai", "Tamil Nadu", "625001");
        a.findViewById(R.id.checkoutButton).performClick();
        assertEquals("Please enter valid mobile number", toast());
    }
}
