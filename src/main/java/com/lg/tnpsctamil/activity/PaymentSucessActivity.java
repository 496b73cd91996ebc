/*
 * Shows the payment-success screen with the purchase details. Once the views are bound, init
 * reports a page view and checks the network. It then reads the PaymentInitiateResponse from the
 * intent and requests the bill for the transaction id of its first entry, passing this activity
 * along. setResponse fills the title, subscription dates, transaction id, amount and date from the
 * first bill entry. Both the home arrow and the back key lead to the landing screen.
 */
package com.lg.tnpsctamil.activity;

import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.apicalls.SubscriptionApiCalls;
import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.pojos.response.GetPurchaseBillResponse.GetPurchaseBill;
import com.lg.tnpsctamil.pojos.response.GetPurchaseBillResponse.GetPurchaseBillResponse;
import com.lg.tnpsctamil.pojos.response.PaymentInitiateResponse.PaymentInitiateResponse;
import com.lg.tnpsctamil.pojos.response.PaymentInitiateResponse.PurchaseInitiateData;
import com.lg.tnpsctamil.tools.LGAnalyticsTools;
import com.lg.tnpsctamil.tools.LGTools;
import com.lg.tnpsctamil.tools.NetworkUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_payment_sucess)
@Fullscreen
public class PaymentSucessActivity extends BaseActivity implements  View.OnClickListener{

    private static final String TAG = PaymentSucessActivity.class.getName();
    @Bean
    LGAnalyticsTools lgAnalyticsTools;
    @ViewById(R.id.tabanim_toolbar)
    Toolbar toolbar;
    @ViewById(R.id.title)
    TextView title;
    /**
     * Filled only from the launching intent in init.
     */
    PaymentInitiateResponse paymentInitiateResponse;

    @ViewById(R.id.purchaseTitle)
    TextView purchaseTitle;
    @ViewById(R.id.startDate)
    TextView startDate;
    @ViewById(R.id.endDate)
    TextView endDate;
    @ViewById(R.id.transactionId)
    TextView transactionId;
    @ViewById(R.id.transactionDate)
    TextView transactionDate;
    @ViewById(R.id.transactionAmount)
    TextView transactionAmount;


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @AfterViews
    public void init() {
        lgAnalyticsTools.reportPageViews(this, getString(R.string.pn_Test_Payment_Status));
        LGTools.checkInternetStatus(this);
        NetworkUtil.setOnNetworkChangeListener(this);
        // Precondition: the extra must be present and its data list non-empty. Otherwise the next
        // call throws.
        paymentInitiateResponse = (PaymentInitiateResponse) getIntent().getSerializableExtra("PaymentInitiateResponse");
        SubscriptionApiCalls.getTransactionBill(LGConstant.activeUser.getId(),
                ((PurchaseInitiateData) paymentInitiateResponse.getData().get(0)).getTransaction_id(), this);

        setToolbar();
    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        // The toolbar title is a fixed string, not a string resource.
        title.setText("Payment Sucess");
        toolbar.setNavigationIcon(R.drawable.arrow_left);
    }

    public void setResponse(GetPurchaseBillResponse response ) {
        // A null response, null data or an empty list leaves every detail field at its layout
        // default.
        if(response !=null && response.getData() !=null && response.getData().isEmpty() ==false ){
            GetPurchaseBill getPurchaseBill = (GetPurchaseBill) response.getData().get(0);
            Log.d("payment sucess",response.toString());
            // The title comes from the globally selected subscription, not from the bill, so
            // LGConstant.selectedSubscription must be set before this screen receives a bill.
            purchaseTitle.setText(LGConstant.selectedSubscription.getTitle());
            startDate.setText(getPurchaseBill.getSubscription_start_date());
            endDate.setText(getPurchaseBill.getSubscription_end_date());
            transactionId.setText(getPurchaseBill.getTransaction_id());
            // Appending "" makes the argument a String, so the CharSequence overload of setText is
            // used. If the value were an int passed directly, setText(int) would treat it as a
            // resource id.
            transactionAmount.setText(getPurchaseBill.getFinal_amount()+"");
            // The same string conversion applies here. A null date would show as the text "null".
            transactionDate.setText(getPurchaseBill.getTrans_date()+"");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The home arrow reports an analytics event, then follows the same route as the back
            // key.
            case android.R.id.home:
                lgAnalyticsTools.reportEvents(this, getString(R.string.event_HomeButton), getString(R.string.action_BackPressed), "home button clicked");
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        // Back always opens the landing screen instead of returning to the payment flow.
        goToSelectedScreen(this,LandingActivity_.class);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }



}
