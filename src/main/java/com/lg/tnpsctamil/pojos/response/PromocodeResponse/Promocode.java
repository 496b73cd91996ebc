/*
 * Holds only the code's int status, with a getter; an unset status reads as 0.
 */
package com.lg.tnpsctamil.pojos.response.PromocodeResponse;

/**
 * The state of one promo code; a status of 0 means already redeemed.
 */
public class Promocode {

    /**
     * Only 0 is given a meaning; other values are not read here.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "Promocode{" +
                "status=" + status +
                '}';
    }
}
