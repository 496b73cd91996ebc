/*
 * Lists subscription plans in a RecyclerView, one adapter_subscription card each, showing a title,
 * a price and a duration. Choosing a card publishes the plan through the static
 * LGConstant.selectedSubscription and asks the hosting SubscriptionActivity to react via
 * subscriptionItem(). It then hides the bottom popup dialog. For this reason the adapter must be
 * built with a SubscriptionActivity.
 */
package com.lg.tnpsctamil.adapter.subscription;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.activity.SubscriptionActivity;
import com.lg.tnpsctamil.constant.LGConstant;
import com.lg.tnpsctamil.pojos.response.GetSubscriptionList.Subscriptions;
import com.lg.tnpsctamil.tools.LGTools;
import com.lg.tnpsctamil.utils.BottomDialogLayoutUtils;

import java.util.List;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionViewHolder> {

    private static final String TAG = SubscriptionAdapter.class.getName();

    private Activity activity;
    private List<Subscriptions> subscriptionsList;

    public SubscriptionAdapter(Activity activity, List<Subscriptions> subscriptionsList) {
        this.activity = activity;
        this.subscriptionsList = subscriptionsList;
    }

    @Override
    public SubscriptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.adapter_subscription, parent, false);
        return new SubscriptionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SubscriptionViewHolder holder, int position) {

        final Subscriptions subscriptions = subscriptionsList.get(position);

        holder.subscriptionTitle.setText(LGTools.fromHtml(subscriptions.getTitle()));

        // Prefixes the rupee sign and a space, so an actual price of 499 shows as "₹ 499".
        holder.subscriptionAmount.setText("\u20b9 " + subscriptions.getActual_price());

        // A no_of_days of 30 becomes "30 Days".
        String subTitleText = subscriptions.getNo_of_days() + " Days";
        holder.subscriptionDays.setText(subTitleText);

        setClickListener(holder, subscriptions);

    }

    private void setClickListener(SubscriptionViewHolder holder, final Subscriptions subscriptions) {
        holder.subscriptionItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Assigned before subscriptionItem() runs, so any read of this field inside that
                // call sees this card's plan. The cast that follows throws ClassCastException if
                // the adapter was built with any other Activity.
                LGConstant.selectedSubscription = subscriptions;
                ((SubscriptionActivity)activity).subscriptionItem();
                BottomDialogLayoutUtils.hideBottomPopupDialog();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null or empty gives 0 cards; otherwise there is one card per plan.
        return (subscriptionsList != null && !subscriptionsList.isEmpty() ? subscriptionsList.size() : 0);
    }

}
