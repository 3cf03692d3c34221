/*
 * Mutable record for one dictation, holding its text, a title and a creation date along with a
 * nullable Long id.
 */
package com.quamelor.eda.database.greendao;

/**
 * Entity stored by DictationDataDao.
 */
public class DictationData {

    private Long id;
    private String title;
    private String text;
    /**
     * A mutable Date held by reference, so changing the caller's Date object later also changes
     * this record.
     */
    private java.util.Date createdDate;

    public DictationData() {
    }

    /**
     * The parameter order is text then title, the reverse of the field declarations. Both are
     * Strings, so passing them in field order compiles but stores them swapped.
     */
    public DictationData(Long id, String text, String title, java.util.Date createdDate) {
        this.id = id;
        this.text = text;
        this.title = title;
        this.createdDate = createdDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCreatedDate(java.util.Date createdDate) {
        this.createdDate = createdDate;
    }

    public String getText() {
        return text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public java.util.Date getCreatedDate() {
        return createdDate;
    }

}
