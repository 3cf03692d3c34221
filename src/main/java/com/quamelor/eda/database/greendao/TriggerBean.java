/*
 * Mutable record for one trigger message, holding its text and message type, an expiry and
 * creation time kept as strings, a template type with options, popover URL and title, a priority,
 * the initial response JSON and an expired flag. TriggerBeanDao writes and reads every one of
 * these fields. It maps the flag to 0 or 1 and each null string to SQL NULL, so a record survives
 * a save and reload unchanged.
 */
package com.quamelor.eda.database.greendao;

/**
 * Entity mapped to table "TRIGGER_BEAN".
 */
public class TriggerBean {

    private Long id;
    private String msg;
    private String msgType;
    /**
     * Stored as text and never compared with the clock here. The expired flag is a separate field
     * set only through setExpired or the constructor, not derived from this string.
     */
    private String expireTime;
    /**
     * Primitive, so it always has a value; TriggerBeanDao stores it in a NOT NULL column.
     */
    private int templateType;
    private String templateOptions;
    private String popoverUrl;
    private String popoverTitle;
    /**
     * Primitive like templateType, so an unset priority is 0 rather than null.
     */
    private int priority;
    private String initResponseJSON;
    /**
     * TriggerBeanDao stores this field in the IS_EXPIRED column under the property name isExpired.
     */
    private boolean expired;
    private String createdTime;

    public TriggerBean() {
    }

    /**
     * The 12 parameters follow the table's column order, which TriggerBeanDao.readEntity relies on
     * when it passes cursor values positionally.
     */
    public TriggerBean(Long id, String msg, String msgType, String expireTime, int templateType, String templateOptions, String popoverUrl, String popoverTitle, int priority, String initResponseJSON, boolean expired, String createdTime) {
        this.id = id;
        this.msg = msg;
        this.msgType = msgType;
        this.expireTime = expireTime;
        this.templateType = templateType;
        this.templateOptions = templateOptions;
        this.popoverUrl = popoverUrl;
        this.popoverTitle = popoverTitle;
        this.priority = priority;
        this.initResponseJSON = initResponseJSON;
        this.expired = expired;
        this.createdTime = createdTime;
    }

    public Long getId() {
        return id;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setTemplateOptions(String templateOptions) {
        this.templateOptions = templateOptions;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setPopoverUrl(String popoverUrl) {
        this.popoverUrl = popoverUrl;
    }

    public String getTemplateOptions() {
        return templateOptions;
    }

    public void setPopoverTitle(String popoverTitle) {
        this.popoverTitle = popoverTitle;
    }

    public String getPopoverUrl() {
        return popoverUrl;
    }

    public void setInitResponseJSON(String initResponseJSON) {
        this.initResponseJSON = initResponseJSON;
    }

    public String getPopoverTitle() {
        return popoverTitle;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public int getPriority() {
        return priority;
    }

    public String getInitResponseJSON() {
        return initResponseJSON;
    }

    public boolean isExpired() {
        return expired;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

}
