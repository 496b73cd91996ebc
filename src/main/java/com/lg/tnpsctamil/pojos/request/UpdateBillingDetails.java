/*
 * Request body with setters only: six billing strings and an int user id. Strings never set are
 * omitted from the JSON. The same kind of contact data goes under different names in
 * PaymentInitiateRequest, billing_tel and billing_email against contact_no and email_id here.
 */
package com.lg.tnpsctamil.pojos.request;

/**
 * The billing details of one user, as typed on the subscription screen.
 */
public class UpdateBillingDetails {

    private String billing_address;
    private String billing_city;
    private String billing_name;
    private String billing_state;
    private String billing_zip;
    private String contact_no;
    private String email_id;
    /**
     * An int, so it is sent as 0 when not set, unlike the strings.
     */
    private int user_id;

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

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
