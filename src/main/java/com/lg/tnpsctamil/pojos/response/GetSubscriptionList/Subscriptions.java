/*
 * Holds one plan's id, title, price and length as plain values with getters only. A missing int
 * reads as 0, so an absent price or length looks the same as a zero one.
 */
package com.lg.tnpsctamil.pojos.response.GetSubscriptionList;

/**
 * One subscription plan: its price in whole rupees and its length in days.
 */
public class Subscriptions {

    private int id;
    private String title;
    private int actual_price;
    private int no_of_days;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getActual_price() {
        return actual_price;
    }

    public int getNo_of_days() {
        return no_of_days;
    }

    /**
     * Prints every field, e.g. Subscriptions{id=2, title='Yearly', actual_price=499,
     * no_of_days=365}.
     */
    @Override
    public String toString() {
        return "Subscriptions{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", actual_price=" + actual_price +
                ", no_of_days=" + no_of_days +
                '}';
    }
}
