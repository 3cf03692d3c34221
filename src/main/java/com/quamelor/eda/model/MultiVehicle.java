package com.quamelor.eda.model;

/**
 * One vehicle of the profile (Gson, in UpdateProfileRequest).
 * Rows sort by their numeric id, the order they were added in.
 */
public class MultiVehicle implements Comparable<MultiVehicle> {

    private String id;
    private String number;
    private String make;
    private String model;
    private String year;

    public MultiVehicle(String id, String number, String make, String model, String year) {
        this.id = id;
        this.number = number;
        this.make = make;
        this.model = model;
        this.year = year;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public int compareTo(MultiVehicle other) {
        // Ids that do not parse as a number, null included, rank as Long.MAX_VALUE. They follow
        // every numeric id and tie with each other, so "3" comes before " 12", which comes before
        // "x".
        return Long.compare(order(id), order(other.id));
    }

    private static long order(String id) {
        try {
            return Long.parseLong(id.trim());
        } catch (RuntimeException e) {
            return Long.MAX_VALUE;
        }
    }
}
