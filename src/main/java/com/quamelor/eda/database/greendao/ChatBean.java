/*
 * Mutable holder for one chat message record, covering its text, the parties and group it belongs
 * to, integer type and state codes, transfer progress, file and media locations, read and sent
 * flags and the raw JSON it came from. An instance is either built empty and filled through
 * setters, or built in one step through the full constructor. Every accessor reads or writes
 * exactly one field with no validation or conversion, so a value read back is always the one last
 * stored.
 */
package com.quamelor.eda.database.greendao;

/**
 * Entity stored by ChatBeanDao.
 */
public class ChatBean {

    /**
     * Boxed Long, so it can hold null. The primitive fields below can't, and they default to 0 or
     * false instead.
     */
    private Long id;
    private String text;
    private String sender;
    /**
     * Kept as plain text and never parsed here, so any ordering by this value compares strings,
     * not times.
     */
    private String time;
    private String receiver;
    private String groupId;
    private int type;
    private int state;
    /**
     * No range is enforced, so callers decide the scale, for example 0 to 1 or 0 to 100.
     */
    private float progress;
    private String path;
    private String mimeType;
    private int length;
    private String thumbnail;
    private String localUrl;
    private String remoteUrl;
    private int duration;
    private boolean read;
    private String subject;
    private boolean sent;
    private String title;
    private String author;
    /**
     * Boxed like id, so null is a possible value distinct from 0.
     */
    private Long seq;
    /**
     * The array reference is stored and returned as is. Writing into the caller's array after
     * setThumbData therefore changes this record's thumbnail bytes too.
     */
    private byte[] thumbData;
    private String rawJson;

    public ChatBean() {
    }

    /**
     * Takes all 24 fields positionally, in declaration order from id through rawJson. Many
     * neighbouring parameters are Strings (sender, time, receiver, groupId, for example), so
     * swapping two of them still compiles and silently stores values in the wrong fields.
     */
    public ChatBean(Long id, String text, String sender, String time, String receiver, String groupId, int type, int state, float progress, String path, String mimeType, int length, String thumbnail, String localUrl, String remoteUrl, int duration, boolean read, String subject, boolean sent, String title, String author, Long seq, byte[] thumbData, String rawJson) {
        this.id = id;
        this.text = text;
        this.sender = sender;
        this.time = time;
        this.receiver = receiver;
        this.groupId = groupId;
        this.type = type;
        this.state = state;
        this.progress = progress;
        this.path = path;
        this.mimeType = mimeType;
        this.length = length;
        this.thumbnail = thumbnail;
        this.localUrl = localUrl;
        this.remoteUrl = remoteUrl;
        this.duration = duration;
        this.read = read;
        this.subject = subject;
        this.sent = sent;
        this.title = title;
        this.author = author;
        this.seq = seq;
        this.thumbData = thumbData;
        this.rawJson = rawJson;
    }

    public String getSubject() {
        return subject;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    public void setThumbData(byte[] thumbData) {
        this.thumbData = thumbData;
    }

    public String getText() {
        return text;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSeq(Long seq) {
        this.seq = seq;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Writes the same sent field as setSent, so the two setters are interchangeable.
     */
    public void setSentValue(boolean sent){
        this.sent= sent;
    }

    public String getSender() {
        return sender;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getState() {
        return state;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public float getProgress() {
        return progress;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getPath() {
        return path;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLength() {
        return length;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setRawJson(String rawJson) {
        this.rawJson = rawJson;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isRead() {
        return read;
    }

    public Long getId() {
        return id;
    }

    public boolean isSent() {
        return sent;
    }

    /**
     * Reads the same field as isSent, so both always return the same value.
     */
    public boolean isSentValue() {
        return sent;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public Long getSeq() {
        return seq;
    }

    public byte[] getThumbData() {
        return thumbData;
    }

    public String getRawJson() {
        return rawJson;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
