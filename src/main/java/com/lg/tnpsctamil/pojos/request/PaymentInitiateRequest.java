/*
 * Request body with setters only, read through serialization; toString lists every field, quoting
 * strings and printing null ones as null. Strings left unset are left out of the JSON, but the six
 * int fields always go out, as 0 if never set. Amounts are ints, so only whole numbers can be
 * sent. The plan is named by an id with start and end dates as text, the billing details sit
 * alongside, and two pairs of URLs give where cancel and success lead.
 */
package com.lg.tnpsctamil.pojos.request;

/**
 * Body of a new purchase order: the plan, the amounts in whole rupees, the billing details and
 * the pages the gateway returns to.
 */
public class PaymentInitiateRequest {

    /**
     * An int, so it goes out as 0 when not set rather than being omitted.
     */
    private int user_id;
    /**
     * Plain text; the date format is whatever the caller writes, with no parsing or check here.
     */
    private String subscription_start_date;
    private String subscription_end_date;
    /**
     * Names the plan by id; 0 is sent if never set.
     */
    private int subscription_type_id;
    /**
     * Whole units only; a price with a fractional part has to be rounded by the caller before it
     * fits this int.
     */
    private int actual_amount;
    private String billing_address;
    private String billing_city;
    private String billing_name;
    private String billing_state;
    private String billing_zip;
    private String billing_tel;
    private String billing_email;
    /**
     * Country and currency are free text with no check, sent next to the amounts.
     */
    private String country;
    private String currency;
    /**
     * Separate from actual_amount, so the two can differ; both are whole numbers.
     */
    private int final_amount;
    /**
     * A third int amount, also 0 when unset.
     */
    private int mer_amount;
    private String notes;
    /**
     * Another int that defaults to 0 and is always sent.
     */
    private int status_id;
    private String paythru;
    /**
     * Two cancel addresses, cancel_lg_url and cancel_url, and below them two redirect addresses;
     * each is sent only if set.
     */
    private String cancel_lg_url;
    private String cancel_url;
    private String redirect_lg_url;
    private String redirect_url;

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setSubscription_start_date(String subscription_start_date) {
        this.subscription_start_date = subscription_start_date;
    }

    public void setSubscription_end_date(String subscription_end_date) {
        this.subscription_end_date = subscription_end_date;
    }

    public void setSubscription_type_id(int subscription_type_id) {
        this.subscription_type_id = subscription_type_id;
    }

    public void setActual_amount(int actual_amount) {
        this.actual_amount = actual_amount;
    }

    public void setBilling_address(String billing_address) {
        this.billing_address = billing_address;
    }

    public void setBilling_city(String billing_city) {
        this.billing_city = billing_city;
    }

    public void setBilling_name(String billing_name) {
        this.billing_name = billing_name;
    }

    public void setBilling_state(String billing_state) {
        this.billing_state = billing_state;
    }

    public void setBilling_zip(String billing_zip) {
        this.billing_zip = billing_zip;
    }

    public void setBilling_tel(String billing_tel) {
        this.billing_tel = billing_tel;
    }

    public void setBilling_email(String billing_email) {
        this.billing_email = billing_email;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setFinal_amount(int final_amount) {
        this.final_amount = final_amount;
    }

    public void setMer_amount(int mer_amount) {
        this.mer_amount = mer_amount;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public void setPaythru(String paythru) {
        this.paythru = paythru;
    }

    public void setCancel_lg_url(String cancel_lg_url) {
        this.cancel_lg_url = cancel_lg_url;
    }

    public void setCancel_url(String cancel_url) {
        this.cancel_url = cancel_url;
    }

    public void setRedirect_lg_url(String redirect_lg_url) {
        this.redirect_lg_url = redirect_lg_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    /**
     * Prints the billing details along with the rest, so the output carries everything the body
     * holds.
     */
    @Override
    public String toString() {
        return "PaymentInitiateRequest{" +
                "user_id=" + user_id +
                ", subscription_start_date='" + subscription_start_date + '\'' +
                ", subscription_end_date='" + subscription_end_date + '\'' +
                ", subscription_type_id=" + subscription_type_id +
                ", actual_amount=" + actual_amount +
                ", billing_address='" + billing_address + '\'' +
                ", billing_city='" + billing_city + '\'' +
                ", billing_name='" + billing_name + '\'' +
                ", billing_state='" + billing_state + '\'' +
                ", billing_zip='" + billing_zip + '\'' +
                ", billing_tel='" + billing_tel + '\'' +
                ", billing_email='" + billing_email + '\'' +
                ", country='" + country + '\'' +
                ", currency='" + currency + '\'' +
                ", final_amount=" + final_amount +
                ", mer_amount=" + mer_amount +
                ", notes='" + notes + '\'' +
                ", status_id=" + status_id +
                ", paythru='" + paythru + '\'' +
                ", cancel_lg_url='" + cancel_lg_url + '\'' +
                ", cancel_url='" + cancel_url + '\'' +
                ", redirect_lg_url='" + redirect_lg_url + '\'' +
                ", redirect_url='" + redirect_url + '\'' +
                '}';
    }
}
