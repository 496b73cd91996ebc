/*
 * Write-only request body: every field has a setter and none a getter, so it is read only through
 * serialization. Latitude and longitude are strings, unlike the doubles in LGLocation, so a caller
 * converts them before setting. All fields are strings, and any left unset is simply absent from
 * the JSON.
 */
package com.lg.tnpsctamil.pojos.request;

/**
 * Body of the social-login check. Gson sends each field under its own name and leaves out the
 * ones still null, such as latitude and longitude when no location was saved.
 */
public class LoginRequest {

    private String social_login_id;
    private String device_platform;
    private String device_uuid;
    private String device_token;
    private String device_model;
    private String device_name;
    private String device_version;
    private String f_name;
    private String l_name;
    private String email_id;
    private String login_type;
    /**
     * A string, so any text is accepted; no check here that it holds a number.
     */
    private String latitude;
    private String longitude;
    /**
     * Unset when the login gives no picture, and then missing from the JSON.
     */
    private String profile_image;

    public void setSocial_login_id(String social_login_id) {
        this.social_login_id = social_login_id;
    }

    public void setDevice_platform(String device_platform) {
        this.device_platform = device_platform;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevice_version(String device_version) {
        this.device_version = device_version;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public void setL_name(String l_name) {
        this.l_name = l_name;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }
}
