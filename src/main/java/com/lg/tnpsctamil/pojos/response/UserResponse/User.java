/*
 * Carries one user's account, contact, billing, country, voucher and test-subscription values as
 * private fields, each exposed through its own getter and setter. No method validates, converts or
 * relates one value to another: a setter stores exactly what it receives, null included, and the
 * matching getter returns it unchanged. toString is the one method that reads every field
 * together, turning the whole object into a single diagnostic line.
 */
package com.lg.tnpsctamil.pojos.response.UserResponse;

import java.io.Serializable;

/**
 * Serializable so a whole user can be stored or passed between components as one object. Field
 * names keep the underscore spelling, so any mapper that binds by field name expects keys spelled
 * exactly this way. Renaming a field silently drops that value.
 */
public class User implements Serializable {

    /**
     * A primitive, so it reads 0 until set; an object that never received an id cannot be told
     * apart from one whose id really is 0.
     */
    private int id;
    /**
     * The name parts are stored separately and nothing here joins them, so any full name has to be
     * put together by the caller, which must also cope with either part being null.
     */
    private String f_name;
    private String l_name;
    private String email_id;
    private String user_name;
    private String password;
    /**
     * Both the type and the category id are Strings while id is an int, so checks against them
     * compare text: "2".equals(getUser_type_id()) works, whereas comparing with the number 2 does
     * not compile.
     */
    private String user_type_id;
    private String usercategory_id;
    private String app_source;
    private String app_version;
    /**
     * The billing values are six independent Strings with no enclosing object; setting one leaves
     * the others as they were, so a partial update keeps earlier values in the fields it skips.
     */
    private String billing_address;
    private String billing_city;
    private String billing_name;
    private String billing_state;
    private String login_type;
    private String billing_zip;
    /**
     * Held as a String, so leading zeros or a plus sign survive as given; nothing checks its
     * format.
     */
    private String contact_no;
    /**
     * An int, like the subscription status and counts below, so it defaults to 0 rather than null
     * when absent.
     */
    private int conveyance;
    private String country_code;
    private String country_name;
    private String country_short_name;
    private String gender;
    private String profile_image;
    /**
     * voucher_code and redeemed_voucher_code are independent fields; no setter keeps them in step.
     */
    private String redeemed_voucher_code;
    private String voucher_code;
    private String social_login_id;
    /**
     * All date-like values here, including register_date_time, date_created and date_modified, are
     * raw Strings that this class never parses, so compareTo orders them by characters: "9" sorts
     * after "10".
     */
    private String test_subscription_start_date;
    private String test_subscription_end_date;
    /**
     * Status, type id and the purchase count below accept any int, negatives included, since their
     * setters do no range check.
     */
    private int test_subscription_status;
    private int test_subscription_type_id;
    private String register_date_time;
    private String date_created;
    private String date_modified;
    private int test_purchase_count;
    /**
     * The last field; a field added after it also needs a getter, a setter and an entry in
     * toString, all of which are written by hand.
     */
    private int user_device_info_id;

    /**
     * Getters return the stored value itself; for the String fields that is the same reference,
     * which cannot change because String is immutable.
     */
    public int getId() {
        return id;
    }

    /**
     * As with every setter in the class, a later call simply overwrites an earlier one; nothing
     * records that a value changed.
     */
    public void setId(int id) {
        this.id = id;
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

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUser_type_id() {
        return user_type_id;
    }

    public void setUser_type_id(String user_type_id) {
        this.user_type_id = user_type_id;
    }

    public String getUsercategory_id() {
        return usercategory_id;
    }

    public void setUsercategory_id(String usercategory_id) {
        this.usercategory_id = usercategory_id;
    }

    public String getApp_source() {
        return app_source;
    }

    public void setApp_source(String app_source) {
        this.app_source = app_source;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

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

    public String getLogin_type() {
        return login_type;
    }

    public void setLogin_type(String login_type) {
        this.login_type = login_type;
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

    public int getConveyance() {
        return conveyance;
    }

    public void setConveyance(int conveyance) {
        this.conveyance = conveyance;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getCountry_short_name() {
        return country_short_name;
    }

    public void setCountry_short_name(String country_short_name) {
        this.country_short_name = country_short_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public String getRedeemed_voucher_code() {
        return redeemed_voucher_code;
    }

    public void setRedeemed_voucher_code(String redeemed_voucher_code) {
        this.redeemed_voucher_code = redeemed_voucher_code;
    }

    public String getVoucher_code() {
        return voucher_code;
    }

    public void setVoucher_code(String voucher_code) {
        this.voucher_code = voucher_code;
    }

    public String getSocial_login_id() {
        return social_login_id;
    }

    public void setSocial_login_id(String social_login_id) {
        this.social_login_id = social_login_id;
    }

    public String getTest_subscription_start_date() {
        return test_subscription_start_date;
    }

    public void setTest_subscription_start_date(String test_subscription_start_date) {
        this.test_subscription_start_date = test_subscription_start_date;
    }

    public String getTest_subscription_end_date() {
        return test_subscription_end_date;
    }

    public void setTest_subscription_end_date(String test_subscription_end_date) {
        this.test_subscription_end_date = test_subscription_end_date;
    }

    /**
     * Returns 0 both for a status that was never set and for one explicitly set to 0.
     */
    public int getTest_subscription_status() {
        return test_subscription_status;
    }

    public void setTest_subscription_status(int test_subscription_status) {
        this.test_subscription_status = test_subscription_status;
    }

    public int getTest_subscription_type_id() {
        return test_subscription_type_id;
    }

    public void setTest_subscription_type_id(int test_subscription_type_id) {
        this.test_subscription_type_id = test_subscription_type_id;
    }

    public String getRegister_date_time() {
        return register_date_time;
    }

    public void setRegister_date_time(String register_date_time) {
        this.register_date_time = register_date_time;
    }

    public String getDate_created() {
        return date_created;
    }

    public void setDate_created(String date_created) {
        this.date_created = date_created;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(String date_modified) {
        this.date_modified = date_modified;
    }

    public int getTest_purchase_count() {
        return test_purchase_count;
    }

    public void setTest_purchase_count(int test_purchase_count) {
        this.test_purchase_count = test_purchase_count;
    }

    public int getUser_device_info_id() {
        return user_device_info_id;
    }

    public void setUser_device_info_id(int user_device_info_id) {
        this.user_device_info_id = user_device_info_id;
    }

    /**
     * Builds one line from every field in declaration order, quoting Strings with single quotes
     * and leaving ints bare. A null String prints as the four letters null inside the quotes, so
     * after setId(7) and setF_name("A") on a new User the text starts User{id=7, f_name='A',
     * l_name='null', and a stored null looks the same as the literal string "null".
     */
    @Override
    public String toString() {
        // Each field is concatenated by name here, so renaming or adding a field means editing
        // this expression too, or the output no longer matches the fields.
        return "User{" +
                "id=" + id +
                ", f_name='" + f_name + '\'' +
                ", l_name='" + l_name + '\'' +
                ", email_id='" + email_id + '\'' +
                ", user_name='" + user_name + '\'' +
                ", password='" + password + '\'' +
                ", user_type_id='" + user_type_id + '\'' +
                ", usercategory_id='" + usercategory_id + '\'' +
                ", app_source='" + app_source + '\'' +
                ", app_version='" + app_version + '\'' +
                ", billing_address='" + billing_address + '\'' +
                ", billing_city='" + billing_city + '\'' +
                ", billing_name='" + billing_name + '\'' +
                ", billing_state='" + billing_state + '\'' +
                ", login_type='" + login_type + '\'' +
                ", billing_zip='" + billing_zip + '\'' +
                ", contact_no='" + contact_no + '\'' +
                ", conveyance=" + conveyance +
                ", country_code='" + country_code + '\'' +
                ", country_name='" + country_name + '\'' +
                ", country_short_name='" + country_short_name + '\'' +
                ", gender='" + gender + '\'' +
                ", profile_image='" + profile_image + '\'' +
                ", redeemed_voucher_code='" + redeemed_voucher_code + '\'' +
                ", voucher_code='" + voucher_code + '\'' +
                ", social_login_id='" + social_login_id + '\'' +
                ", test_subscription_start_date='" + test_subscription_start_date + '\'' +
                ", test_subscription_end_date='" + test_subscription_end_date + '\'' +
                ", test_subscription_status=" + test_subscription_status +
                ", test_subscription_type_id=" + test_subscription_type_id +
                ", register_date_time='" + register_date_time + '\'' +
                ", date_created='" + date_created + '\'' +
                ", date_modified='" + date_modified + '\'' +
                ", test_purchase_count=" + test_purchase_count +
                ", user_device_info_id=" + user_device_info_id +
                '}';
    }
}
