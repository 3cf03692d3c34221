package com.quamelor.eda.model;

/**
 * One phone number of the profile (Gson, in UpdateProfileRequest's contact list).
 * Rows sort by their numeric id, the order they were added in.
 */
public class MultiContact implements Comparable<MultiContact> {

    private String id;
    private String number;
    private String type;
    private String countryCode;

    public MultiContact(String id, String number, String type, String countryCode) {
        this.id = id;
        this.number = number;
        this.type = type;
        this.countryCode = countryCode;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public int compareTo(MultiContact other) {
        // Numeric, not string, order: ids "9" and "10" sort 9 before 10, where string order would
        // put "10" first.
        return Long.compare(order(id), order(other.id));
    }

    /**
     * A null, blank or non-numeric id ranks as Long.MAX_VALUE, behind any smaller id. Surrounding
     * spaces are ignored, so " 7" orders as 7.
     */
    private static long order(String id) {
        try {
            return Long.parseLong(id.trim());
        } catch (RuntimeException e) {
            return Long.MAX_VALUE;
        }
    }
}
