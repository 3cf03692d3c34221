package com.quamelor.eda.database.greendao;

/**
 * Entity stored by RecentItemDao: the latest message of a tab.
 */
public class RecentItem {

    /**
     * Null until the row is inserted. RecentItemDao then writes the row id back here, and its
     * hasKey treats a null id as having no key.
     */
    private Long id;
    private String userId;
    private int headImg;
    private String name;
    private String message;
    private int newNum;
    /**
     * The only numeric field stored and read back as a full long. The other numeric fields come
     * back through getInt.
     */
    private long time;
    private int msgType;
    private int voiceTime;
    private int sendState;

    public RecentItem() {
    }

    /**
     * Parameter order matches RecentItemDao.readRow's argument order. Several neighbours share a
     * type, so swapping two of them would still compile but fill the wrong fields.
     */
    public RecentItem(Long id, String userId, int headImg, String name, String message, int newNum, long time, int msgType, int voiceTime, int sendState) {
        this.id = id;
        this.userId = userId;
        this.headImg = headImg;
        this.name = name;
        this.message = message;
        this.newNum = newNum;
        this.time = time;
        this.msgType = msgType;
        this.voiceTime = voiceTime;
        this.sendState = sendState;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getHeadImg() {
        return headImg;
    }

    public void setHeadImg(int headImg) {
        this.headImg = headImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getNewNum() {
        return newNum;
    }

    public void setNewNum(int newNum) {
        this.newNum = newNum;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(int voiceTime) {
        this.voiceTime = voiceTime;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }
}
