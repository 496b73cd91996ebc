/*
 * Wraps the plans as a list under data; getData returns that same list, so changes made through it
 * are seen by every holder of this object.
 */
package com.lg.tnpsctamil.pojos.response.GetSubscriptionList;

import java.util.List;

/**
 * The subscription plans on offer.
 */
public class GetSubscriptionResponse {

    private List<Subscriptions> data;

    public List<Subscriptions> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "GetSubscriptionResponse{" +
                "data=" + data +
                '}';
    }
}
