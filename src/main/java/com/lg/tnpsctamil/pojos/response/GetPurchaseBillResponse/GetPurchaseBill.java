/*
 * Carries one purchase bill as a flat Serializable bean: identifiers, amounts and the numeric
 * status and type fields are int, while references, billing contact, URLs, status text, offer
 * details and dates are String. Each field is reached only through its own get and set pair. None
 * of them reads, checks or recomputes another field, so agreement between amounts, statuses and
 * dates rests entirely on whatever fills the object. toString is the one method that reads every
 * field, and it lists them in declaration order.
 */
package com.lg.tnpsctamil.pojos.response.GetPurchaseBillResponse;

import java.io.Serializable;

/**
 * Accessor names keep the underscores of their fields, so bean-style property names derived from
 * methods such as getUser_id come out as user_id, matching the field names exactly.
 */
public class GetPurchaseBill implements Serializable {
    /**
     * Unset int fields stay at 0, so an id, user_id or test_id of 0 cannot be told apart from a
     * value that was never set.
     */
    private int id;
    private int user_id;
    /**
     * All four amounts, actual_amount, discount_value, final_amount and mer_amount, are whole
     * ints, so a fractional amount cannot be held here unless whoever sets it rounds or scales it
     * first.
     */
    private int actual_amount;
    /**
     * bank_ref_no, tracking_id and transaction_id are three separate reference strings; nothing
     * here requires any of them to be present or ties one to another.
     */
    private String bank_ref_no;
    /**
     * The billing fields hold personal contact data as free text with no format check, so a zip or
     * phone number keeps any leading zeros or separators exactly as supplied.
     */
    private String billing_address;
    private String billing_city;
    private String billing_name;
    private String billing_state;
    private String billing_zip;
    private String billing_tel;
    private String billing_email;
    /**
     * cancel_lg_url, cancel_url, redirect_lg_url and redirect_url are held as strings only;
     * nothing here opens, validates or builds them from other fields.
     */
    private String cancel_lg_url;
    private String cancel_url;
    private String card_name;
    private String country;
    private String currency;
    private int discount_value;
    /**
     * failure_message is independent of order_status; setting one never clears or fills the other.
     */
    private String failure_message;
    private int final_amount;
    /**
     * mer_amount is stored independently of final_amount; no method compares the two, so they may
     * hold different numbers.
     */
    private int mer_amount;
    private String offer_code;
    /**
     * offer_id is text while the other ids are int, so comparing two of them needs equals rather
     * than ==, and an empty string and null are distinct values.
     */
    private String offer_id;
    private String offer_type;
    /**
     * order_status, status_code, status_id and status_message describe status in parallel forms
     * that no code here keeps in step, so a caller reading one cannot assume the others match.
     */
    private String order_status;
    private String payment_mode;
    private String redirect_lg_url;
    private String redirect_url;
    private String status_code;
    private int status_id;
    private String status_message;
    private int test_id;
    /**
     * Subscription and transaction dates are kept as raw strings with no parsing or format check,
     * so comparing or displaying them requires the caller to parse them first.
     */
    private String subscription_end_date;

    /**
     * Nothing checks that the start date comes before subscription_end_date; either can be set
     * alone or left null.
     */
    private String subscription_start_date;
    private int subscription_type_id;
    private String tracking_id;
    private String trans_date;
    private String transaction_id;
    private String notes;
    /**
     * paythru, vpaddress and vpname are plain text passed through unchanged.
     */
    private String paythru;
    private String vpaddress;
    private String vpname;
    private String websiteaddress;
    /**
     * date_created and date_modified are set like any other field; no setter here updates
     * date_modified when another field changes.
     */
    private String date_created;
    private String date_modified;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getActual_amount() {
        return actual_amount;
    }

    /**
     * Stores the value as given, so zero and negative amounts are accepted.
     */
    public void setActual_amount(int actual_amount) {
        this.actual_amount = actual_amount;
    }

    public String getBank_ref_no() {
        return bank_ref_no;
    }

    public void setBank_ref_no(String bank_ref_no) {
        this.bank_ref_no = bank_ref_no;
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

    public String getBilling_zip() {
        return billing_zip;
    }

    public void setBilling_zip(String billing_zip) {
        this.billing_zip = billing_zip;
    }

    public String getBilling_tel() {
        return billing_tel;
    }

    public void setBilling_tel(String billing_tel) {
        this.billing_tel = billing_tel;
    }

    public String getBilling_email() {
        return billing_email;
    }

    public void setBilling_email(String billing_email) {
        this.billing_email = billing_email;
    }

    public String getCancel_lg_url() {
        return cancel_lg_url;
    }

    public void setCancel_lg_url(String cancel_lg_url) {
        this.cancel_lg_url = cancel_lg_url;
    }

    public String getCancel_url() {
        return cancel_url;
    }

    public void setCancel_url(String cancel_url) {
        this.cancel_url = cancel_url;
    }

    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getDiscount_value() {
        return discount_value;
    }

    /**
     * Setting the discount does not touch final_amount.
     */
    public void setDiscount_value(int discount_value) {
        this.discount_value = discount_value;
    }

    public String getFailure_message() {
        return failure_message;
    }

    public void setFailure_message(String failure_message) {
        this.failure_message = failure_message;
    }

    public int getFinal_amount() {
        return final_amount;
    }

    /**
     * final_amount is not derived from actual_amount and discount_value. After
     * setActual_amount(500) and setDiscount_value(50) on a fresh object, getFinal_amount still
     * returns 0 until this setter runs with 450 or any other number.
     */
    public void setFinal_amount(int final_amount) {
        this.final_amount = final_amount;
    }

    public int getMer_amount() {
        return mer_amount;
    }

    public void setMer_amount(int mer_amount) {
        this.mer_amount = mer_amount;
    }

    public String getOffer_code() {
        return offer_code;
    }

    public void setOffer_code(String offer_code) {
        this.offer_code = offer_code;
    }

    public String getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(String offer_id) {
        this.offer_id = offer_id;
    }

    public String getOffer_type() {
        return offer_type;
    }

    public void setOffer_type(String offer_type) {
        this.offer_type = offer_type;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public String getRedirect_lg_url() {
        return redirect_lg_url;
    }

    public void setRedirect_lg_url(String redirect_lg_url) {
        this.redirect_lg_url = redirect_lg_url;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public int getStatus_id() {
        return status_id;
    }

    /**
     * Changing status_id leaves status_code and status_message as they were.
     */
    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public String getStatus_message() {
        return status_message;
    }

    public void setStatus_message(String status_message) {
        this.status_message = status_message;
    }

    public int getTest_id() {
        return test_id;
    }

    public void setTest_id(int test_id) {
        this.test_id = test_id;
    }

    public String getSubscription_end_date() {
        return subscription_end_date;
    }

    /**
     * Stores the string unchanged, including null or an empty string, so no default end date is
     * applied.
     */
    public void setSubscription_end_date(String subscription_end_date) {
        this.subscription_end_date = subscription_end_date;
    }

    public String getSubscription_start_date() {
        return subscription_start_date;
    }

    public void setSubscription_start_date(String subscription_start_date) {
        this.subscription_start_date = subscription_start_date;
    }

    public int getSubscription_type_id() {
        return subscription_type_id;
    }

    public void setSubscription_type_id(int subscription_type_id) {
        this.subscription_type_id = subscription_type_id;
    }

    public String getTracking_id() {
        return tracking_id;
    }

    public void setTracking_id(String tracking_id) {
        this.tracking_id = tracking_id;
    }

    public String getTrans_date() {
        return trans_date;
    }

    public void setTrans_date(String trans_date) {
        this.trans_date = trans_date;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getPaythru() {
        return paythru;
    }

    public void setPaythru(String paythru) {
        this.paythru = paythru;
    }

    public String getVpaddress() {
        return vpaddress;
    }

    public void setVpaddress(String vpaddress) {
        this.vpaddress = vpaddress;
    }

    public String getVpname() {
        return vpname;
    }

    public void setVpname(String vpname) {
        this.vpname = vpname;
    }

    public String getWebsiteaddress() {
        return websiteaddress;
    }

    public void setWebsiteaddress(String websiteaddress) {
        this.websiteaddress = websiteaddress;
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

    /**
     * Every field goes into the output, including billing name, address, phone, email and payment
     * references, so they appear wherever this string is written. A null string field other than
     * bank_ref_no prints as 'null' in quotes, which looks the same as the literal text null.
     */
    @Override
    public String toString() {
        // Int fields print as bare digits, so on a fresh object the amounts show as id=0 and
        // final_amount=0 while neighbouring text fields show null. A reader can therefore
        // distinguish unset text but not unset numbers.
        return "PurchaseInitiateData{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", actual_amount=" + actual_amount +
                ", bank_ref_no=" + bank_ref_no +
                ", billing_address='" + billing_address + '\'' +
                ", billing_city='" + billing_city + '\'' +
                ", billing_name='" + billing_name + '\'' +
                ", billing_state='" + billing_state + '\'' +
                ", billing_zip='" + billing_zip + '\'' +
                ", billing_tel='" + billing_tel + '\'' +
                ", billing_email='" + billing_email + '\'' +
                ", cancel_lg_url='" + cancel_lg_url + '\'' +
                ", cancel_url='" + cancel_url + '\'' +
                ", card_name='" + card_name + '\'' +
                ", country='" + country + '\'' +
                ", currency='" + currency + '\'' +
                ", discount_value=" + discount_value +
                ", failure_message='" + failure_message + '\'' +
                ", final_amount=" + final_amount +
                ", mer_amount=" + mer_amount +
                ", offer_code='" + offer_code + '\'' +
                ", offer_id='" + offer_id + '\'' +
                ", offer_type='" + offer_type + '\'' +
                ", order_status='" + order_status + '\'' +
                ", payment_mode='" + payment_mode + '\'' +
                ", redirect_lg_url='" + redirect_lg_url + '\'' +
                ", redirect_url='" + redirect_url + '\'' +
                ", status_code='" + status_code + '\'' +
                ", status_id=" + status_id +
                ", status_message='" + status_message + '\'' +
                ", test_id=" + test_id +
                ", subscription_end_date='" + subscription_end_date + '\'' +
                ", subscription_start_date='" + subscription_start_date + '\'' +
                ", subscription_type_id=" + subscription_type_id +
                ", tracking_id='" + tracking_id + '\'' +
                ", trans_date='" + trans_date + '\'' +
                ", transaction_id='" + transaction_id + '\'' +
                ", notes='" + notes + '\'' +
                ", paythru='" + paythru + '\'' +
                ", vpaddress='" + vpaddress + '\'' +
                ", vpname='" + vpname + '\'' +
                ", websiteaddress='" + websiteaddress + '\'' +
                ", date_created='" + date_created + '\'' +
                ", date_modified='" + date_modified + '\'' +
                '}';
    }
}
