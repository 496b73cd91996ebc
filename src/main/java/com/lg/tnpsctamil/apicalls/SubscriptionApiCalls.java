/*
 * Static helpers that run the subscription, payment and promo-code REST requests and hand each
 * decoded reply back to the activity that asked. Each method stores the caller's class name in
 * TAG, usually shows a progress dialog, and prepares the client with RestTools.initUserApi(). It
 * then subscribes with the network work on the IO scheduler and the callbacks on the Android main
 * thread. The activity passed in must be a BaseActivity and also the screen type the callback
 * casts it to, or the cast throws. None of the onNext callbacks here check the HTTP status before
 * reading the body.
 */
package com.lg.tnpsctamil.apicalls;

import android.app.Activity;
import android.util.Log;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.activity.BaseActivity;
import com.lg.tnpsctamil.activity.PaymentFailureActivity;
import com.lg.tnpsctamil.activity.PaymentFailureActivity_;
import com.lg.tnpsctamil.activity.PaymentSucessActivity;
import com.lg.tnpsctamil.activity.PaymentSucessActivity_;
import com.lg.tnpsctamil.activity.SubscriptionActivity;
import com.lg.tnpsctamil.pojos.request.PaymentInitiateRequest;
import com.lg.tnpsctamil.pojos.response.GetPurchaseBillResponse.GetPurchaseBillResponse;
import com.lg.tnpsctamil.pojos.response.GetSubscriptionList.GetSubscriptionResponse;
import com.lg.tnpsctamil.pojos.response.PaymentInitiateResponse.PaymentInitiateResponse;
import com.lg.tnpsctamil.pojos.response.PromocodeResponse.PromocodeResponse;
import com.lg.tnpsctamil.service.RestTools;
import com.lg.tnpsctamil.utils.LogFlag;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SubscriptionApiCalls {
    /**
     * Shared by every method and overwritten on each call with the caller's simple class name, so
     * a request still in flight logs under whichever activity called most recently.
     */
    private static String TAG;

    /**
     * The result goes to SubscriptionActivity.setSubscriptionResponse on both the success and the
     * failure path, so the activity must be a SubscriptionActivity as well as a BaseActivity.
     */
    public static void getSubscription(int examId, final Activity activity) {
        final BaseActivity baseActivity = (BaseActivity) activity;
        TAG = activity.getClass().getSimpleName();
        baseActivity.showProgressDialog(activity.getResources().getString(R.string.fetching_subscriptions));
        // Called before RestTools.get() on every request in this class, so the client used below
        // is set up by the time the request is built.
        RestTools.initUserApi();
        // subscribeOn moves the request onto an IO thread. observeOn brings onNext, onError and
        // onCompleted back to the main thread, where the dialog and the activity setters touch
        // views.
        RestTools.get().getSubscription(examId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<GetSubscriptionResponse>>() {
                    @Override
                    public void onCompleted() {
                        if (LogFlag.bLogOn) Log.d(TAG, "In onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is hidden first. Then an empty GetSubscriptionResponse is
                        // delivered, so the screen still receives a result after a network or
                        // parse failure.
                        baseActivity.hideProgressDialog();
                        if (LogFlag.bLogOn) Log.e(TAG, "In onError()" + e.toString());
                        SubscriptionActivity subscriptionActivity = (SubscriptionActivity) activity;
                        subscriptionActivity.setSubscriptionResponse(new GetSubscriptionResponse());
                    }

                    @Override
                    public void onNext(Response<GetSubscriptionResponse> response) {
                        if (LogFlag.bLogOn)
                            Log.d("apiUrl---->", "onNext");
                        // With Retrofit a non-2xx reply still arrives here, carrying a null body,
                        // and that null is what reaches setSubscriptionResponse.
                        baseActivity.hideProgressDialog();
                        if (LogFlag.bLogOn)
                            Log.d("response.body()---->", response.body().toString());
                        SubscriptionActivity subscriptionActivity = (SubscriptionActivity) activity;
                        subscriptionActivity.setSubscriptionResponse(response.body());
                    }
                });
    }

    /**
     * Reuses the fetching_subscriptions text for its dialog. On failure onError only hides the
     * dialog, so SubscriptionActivity gets no callback for a failed payment start.
     */
    public static void paymentInitiate(PaymentInitiateRequest obj, final Activity activity) {
        final BaseActivity baseActivity = (BaseActivity) activity;
        TAG = activity.getClass().getSimpleName();
        baseActivity.showProgressDialog(activity.getResources().getString(R.string.fetching_subscriptions));
        RestTools.initUserApi();
        RestTools.get().paymentInitiate(obj)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<PaymentInitiateResponse>>() {
                    @Override
                    public void onCompleted() {
                        if (LogFlag.bLogOn) Log.d(TAG, "In onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseActivity.hideProgressDialog();
                        if (LogFlag.bLogOn) Log.e(TAG, "In onError()" + e.toString());

                    }

                    @Override
                    public void onNext(Response<PaymentInitiateResponse> response) {
                        if (LogFlag.bLogOn)
                            Log.d("apiUrl---->", "onNext");
                        baseActivity.hideProgressDialog();
                        if (LogFlag.bLogOn)
                            Log.d("response.body()---->", response.body().toString());
                        SubscriptionActivity subscriptionActivity = (SubscriptionActivity) activity;
                        subscriptionActivity.setPaymentInitiateResponse(response.body());
                    }
                });
    }

    /**
     * Fetches the bill for an invoice and transaction pair and gives it to whichever payment
     * result screen made the call; failures only close the dialog.
     */
    public static void getTransactionBill(int invoiceId, String transactionId, final Activity activity) {
        final BaseActivity baseActivity = (BaseActivity) activity;
        TAG = activity.getClass().getSimpleName();
        baseActivity.showProgressDialog(activity.getResources().getString(R.string.fetching_subscriptions));
        RestTools.initUserApi();
        RestTools.get().getForBill(invoiceId, transactionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<GetPurchaseBillResponse>>() {
                    @Override
                    public void onCompleted() {
                        if (LogFlag.bLogOn) Log.d(TAG, "In onCompleted()");
                    }

                    @Override
                    public void onError(Throwable e) {
                        baseActivity.hideProgressDialog();
                        if (LogFlag.bLogOn) Log.e(TAG, "In onError()" + e.toString());

                    }

                    @Override
                    public void onNext(Response<GetPurchaseBillResponse> response) {
                        if (LogFlag.bLogOn)
                            Log.d("apiUrl---->", "onNext");
                        baseActivity.hideProgressDialog();
                        if (LogFlag.bLogOn)
                            Log.d("response.body()---->", response.body().toString());
                        // Dispatch compares the simple class name with those of
                        // PaymentSucessActivity_ and PaymentFailureActivity_, then casts to
                        // PaymentSucessActivity or PaymentFailureActivity. A caller of any other
                        // class gets no callback, and the reply is dropped once the dialog closes.
                        if (activity.getClass().getSimpleName().equals(PaymentSucessActivity_.class.getSimpleName())) {
                            PaymentSucessActivity paymentSucessActivity = (PaymentSucessActivity) activity;
                            paymentSucessActivity.setResponse(response.body());
                        } else if (activity.getClass().getSimpleName().equals(PaymentFailureActivity_.class.getSimpleName())) {
                            PaymentFailureActivity paymentFailureActivity = (PaymentFailureActivity) activity;
                            paymentFailureActivity.setResponse(response.body());
                        }
                    }
                });
    }

    /**
     * Unlike the other methods here, this one shows and hides no progress dialog, so the check
     * runs while the screen stays usable.
     */
    public static void verifyPromocode(String promocode, final Activity activity) {
        final BaseActivity baseActivity = (BaseActivity) activity;
        TAG = activity.getClass().getSimpleName();
        RestTools.initUserApi();
        RestTools.get().verifyPromocode(promocode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<PromocodeResponse>>() {
                    @Override
                    public void onCompleted() {
                        if (LogFlag.bLogOn) Log.d(TAG, "In onCompleted()");
                    }

                    // Only logs, so a failed request leaves validPromocodeResponse uncalled.
                    @Override
                    public void onError(Throwable e) {
                        if (LogFlag.bLogOn) Log.e(TAG, "In onError()" + e.toString());
                    }

                    @Override
                    public void onNext(Response<PromocodeResponse> response) {
                        if (LogFlag.bLogOn)
                            Log.d("apiUrl---->", "onNext");
                        // The null check is needed because Retrofit gives a null body for a
                        // non-2xx reply; the activity then receives that null.
                        if (LogFlag.bLogOn)
                            Log.d("response.body()---->", response.body() != null ? response.body().toString() : null);
                        SubscriptionActivity subscriptionActivity = (SubscriptionActivity) activity;
                        subscriptionActivity.validPromocodeResponse(response.body());
                    }
                });
    }

}
