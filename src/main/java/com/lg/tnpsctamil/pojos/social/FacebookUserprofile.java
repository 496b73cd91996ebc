/*
 * A plain holder filled through setters and read through getters. No setter checks its value, so
 * anything, null included, is stored as given and returned unchanged.
 */
package com.lg.tnpsctamil.pojos.social;

/**
 * The Facebook account a user logged in with. token_for_business serves as the social login id.
 */
public class FacebookUserprofile {

    /**
     * The social login id; while it is null the profile has no id to log in by.
     */
    private String token_for_business;
    private String email;
    private String first_name;
    private String last_name;
    /**
     * Unlike the other fields, it is named in camel case, so accessor names differ in style.
     */
    private String facebookImage;

    public String getToken_for_business() {
        return token_for_business;
    }

    public void setToken_for_business(String token_for_business) {
        this.token_for_business = token_for_business;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getFacebookImage() {
        return facebookImage;
    }

    public void setFacebookImage(String facebookImage) {
        this.facebookImage = facebookImage;
    }
}
