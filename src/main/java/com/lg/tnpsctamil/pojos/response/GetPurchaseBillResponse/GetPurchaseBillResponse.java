/*
 * Wraps the bill as a list of GetPurchaseBill entries under data; getData hands out that same
 * list, or null when none was set.
 */
package com.lg.tnpsctamil.pojos.response.GetPurchaseBillResponse;

import java.util.List;

/**
 * The bill of one purchase order.
 */
public class GetPurchaseBillResponse {

    private List<GetPurchaseBill> data;

    public List<GetPurchaseBill> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "GetPurchaseBillResponse{" +
                "data=" + data +
                '}';
    }
}
