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
    private String latitude;
    private String longitude;
    private String profile_image;

    public String getSocial_login_id() {
        return social_login_id;
    }

    public void setSocial_login_id(String social_login_id) {
        this.social_login_id = social_login_id;
    }

    public String getDevice_platform() {
        return device_platform;
    }

    public void setDevice_platform(String device_platform) {
        this.device_platform = device_platform;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_version() {
        return device_version;
    }

    public void setDevice_version(String device_version) {
        this.device_version = device_version;
    }

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public String getL_name() {
        return l_name;
    }

    public void setL_name(String l_name) {
        this.l_name = l_name;
    }

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    @Override
    public String toString() {
        return "LoginRequest{" +
                "social_login_id='" + social_login_id + '\'' +
                ", device_platform='" + device_platform + '\'' +
                ", device_uuid='" + device_uuid + '\'' +
                ", device_token='" + device_token + '\'' +
                ", device_model='" + device_model + '\'' +
                ", device_name='" + device_name + '\'' +
                ", device_version='" + device_version + '\'' +
                ", f_name='" + f_name + '\'' +
                ", l_name='" + l_name + '\'' +
                ", email_id='" + email_id + '\'' +
                ", login_type='" + login_type + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", profile_image='" + profile_image + '\'' +
                '}';
    }
}
