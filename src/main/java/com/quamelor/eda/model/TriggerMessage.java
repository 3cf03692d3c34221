package com.quamelor.eda.model;

/**
 * The follow-up message of an event trigger, stored in its tab after the trigger's message was
 * sent: the event, the reply the trigger offers and the id it answers.
 */
public class TriggerMessage {

    private String eventType;
    private String eventName;
    private String eventTime;
    private String direction;
    /**
     * A Long that may be null, so unboxing getMsgId to long without a check throws
     * NullPointerException.
     */
    private Long msgId;
    private String response;
    private String templateName;

    /**
     * Fields are set only here and the class has no setters, so a message never changes once
     * built.
     */
    public TriggerMessage(String eventType, String eventName, String eventTime, String message, String direction, Long msgId, int triggerType, String response, String templateName) {
        this.eventType = eventType;
        this.eventName = eventName;
        this.eventTime = eventTime;
        this.direction = direction;
        this.msgId = msgId;
        this.response = response;
        this.templateName = templateName;
    }

    public String getEventType() {
        return eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventTime() {
        return eventTime;
    }

    public String getDirection() {
        return direction;
    }

    public Long getMsgId() {
        return msgId;
    }

    public String getResponse() {
        return response;
    }

    public String getTemplateName() {
        return templateName;
    }
}
