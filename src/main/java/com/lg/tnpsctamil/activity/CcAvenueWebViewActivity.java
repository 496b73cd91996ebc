/*
 * Shows a checkout page in a WebView and watches its navigation for the outcome of a payment. init
 * reads the serialized PaymentInitiateResponse from the intent, builds the gateway URL from the
 * first data entry's encRequest and access code, loads it with JavaScript enabled, then installs
 * ClientWebView and the toolbar. When a followed URL contains "payment_cancelled" or
 * "payment_success", the client opens the failure or success screen and passes the same response
 * along.
 */
package com.lg.tnpsctamil.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.pojos.response.PaymentInitiateResponse.PaymentInitiateResponse;
import com.lg.tnpsctamil.pojos.response.PaymentInitiateResponse.PurchaseInitiateData;
import com.lg.tnpsctamil.tools.LGAnalyticsTools;
import com.lg.tnpsctamil.tools.LGTools;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_cc_avenue)
@Fullscreen
public class CcAvenueWebViewActivity extends BaseActivity {
    private static final String TAG = CcAvenueWebViewActivity.class.getName();

    @Bean
    LGAnalyticsTools lgAnalyticsTools;

    @ViewById(R.id.tabanim_toolbar)
    Toolbar toolbar;

    @ViewById(R.id.webView)
    WebView webView;

    @ViewById(R.id.title)
    TextView toolBarTitle;

    /**
     * Read from the intent in init and forwarded unchanged to whichever result screen opens.
     */
    PaymentInitiateResponse paymentInitiateResponse;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @AfterViews
    public void init() {
        paymentInitiateResponse = (PaymentInitiateResponse) getIntent().getSerializableExtra("PaymentInitiateResponse");
        // The base URL can be replaced through the "lg.gateway.url" system property. A missing
        // extra or an empty data list throws here, and the first entry must be a
        // PurchaseInitiateData for the cast to succeed.
        String url = System.getProperty("lg.gateway.url", "https://secure.ccavenue.com/") + "transaction/transaction.do?command=initiateTransaction&encRequest=" + ((PurchaseInitiateData) paymentInitiateResponse.getData().get(0)).getEncRequest() + "&access_code=" + ((PurchaseInitiateData) paymentInitiateResponse.getData().get(0)).getAccess_code();

        loadWebViewData(url);
        webView.setWebViewClient(new ClientWebView());
        setToolbar();
    }

    private void setToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setTitle("");
        toolBarTitle.setText("Checkout");
        toolbar.setNavigationIcon(R.drawable.arrow_left);
    }

    private void loadWebViewData(String url) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadsImagesAutomatically(true);
        // JavaScript is switched on before loadUrl, so the checkout page's scripts run from the
        // first load.
        webSettings.setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.loadUrl(url);

    }

    /***
     * MENU
     ***/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                //report to the analytics service
                lgAnalyticsTools.reportEvents(this, getString(R.string.event_HomeButton), getString(R.string.action_BackPressed), "home button clicked");
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // While offline, back does nothing at all; the screen stays open until the check passes.
        if (!LGTools.checkInternetStatus(this)) {
            return;
        }
        finish();
    }

    private void goToPaymentSucess() {
        Intent intent = new Intent(getApplicationContext(), PaymentSucessActivity_.class);
        intent.putExtra("PaymentInitiateResponse", paymentInitiateResponse);
        startActivity(intent);
    }

    private void goToPaymentFailure() {
        Intent intent = new Intent(getApplicationContext(), PaymentFailureActivity_.class);
        intent.putExtra("PaymentInitiateResponse", paymentInitiateResponse);
        startActivity(intent);
    }


    private class ClientWebView extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("url----", url);
            // Plain substring tests over the whole URL, so a marker anywhere in the path or query
            // matches. Cancelled is tested first, so a URL containing both markers goes to
            // failure.
            if (url.contains("payment_cancelled")) {
                LGTools.StopProgressHUD();
                goToPaymentFailure();
            } else if (url.contains("payment_success")) {
                LGTools.StopProgressHUD();
                goToPaymentSucess();
            }
            // Every URL, marker or not, is still loaded in place and true is returned, so the
            // WebView keeps navigating while a result screen opens on top.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Clears the progress indicator after every finished page, not just the first.
            LGTools.StopProgressHUD();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

}
