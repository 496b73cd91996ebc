/*
 * Runs a subscription purchase screen. After its views are bound, init fills the billing form from
 * the logged-in user and requests the subscription list. The response callback picks the first
 * plan, renders it and wires the change-plan and checkout buttons. The chosen plan lives in the
 * static LGConstant.selectedSubscription and the user in LGConstant.activeUser, both shared beyond
 * this class. finalAmount holds the price to charge: the price shown for a plan resets it and a
 * valid promocode halves it. Checkout validates the form, sends a billing update and a
 * payment-initiate request, and a non-empty payment response opens a web-view activity with that
 * response.
 */
package com.lg.tnpsctamil.activity;

import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;
import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.apicalls.SubscriptionApiCalls;
import com.lg.tnpsctamil.apicalls.UserApiCalls;
import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.enums.EGeneralStatus;
import com.lg.tnpsctamil.pojos.request.PaymentInitiateRequest;
import com.lg.tnpsctamil.pojos.request.UpdateBillingDetails;
import com.lg.tnpsctamil.pojos.response.GetSubscriptionList.GetSubscriptionResponse;
import com.lg.tnpsctamil.pojos.response.PaymentInitiateResponse.PaymentInitiateResponse;
import com.lg.tnpsctamil.pojos.response.PromocodeResponse.PromocodeResponse;
import com.lg.tnpsctamil.tools.LGAnalyticsTools;
import com.lg.tnpsctamil.tools.LGTools;
import com.lg.tnpsctamil.tools.NetworkUtil;
import com.lg.tnpsctamil.utils.BottomDialogLayoutUtils;
import com.lg.tnpsctamil.utils.LGDateUtils;
import com.lg.tnpsctamil.utils.LGSupport;
import com.lg.tnpsctamil.utils.ValidationUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_subscription)
@Fullscreen
public class SubscriptionActivity extends BaseActivity {

    private static final String TAG = SubscriptionActivity.class.getName();

    @ViewById(R.id.tabanim_toolbar)
    Toolbar toolbar;
    /**
     * Both fields end up on the same view: the subclass looks up R.id.title into toolBarTitle and
     * then copies that reference into title.
     */
    @ViewById(R.id.title)
    TextView title, toolBarTitle;

    @ViewById(R.id.existingSubscription)
    TextView existingSubscription;
    @ViewById(R.id.existingText)
    TextView existingText;
    @ViewById(R.id.existingLayout)
    LinearLayout existingLayout;

    @ViewById(R.id.subscriptionAmount)
    TextView subscriptionAmount;
    @ViewById(R.id.subscriptionTitle)
    TextView subscriptionTitle;
    @ViewById(R.id.subTitle)
    TextView subTitle;
    @ViewById(R.id.changeSubscription)
    ImageView changeSubscription;
    @ViewById(R.id.noContent)
    TextView noContent;
    @ViewById(R.id.checkoutButton)
    Button checkoutButton;

    @ViewById(R.id.originalAmount)
    TextView originalAmount;
    @ViewById(R.id.offerAmount)
    TextView offerAmount;
    @ViewById(R.id.instituteAmount)
    TextView instituteAmount;
    @ViewById(R.id.applyOffer)
    TextView applyOffer;
    @ViewById(R.id.offerTooltip)
    ImageView offerTooltip;

    @ViewById(R.id.applyOfferLayout)
    LinearLayout applyOfferLayout;
    @ViewById(R.id.offerLayout)
    LinearLayout offerLayout;
    @ViewById(R.id.instituteLayout)
    LinearLayout instituteLayout;
    @ViewById(R.id.originalLayout)
    LinearLayout originalLayout;
    @ViewById(R.id.additionOfferLayout)
    CardView additionOfferLayout;

    @ViewById(R.id.billing_name)
    TextInputEditText billing_name;
    @ViewById(R.id.billing_address)
    TextInputEditText billing_address;
    @ViewById(R.id.billing_mobile_number)
    TextInputEditText billing_mobile_number;
    @ViewById(R.id.billing_city)
    TextInputEditText billing_city;
    @ViewById(R.id.billing_state)
    TextInputEditText billing_state;
    @ViewById(R.id.billing_zipcode)
    TextInputEditText billing_zipcode;

    /**
     * Injected helper, used here only to report the toolbar home-button press.
     */
    @Bean
    LGAnalyticsTools lgAnalyticsTools;

    /**
     * Amount sent as final_amount at checkout. It starts at 0 and is set to the plan's full price
     * in offerLayout, or to half of it by a valid promocode, using integer division (for example
     * 999 becomes 499).
     */
    int finalAmount = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Runs once the views are bound. The order matters: the form is prefilled before the list
     * request is sent, and the plan card and buttons are filled in only when that request's result
     * reaches setSubscriptionResponse.
     */
    @AfterViews
    public void init() {
        NetworkUtil.setOnNetworkChangeListener(this);
        setToolbar();
        setIntentDatasInView();
        SubscriptionApiCalls.getSubscription(EGeneralStatus.YES.getCode(), this);
    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
        // Calling getSupportActionBar is non-null here only because setSupportActionBar was called
        // on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // The action-bar title is blanked and the visible heading is written into the layout's own
        // TextView instead.
        title.setText("Subscription");
        LGSupport.checkLogin(this);
        toolbar.setNavigationIcon(R.drawable.arrow_left);
    }

    /**
     * Only a selected plan whose id equals 3 shows the extra offer card. Both branches reset
     * finalAmount to the full price, so each call discards any promocode halving applied earlier.
     */
    private void offerLayout() {
        if (LGConstant.selectedSubscription.getId() == 3) {
            additionOfferLayout.setVisibility(View.VISIBLE);
            originalAmount.setText(String.valueOf(LGConstant.selectedSubscription.getActual_price()));
            finalAmount = LGConstant.selectedSubscription.getActual_price();
            offerAmount.setText(String.valueOf(finalAmount));
            applyOfferLayout.setVisibility(View.VISIBLE);
            offerLayout.setVisibility(View.VISIBLE);
            instituteLayout.setVisibility(View.GONE);
            // These listeners are set again on every call. They do nothing when
            // checkInternetStatus reports no connection.
            applyOffer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!LGTools.checkInternetStatus(SubscriptionActivity.this)) {
                        return;
                    }
                    BottomDialogLayoutUtils.applyOffer(SubscriptionActivity.this);
                }
            });
            offerTooltip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!LGTools.checkInternetStatus(SubscriptionActivity.this)) {
                        return;
                    }
                    BottomDialogLayoutUtils.viewInstituteOffer(SubscriptionActivity.this);
                }
            });
        } else {
            additionOfferLayout.setVisibility(View.GONE);
            finalAmount = LGConstant.selectedSubscription.getActual_price();
        }

    }

    /**
     * The bottom dialog is closed before the result is checked, so it closes on every outcome.
     * Null or empty data counts as an invalid code. A first entry whose status equals the NO code
     * means the code was already used. Any other status halves the price, switches the visible
     * layouts to the institute price and shows the halved amount.
     */
    public void validPromocodeResponse(PromocodeResponse promocodeResponse) {
        BottomDialogLayoutUtils.hideBottomPopupDialog();
        if (promocodeResponse != null && promocodeResponse.getData() != null && !promocodeResponse.getData().isEmpty()) {
            //valid Promocode
            if (promocodeResponse.getData().get(0).getStatus() == EGeneralStatus.NO.getCode()) {
                LGTools.showToast("Promocode Already Redeemed");
            } else {
                // Halving the plan's actual price, not the current finalAmount, keeps repeated
                // valid codes from compounding: a price of 500 gives 250 every time.
                finalAmount = LGConstant.selectedSubscription.getActual_price() / 2;
                applyOfferLayout.setVisibility(View.GONE);
                instituteLayout.setVisibility(View.VISIBLE);
                offerLayout.setVisibility(View.GONE);
                instituteAmount.setText(String.valueOf(finalAmount));
            }
        } else {
            LGTools.showToast("Invalid Promocode");
        }
    }

    /**
     * A null or empty list does nothing, so the plan card stays empty and no change-plan or
     * checkout listener is set. Otherwise the first plan becomes the selection, and the listeners
     * capture this response so the change dialog can offer the whole list.
     */
    public void setSubscriptionResponse(GetSubscriptionResponse getSubscriptionResponse) {

        if (getSubscriptionResponse != null && getSubscriptionResponse.getData() != null && !getSubscriptionResponse.getData().isEmpty()) {
            LGConstant.selectedSubscription = getSubscriptionResponse.getData().get(0);
            subscriptionItem();
            changeSubscription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!LGTools.checkInternetStatus(SubscriptionActivity.this)) {
                        return;
                    }
                    BottomDialogLayoutUtils.subscriptionListPopup(SubscriptionActivity.this, getSubscriptionResponse.getData());
                }
            });
            checkoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!LGTools.checkInternetStatus(SubscriptionActivity.this)) {
                        return;
                    }
                    // Nothing is sent unless checkNull passes. The billing update goes out first
                    // and the payment request right after, without waiting for it; the payment
                    // request reads its own billing values from the form.
                    if (checkNull()) {
                        UserApiCalls.updateBillingDetails(getBillingRequest(), SubscriptionActivity.this);
                        SubscriptionApiCalls.paymentInitiate(getPaymentInitiate(), SubscriptionActivity.this);
                    }
                }
            });
        }
    }

    /**
     * Only a non-null response with non-empty data moves on to payment. The whole response goes
     * into the intent under the key "PaymentInitiateResponse", so its type must be one that
     * putExtra accepts, such as Parcelable or Serializable.
     */
    public void setPaymentInitiateResponse(PaymentInitiateResponse paymentInitiateResponse) {
        if (paymentInitiateResponse != null && paymentInitiateResponse.getData() != null && !paymentInitiateResponse.getData().isEmpty()) {
            Log.d("PaymentInitiateResponse", paymentInitiateResponse.toString());
            Intent intent = new Intent(this, CcAvenueWebViewActivity_.class);
            intent.putExtra("PaymentInitiateResponse", paymentInitiateResponse);
            startActivity(intent);
        } else {
            Toast.makeText(this, "Unable to proceed.Please try again later", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each field is left blank when there is no active user or when the stored value is null or
     * empty.
     */
    private void setIntentDatasInView() {
        billing_address.setText(LGConstant.activeUser == null || LGConstant.activeUser.getBilling_address() == null || LGConstant.activeUser.getBilling_address().isEmpty() ? "" : LGConstant.activeUser.getBilling_address());
        billing_city.setText(LGConstant.activeUser == null || LGConstant.activeUser.getBilling_city() == null || LGConstant.activeUser.getBilling_city().isEmpty() ? "" : LGConstant.activeUser.getBilling_city());
        billing_name.setText(LGConstant.activeUser == null || LGConstant.activeUser.getBilling_name() == null || LGConstant.activeUser.getBilling_name().isEmpty() ? "" : LGConstant.activeUser.getBilling_name());
        billing_state.setText(LGConstant.activeUser == null || LGConstant.activeUser.getBilling_state() == null || LGConstant.activeUser.getBilling_state().isEmpty() ? "" : LGConstant.activeUser.getBilling_state());
        billing_zipcode.setText(LGConstant.activeUser == null || LGConstant.activeUser.getBilling_zip() == null || LGConstant.activeUser.getBilling_zip().isEmpty() ? "" : LGConstant.activeUser.getBilling_zip());
        billing_mobile_number.setText(LGConstant.activeUser == null || LGConstant.activeUser.getContact_no() == null || LGConstant.activeUser.getContact_no().isEmpty() ? "" : LGConstant.activeUser.getContact_no());
    }

    /**
     * Every text value is trimmed. The user id and email are read from LGConstant.activeUser with
     * no null check, so a user must be set before checkout.
     */
    private UpdateBillingDetails getBillingRequest() {
        UpdateBillingDetails updateBillingDetails = new UpdateBillingDetails();
        updateBillingDetails.setBilling_address(billing_address.getText().toString().trim());
        updateBillingDetails.setBilling_city(billing_city.getText().toString().trim());
        updateBillingDetails.setBilling_name(billing_name.getText().toString().trim());
        updateBillingDetails.setBilling_state(billing_state.getText().toString().trim());
        updateBillingDetails.setBilling_zip(billing_zipcode.getText().toString().trim());
        updateBillingDetails.setContact_no(billing_mobile_number.getText().toString().trim());
        updateBillingDetails.setUser_id(LGConstant.activeUser.getId());
        updateBillingDetails.setEmail_id(LGConstant.activeUser.getEmail_id());
        return updateBillingDetails;
    }

    private PaymentInitiateRequest getPaymentInitiate() {
        // The pattern uses hh plus a, so times are in 12-hour form with an AM/PM marker.
        String startDate = LGDateUtils.formatDatePicker(System.currentTimeMillis(), "yyyy-MM-dd hh:mm:ss a");
        String endDate = "";
        String existingSubscriptionCheck = (LGConstant.activeUser.getTest_subscription_end_date() != null && !LGConstant.activeUser.getTest_subscription_end_date().isEmpty()) ? LGConstant.activeUser.getTest_subscription_end_date() : "";
        endDate = LGDateUtils.formatDatePicker(LGDateUtils.plusDays(existingSubscriptionCheck.isEmpty() ? System.currentTimeMillis() : LGDateUtils.getDateInLong(LGConstant.activeUser.getTest_subscription_end_date()), LGConstant.selectedSubscription.getNo_of_days()), "yyyy-MM-dd hh:mm:ss a");
        // The end date sent is the current time plus the plan's no_of_days, in the same format as
        // the start date, and this assignment replaces the value computed on the line above.
        endDate = LGDateUtils.formatDatePicker(LGDateUtils.plusDays(System.currentTimeMillis(), LGConstant.selectedSubscription.getNo_of_days()), "yyyy-MM-dd hh:mm:ss a");
        PaymentInitiateRequest paymentInitiateRequest = new PaymentInitiateRequest();
        paymentInitiateRequest.setUser_id(LGConstant.activeUser.getId());
        paymentInitiateRequest.setSubscription_start_date(startDate);
        paymentInitiateRequest.setSubscription_end_date(endDate);
        paymentInitiateRequest.setSubscription_type_id(LGConstant.selectedSubscription.getId());
        paymentInitiateRequest.setActual_amount(LGConstant.selectedSubscription.getActual_price());
        // Unlike getBillingRequest, these billing values are sent untrimmed.
        paymentInitiateRequest.setBilling_address(billing_address.getText().toString());
        paymentInitiateRequest.setBilling_city(billing_city.getText().toString());
        paymentInitiateRequest.setBilling_name(billing_name.getText().toString());
        paymentInitiateRequest.setBilling_state(billing_state.getText().toString());
        paymentInitiateRequest.setBilling_zip(billing_zipcode.getText().toString());
        paymentInitiateRequest.setBilling_tel(billing_mobile_number.getText().toString());
        paymentInitiateRequest.setBilling_email(LGConstant.activeUser.getEmail_id());
        paymentInitiateRequest.setCountry("India");
        paymentInitiateRequest.setCurrency("INR");
        // Only final_amount carries a promocode discount; actual_amount and mer_amount both send
        // the plan's full price.
        paymentInitiateRequest.setFinal_amount(finalAmount);
        paymentInitiateRequest.setMer_amount(LGConstant.selectedSubscription.getActual_price());
        paymentInitiateRequest.setNotes(LGConstant.selectedSubscription.getTitle());
        paymentInitiateRequest.setStatus_id(EGeneralStatus.YES.getCode());
        paymentInitiateRequest.setPaythru("CC Avenue");
        paymentInitiateRequest.setCancel_lg_url("https://www.app.example/subscription/payment_cancelled");
        paymentInitiateRequest.setCancel_url("https://app.example/rest/subscription/payment_cancelled");
        paymentInitiateRequest.setRedirect_lg_url("https://www.app.example/subscription/payment_success");
        paymentInitiateRequest.setRedirect_url("https://app.example/rest/subscription/payment_submit");
        Log.d("paymentInitiateRequest", paymentInitiateRequest.toString());
        return paymentInitiateRequest;
    }

    /**
     * Returns true only when all six fields are non-blank after trimming and the mobile number
     * passes ValidationUtils. Otherwise it shows a toast for the first failing check. The mobile
     * number is validated without trimming.
     */
    private boolean checkNull() {
        if (billing_name.getText().toString().trim().isEmpty()
                || billing_address.getText().toString().trim().isEmpty()
                || billing_city.getText().toString().trim().isEmpty()
                || billing_state.getText().toString().trim().isEmpty()
                || billing_zipcode.getText().toString().trim().isEmpty()
                || billing_mobile_number.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please fill all details", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!ValidationUtils.isValidMobile(billing_mobile_number.getText().toString())) {
            Toast.makeText(this, "Please enter valid mobile number", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The existing-subscription banner needs a non-empty end date and a status other than the NO
     * code. The valid-till text needs only the end date: with one, a 30-day plan shows a date 30
     * days after that end date; without one, it shows 30 days from now.
     */
    public void subscriptionItem() {
        String existingSubscriptionCheck = (LGConstant.activeUser.getTest_subscription_end_date() != null && !LGConstant.activeUser.getTest_subscription_end_date().isEmpty()) ? LGConstant.activeUser.getTest_subscription_end_date() : "";
        if (!existingSubscriptionCheck.isEmpty() && LGConstant.activeUser.getTest_subscription_status() != (EGeneralStatus.NO.getCode())) {
            existingLayout.setVisibility(View.VISIBLE);
            existingSubscription.setText("You have a valid subscription till " + LGDateUtils.formatDatePicker(LGDateUtils.getDateInLong(existingSubscriptionCheck), "dd-MMM-yyyy"));
            existingText.setText("New subscription will be added with existing subscription.");
        } else {
            existingLayout.setVisibility(View.GONE);
        }
        // The escape is the Indian rupee sign placed before the price.
        subscriptionAmount.setText("\u20b9 " + LGConstant.selectedSubscription.getActual_price());
        subscriptionTitle.setText(LGConstant.selectedSubscription.getTitle());
        String subTitleText = LGConstant.selectedSubscription.getNo_of_days() + " Days | Valid till " + LGDateUtils.formatDatePicker(LGDateUtils.plusDays(existingSubscriptionCheck.isEmpty() ? System.currentTimeMillis() : LGDateUtils.getDateInLong(LGConstant.activeUser.getTest_subscription_end_date()), LGConstant.selectedSubscription.getNo_of_days()), "dd-MMM-yyyy");
        subTitle.setText(subTitleText);
        // Calling this last means each render of a plan also resets finalAmount to that plan's
        // full price.
        offerLayout();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home button is handled here: it logs an analytics event and leaves the
        // screen. Every other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                lgAnalyticsTools.reportEvents(this,getString(R.string.event_HomeButton),getString(R.string.action_BackPressed),"home button clicked");
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The screen is closed directly with finish, without calling the superclass's back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
