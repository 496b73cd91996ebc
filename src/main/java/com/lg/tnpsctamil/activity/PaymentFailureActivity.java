/*
 * Shows the payment-failed screen. Once the views are bound, init reports a page view and checks
 * the network. It then reads the PaymentInitiateResponse passed in the intent and requests the
 * bill for the transaction id of its first entry, passing this activity along. When setResponse
 * gets a non-empty bill, the failure message is rewritten to include the bill's transaction id.
 * Both the toolbar home arrow and the back key lead to the landing screen.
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

@EActivity(R.layout.activity_payment_failed)
@Fullscreen
public class PaymentFailureActivity extends BaseActivity implements  View.OnClickListener{

    private static final String TAG = PaymentFailureActivity.class.getName();
    @Bean
    LGAnalyticsTools lgAnalyticsTools;
    @ViewById(R.id.tabanim_toolbar)
    Toolbar toolbar;
    @ViewById(R.id.title)
    TextView title;


    @ViewById(R.id.failureText)
    TextView failureText;

    /**
     * Filled only from the launching intent in init.
     */
    PaymentInitiateResponse paymentInitiateResponse;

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
        // Precondition: the intent must carry this extra, with a non-empty data list. Otherwise
        // the calls on the next lines throw.
        paymentInitiateResponse = (PaymentInitiateResponse) getIntent().getSerializableExtra("PaymentInitiateResponse");
        Log.d("paymentInitiateResponse",paymentInitiateResponse.toString());
        // Only the first data element is used, and it is cast to PurchaseInitiateData.
        SubscriptionApiCalls.getTransactionBill(LGConstant.activeUser.getId(),
                ((PurchaseInitiateData) paymentInitiateResponse.getData().get(0)).getTransaction_id(), this);

        // Shows the message without a transaction id until the bill arrives.
        failureText.setText(LGTools.fromHtml(getResources().getString(R.string.payment_failed)));
        setToolbar();
    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        title.setText("Payment Failure");
        toolbar.setNavigationIcon(R.drawable.arrow_left);
    }

    public void setResponse(GetPurchaseBillResponse response ) {
        // A null response, null data or an empty list leaves the initial message unchanged.
        if(response !=null && response.getData() !=null && response.getData().isEmpty() ==false ){

            Log.d("payment failed",response.toString());
            GetPurchaseBill getPurchaseBill = (GetPurchaseBill) response.getData().get(0);
            // For example, a bill with transaction id X shows the failure message, a space and
            // then X.
            failureText.setText(LGTools.fromHtml(getResources().getString(R.string.payment_failed))+" "+getPurchaseBill.getTransaction_id());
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
        // Back does not return to the previous payment screen. It always opens the landing screen.
        goToSelectedScreen(this,LandingActivity_.class);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }



}
