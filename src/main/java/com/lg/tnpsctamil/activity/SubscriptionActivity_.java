/*
 * Concrete activity that the annotations on SubscriptionActivity depend on. onCreate registers it
 * to be told when its views change, injects the analytics helper, sets the fullscreen flag and
 * then sets the layout. Every setContentView overload triggers onViewChanged, which looks up each
 * annotated view and then calls init. The static intent methods return a builder that starts this
 * activity from a context or either kind of fragment.
 */
package com.lg.tnpsctamil.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.tools.LGAnalyticsTools_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SubscriptionActivity_ extends SubscriptionActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; onCreate makes it the current one so that init_ registers
     * on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap means the listener registered in init_ lands on this instance's notifier. The
        // previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the fullscreen flag from init_ is applied. Setting it fires
        // onViewChanged, which runs init.
        setContentView(R.layout.activity_subscription);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        lgAnalyticsTools = LGAnalyticsTools_.getInstance_(this);
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * All three overloads notify after the content is set, so replacing the content view looks up
     * the views again and runs init again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SubscriptionActivity_.IntentBuilder_ intent(Context context) {
        return new SubscriptionActivity_.IntentBuilder_(context);
    }

    public static SubscriptionActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SubscriptionActivity_.IntentBuilder_(fragment);
    }

    public static SubscriptionActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SubscriptionActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * All views are looked up before init is called, so init and the methods it calls find the
     * fields non-null. title is copied from toolBarTitle because both refer to R.id.title.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.tabanim_toolbar);
        toolBarTitle = hasViews.internalFindViewById(R.id.title);
        existingSubscription = hasViews.internalFindViewById(R.id.existingSubscription);
        existingText = hasViews.internalFindViewById(R.id.existingText);
        existingLayout = hasViews.internalFindViewById(R.id.existingLayout);
        subscriptionAmount = hasViews.internalFindViewById(R.id.subscriptionAmount);
        subscriptionTitle = hasViews.internalFindViewById(R.id.subscriptionTitle);
        subTitle = hasViews.internalFindViewById(R.id.subTitle);
        changeSubscription = hasViews.internalFindViewById(R.id.changeSubscription);
        noContent = hasViews.internalFindViewById(R.id.noContent);
        checkoutButton = hasViews.internalFindViewById(R.id.checkoutButton);
        originalAmount = hasViews.internalFindViewById(R.id.originalAmount);
        offerAmount = hasViews.internalFindViewById(R.id.offerAmount);
        instituteAmount = hasViews.internalFindViewById(R.id.instituteAmount);
        applyOffer = hasViews.internalFindViewById(R.id.applyOffer);
        offerTooltip = hasViews.internalFindViewById(R.id.offerTooltip);
        applyOfferLayout = hasViews.internalFindViewById(R.id.applyOfferLayout);
        offerLayout = hasViews.internalFindViewById(R.id.offerLayout);
        instituteLayout = hasViews.internalFindViewById(R.id.instituteLayout);
        originalLayout = hasViews.internalFindViewById(R.id.originalLayout);
        additionOfferLayout = hasViews.internalFindViewById(R.id.additionOfferLayout);
        billing_name = hasViews.internalFindViewById(R.id.billing_name);
        billing_address = hasViews.internalFindViewById(R.id.billing_address);
        billing_mobile_number = hasViews.internalFindViewById(R.id.billing_mobile_number);
        billing_city = hasViews.internalFindViewById(R.id.billing_city);
        billing_state = hasViews.internalFindViewById(R.id.billing_state);
        billing_zipcode = hasViews.internalFindViewById(R.id.billing_zipcode);
        title = toolBarTitle;
        init();
    }

    /**
     * Builder that keeps the fragment it was built from, so a result can be routed back to that
     * fragment.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<SubscriptionActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SubscriptionActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SubscriptionActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SubscriptionActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The launcher is chosen in this order: the support fragment, then the framework fragment,
         * then an Activity context. A context that is none of these starts the activity with plain
         * startActivity and gets no result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
