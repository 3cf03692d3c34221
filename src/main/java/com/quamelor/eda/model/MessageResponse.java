package com.quamelor.eda.model;

/**
 * A chat message as the backend returns it (in ActiveTabs).
 */
public class MessageResponse {

    /**
     * msgId and seq are boxed, so an absent value stays null. threadId, action and state are
     * primitives and read 0 when unset.
     */
    private Long msgId;
    private long threadId;
    private Long seq;
    private String status;
    private int action;
    private int state;
    private String msgType;
    private String senderType;
    private String message;
    private String subject;
    private String date;
    private String sentValue;
    private String mediaSource;
    private String[] authors;

    public Long getMsgId() {
        return msgId;
    }

    public long getThreadId() {
        return threadId;
    }

    public Long getSeq() {
        return seq;
    }

    public String getStatus() {
        return status;
    }

    public int getAction() {
        return action;
    }

    public int getState() {
        return state;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getSenderType() {
        return senderType;
    }

    public String getMessage() {
        return message;
    }

    public String getSubject() {
        return subject;
    }

    public String getDate() {
        return date;
    }

    public String getSentValue() {
        return sentValue;
    }

    public String getMediaSource() {
        return mediaSource;
    }

    /**
     * Returns the stored array itself, so writing to it changes this response.
     */
    public String[] getAuthors() {
        return authors;
    }
}
