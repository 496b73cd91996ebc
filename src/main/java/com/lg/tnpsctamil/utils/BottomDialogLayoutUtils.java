/*
 * Builds the subscription screen's bottom sheets from inflated layouts and shows each through one
 * static BottomSheetDialog slot. showBottomPopupDialog always closes the current sheet before
 * opening the next, so at most one is open; hideBottomPopupDialog dismisses it and clears the
 * slot. The promo sheet sends the code through SubscriptionApiCalls, and the plan list leaves taps
 * to SubscriptionAdapter. The static dialog keeps a reference to the activity it was built with
 * until it is hidden.
 */
package com.lg.tnpsctamil.utils;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lg.tnpsctamil.R;
import com.lg.tnpsctamil.adapter.subscription.SubscriptionAdapter;
import com.lg.tnpsctamil.apicalls.SubscriptionApiCalls;
import com.lg.tnpsctamil.pojos.response.GetSubscriptionList.Subscriptions;
import com.lg.tnpsctamil.tools.LGTools;

import java.util.List;

/**
 * Bottom sheets of the subscription screen. One sheet is shown at a time; hideBottomPopupDialog
 * closes it (the promo code reply and a plan tap call it).
 */
public class BottomDialogLayoutUtils {

    /**
     * Null when no sheet from this class is open; set only in showBottomPopupDialog.
     */
    private static BottomSheetDialog bottomSheetDialog;

    /**
     * Promo code entry. Apply sends the code to the server; SubscriptionActivity.validPromocodeResponse
     * gets the reply and closes this sheet.
     */
    public static void applyOffer(final Activity activity) {
        // Inflated with no parent because the dialog becomes its container in setContentView.
        View view = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_promocode, null);
        final EditText promocodeText = view.findViewById(R.id.promocodeText);
        Button applyPromocode = view.findViewById(R.id.applyPromocode);
        applyPromocode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so a code of only spaces counts as empty and shows the field
                // error instead of being sent.
                String promocode = promocodeText.getText().toString().trim();
                if (promocode.isEmpty()) {
                    promocodeText.setError("Please enter promo code");
                    return;
                }
                // With no connection, no request is sent and the sheet stays open for another try.
                if (!LGTools.checkInternetStatus(activity)) {
                    return;
                }
                SubscriptionApiCalls.verifyPromocode(promocode, activity);
            }
        });
        showBottomPopupDialog(activity, view);
    }

    /**
     * An information sheet whose single OK button closes it.
     */
    public static void viewInstituteOffer(Activity activity) {
        View view = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_institute_offer, null);
        view.findViewById(R.id.instituteOfferOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideBottomPopupDialog();
            }
        });
        showBottomPopupDialog(activity, view);
    }

    /**
     * The plans in a list; tapping one selects it (SubscriptionAdapter) and closes the sheet.
     */
    public static void subscriptionListPopup(Activity activity, List<Subscriptions> subscriptionsList) {
        View view = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_subscription_list, null);
        RecyclerView recyclerView = view.findViewById(R.id.subscriptionList);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter gets the activity and the list as given; an empty list gives a sheet with no
        // rows.
        recyclerView.setAdapter(new SubscriptionAdapter(activity, subscriptionsList));
        showBottomPopupDialog(activity, view);
    }

    public static void hideBottomPopupDialog() {
        // Dismisses only a sheet still on screen; one the user already closed is just dropped from
        // the slot.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
        // Cleared even when nothing was showing, so the slot never holds a closed dialog.
        bottomSheetDialog = null;
    }

    private static void showBottomPopupDialog(Activity activity, View view) {
        // A sheet still open from before is closed first.
        hideBottomPopupDialog();
        // A new dialog each time, tied to the given activity.
        bottomSheetDialog = new BottomSheetDialog(activity);
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }
}
