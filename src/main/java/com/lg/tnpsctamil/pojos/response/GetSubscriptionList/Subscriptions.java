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

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getActual_price() {
        return actual_price;
    }

    public void setActual_price(int actual_price) {
        this.actual_price = actual_price;
    }

    public int getNo_of_days() {
        return no_of_days;
    }

    public void setNo_of_days(int no_of_days) {
        this.no_of_days = no_of_days;
    }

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
