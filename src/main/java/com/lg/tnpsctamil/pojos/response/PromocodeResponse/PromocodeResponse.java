/*
 * Wraps the check result as a list of Promocode under data; getData returns that list, or null
 * when none came back.
 */
package com.lg.tnpsctamil.pojos.response.PromocodeResponse;

import java.util.List;

/**
 * The result of a promo code check.
 */
public class PromocodeResponse {

    private List<Promocode> data;

    public List<Promocode> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "PromocodeResponse{" +
                "data=" + data +
                '}';
    }
}
