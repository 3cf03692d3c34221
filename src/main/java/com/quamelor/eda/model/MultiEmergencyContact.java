package com.quamelor.eda.model;

/**
 * One emergency contact of the profile (Gson, in UpdateProfileRequest).
 * Rows sort by their numeric id, the order they were added in.
 */
public class MultiEmergencyContact implements Comparable<MultiEmergencyContact> {

    /**
     * The id is only read by compareTo. It has no getter or setter, so it is fixed at
     * construction.
     */
    private String id;
    private String number;
    private String name;
    private String email;
    private String countryCode;

    public MultiEmergencyContact(String id, String number, String name, String email, String countryCode) {
        this.id = id;
        this.number = number;
        this.name = name;
        this.email = email;
        this.countryCode = countryCode;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public int compareTo(MultiEmergencyContact other) {
        // Sorts by parsed id: "3", "12" and "abc" order as 3, 12, then abc, since an unparseable
        // id ranks as Long.MAX_VALUE.
        return Long.compare(order(id), order(other.id));
    }

    /**
     * Catching RuntimeException covers both a null id, which fails at trim, and text that
     * Long.parseLong rejects.
     */
    private static long order(String id) {
        try {
            return Long.parseLong(id.trim());
        } catch (RuntimeException e) {
            return Long.MAX_VALUE;
        }
    }
}
