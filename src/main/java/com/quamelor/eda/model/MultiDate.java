package com.quamelor.eda.model;

/**
 * One dated event of the profile, date "dd/MM/yyyy" (Gson, in UpdateProfileRequest).
 * Rows sort by their numeric id, the order they were added in.
 */
public class MultiDate implements Comparable<MultiDate> {

    private String id;
    private String date;
    private String type;

    public MultiDate(String id, String date, String type) {
        this.id = id;
        this.date = date;
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int compareTo(MultiDate other) {
        // Two rows whose ids both fail to parse compare as equal, so a stable sort keeps their
        // relative order.
        return Long.compare(order(id), order(other.id));
    }

    /**
     * A non-numeric or null id ranks as Long.MAX_VALUE, after every smaller parsed id.
     */
    private static long order(String id) {
        try {
            return Long.parseLong(id.trim());
        } catch (RuntimeException e) {
            return Long.MAX_VALUE;
        }
    }
}
