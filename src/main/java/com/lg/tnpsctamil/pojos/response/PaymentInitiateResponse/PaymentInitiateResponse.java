/*
 * Wraps the order as a list under data. Because this object travels in an Intent, the list's
 * runtime type and each PurchaseInitiateData in it must also be Serializable, or writing the extra
 * fails.
 */
package com.lg.tnpsctamil.pojos.response.PaymentInitiateResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The new purchase order. Serializable because it is passed to the payment screens as an Intent
 * extra.
 */
public class PaymentInitiateResponse implements Serializable {

    private List<PurchaseInitiateData> data;

    public List<PurchaseInitiateData> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "PaymentInitiateResponse{" +
                "data=" + data +
                '}';
    }
}
