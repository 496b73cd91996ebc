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
    private int user_id;

    public String getBilling_address() {
        return billing_address;
    }

    public void setBilling_address(String billing_address) {
        this.billing_address = billing_address;
    }

    public String getBilling_city() {
        return billing_city;
    }

    public void setBilling_city(String billing_city) {
        this.billing_city = billing_city;
    }

    public String getBilling_name() {
        return billing_name;
    }

    public void setBilling_name(String billing_name) {
        this.billing_name = billing_name;
    }

    public String getBilling_state() {
        return billing_state;
    }

    public void setBilling_state(String billing_state) {
        this.billing_state = billing_state;
    }

    public String getBilling_zip() {
        return billing_zip;
    }

    public void setBilling_zip(String billing_zip) {
        this.billing_zip = billing_zip;
    }

    public String getContact_no() {
        return contact_no;
    }

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no;
    }

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        return "UpdateBillingDetails{" +
                "billing_address='" + billing_address + '\'' +
                ", billing_city='" + billing_city + '\'' +
                ", billing_name='" + billing_name + '\'' +
                ", billing_state='" + billing_state + '\'' +
                ", billing_zip='" + billing_zip + '\'' +
                ", contact_no='" + contact_no + '\'' +
                ", email_id='" + email_id + '\'' +
                ", user_id=" + user_id +
                '}';
    }
}
