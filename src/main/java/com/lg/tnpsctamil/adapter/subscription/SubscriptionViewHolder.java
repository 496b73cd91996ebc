/*
 * Looks up the four views of an adapter_subscription card once. SubscriptionAdapter then sets the
 * text and the CardView click listener directly each time the holder is reused.
 */
package com.lg.tnpsctamil.adapter.subscription;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lg.tnpsctamil.R;

class SubscriptionViewHolder extends RecyclerView.ViewHolder {

    TextView subscriptionTitle;
    CardView subscriptionItem;
    TextView subscriptionAmount;
    TextView subscriptionDays;

    /**
     * A missing id leaves the matching field null.
     */
    public SubscriptionViewHolder(View itemView) {
        super(itemView);
        this.subscriptionTitle = itemView.findViewById(R.id.subscriptionTitle);
        this.subscriptionItem = itemView.findViewById(R.id.subscriptionItem);
        this.subscriptionAmount = itemView.findViewById(R.id.subscriptionAmount);
        this.subscriptionDays = itemView.findViewById(R.id.subscriptionDays);

    }

}
