package com.quamelor.eda.model;

import java.io.Serializable;

/**
 * A stored trigger handed to the tab it opens (page argument "CREATE_EVENT_TAB").
 */
public class TriggerBeanData implements Serializable {

    /**
     * The object travels as a page argument, so every field must stay Serializable. Long, String,
     * int and String[] all are.
     */
    private Long id;
    /**
     * Read through getMessage, not through a getter named after the field.
     */
    private String msg;
    private String msgType;
    private String expireTime;
    private int templateType;
    private String[] options;
    private String popoverUrl;
    private String popoverTitle;
    private int priority;
    private String initResponseJSON;
    private String createdTime;

    public TriggerBeanData(Long id, String msg, String msgType, String expireTime, int templateType, String[] options,
                           String popoverUrl, String popoverTitle, int priority, String initResponseJSON, String createdTime) {
        // The options array is kept as passed, not copied, so later changes to the caller's array
        // show here.
        this.id = id;
        this.msg = msg;
        this.msgType = msgType;
        this.expireTime = expireTime;
        this.templateType = templateType;
        this.options = options;
        this.popoverUrl = popoverUrl;
        this.popoverTitle = popoverTitle;
        this.priority = priority;
        this.initResponseJSON = initResponseJSON;
        this.createdTime = createdTime;
    }

    public Long getId() {
        return id;
    }

    /** The trigger's message, sent when its tab opens. */
    public String getMessage() {
        return msg;
    }

    /** The request the trigger started with, as JSON. */
    public String getInitResponseJSON() {
        return initResponseJSON;
    }

    public String getExpireTime() {
        return expireTime;
    }

    /** The text shown for the trigger. */
    public String getMsgType() {
        return msgType;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getTemplateType() {
        return templateType;
    }

    public String getPopoverTitle() {
        return popoverTitle;
    }
}
