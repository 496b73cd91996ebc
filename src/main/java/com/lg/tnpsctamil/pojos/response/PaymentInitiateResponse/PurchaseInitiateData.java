/*
 * Holds three strings from the server for one new payment order: encRequest, access_code and
 * transaction_id. There are no setters, so an instance keeps the values it was built or
 * deserialized with. It is read through getters and passed on unchanged.
 */
package com.lg.tnpsctamil.pojos.response.PaymentInitiateResponse;

import java.io.Serializable;

/**
 * What the gateway needs for one new order, and the order's transaction id. Serializable as
 * part of PaymentInitiateResponse.
 */
public class PurchaseInitiateData implements Serializable {

    private String encRequest;
    private String access_code;
    private String transaction_id;

    public String getEncRequest() {
        return encRequest;
    }

    public String getAccess_code() {
        return access_code;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    /**
     * Prints all three strings in single quotes, and a null one as null.
     */
    @Override
    public String toString() {
        return "PurchaseInitiateData{" +
                "encRequest='" + encRequest + '\'' +
                ", access_code='" + access_code + '\'' +
                ", transaction_id='" + transaction_id + '\'' +
                '}';
    }
}
