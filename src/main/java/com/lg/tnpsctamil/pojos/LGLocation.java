/*
 * Holds a place name, coordinates and address parts with setters for all of them but getters only
 * for location, latitude and longitude. The other five parts are only read back through toString
 * or through JSON, which reads fields directly. Unset strings stay null, and toString prints them
 * as null.
 */
package com.lg.tnpsctamil.pojos;

/**
 * The device's last known place, kept as JSON under "CurrentLocation". The place names may be
 * null when the geocoder has none.
 */
public class LGLocation {

    private String location;
    /**
     * A double defaulting to 0.0, so an unset coordinate cannot be told apart from a real value of
     * zero.
     */
    private double latitude;
    private double longitude;
    private String state;
    private String county;
    private String postalCode;
    private String countryCode;
    private String countryName;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * No getter matches this setter or the four below it, so Java code cannot read these parts
     * back except through toString.
     */
    public void setState(String state) {
        this.state = state;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    @Override
    public String toString() {
        // Strings are quoted and coordinates printed unquoted, so a null part appears as 'null' in
        // quotes.
        return "LGLocation{" +
                "location='" + location + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", state='" + state + '\'' +
                ", county='" + county + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", countryName='" + countryName + '\'' +
                '}';
    }
}
