/*
 * Mutable record for one entry of a chat listing, holding display strings, counters and status
 * codes, layout hints such as pinned, hidden and a sort key, an owner id and an opaque byte
 * payload. Every accessor reads or writes one field directly with no validation or conversion. A
 * value read back is therefore always the last one stored, whether it was set through the
 * constructor or a setter.
 */
package com.quamelor.eda.database.greendao;

/**
 * Entity stored by HtabChatBeanDao.
 */
public class HtabChatBean {

    /**
     * Boxed Long, so null is possible. The primitive fields below default to 0 or false instead.
     */
    private Long id;
    private String title;
    private String chatId;
    private String name;
    private String avatar;
    private String url;
    private String summary;
    private int status;
    /**
     * No bound is enforced, so negative values are accepted as readily as positive ones.
     */
    private int count;
    /**
     * A plain float with no range check, so callers decide its scale.
     */
    private float ratio;
    private String lastMessage;
    /**
     * Stored as text and never parsed here, so comparing two values compares strings.
     */
    private String lastTime;
    private int type;
    private String extra;
    private String icon;
    private String color;
    private int level;
    private boolean pinned;
    private String tag;
    private boolean hidden;
    /**
     * Compared as text wherever it is used for ordering, so "10" sorts before "9" unless values
     * are padded to equal width.
     */
    private String sortKey;
    private String groupName;
    /**
     * Boxed, so an entry can have no owner (null), which is distinct from owner 0.
     */
    private Long ownerId;
    /**
     * The array is stored by reference and not copied. Changes to the caller's array after setData
     * show up in this record.
     */
    private byte[] data;

    public HtabChatBean() {
    }

    /**
     * Takes all 24 fields positionally, in declaration order. Long runs of String parameters
     * (avatar, url, summary, for example) mean that a swapped pair compiles and silently lands in
     * the wrong fields.
     */
    public HtabChatBean(Long id, String title, String chatId, String name, String avatar, String url, String summary, int status, int count, float ratio, String lastMessage, String lastTime, int type, String extra, String icon, String color, int level, boolean pinned, String tag, boolean hidden, String sortKey, String groupName, Long ownerId, byte[] data) {
        this.id = id;
        this.title = title;
        this.chatId = chatId;
        this.name = name;
        this.avatar = avatar;
        this.url = url;
        this.summary = summary;
        this.status = status;
        this.count = count;
        this.ratio = ratio;
        this.lastMessage = lastMessage;
        this.lastTime = lastTime;
        this.type = type;
        this.extra = extra;
        this.icon = icon;
        this.color = color;
        this.level = level;
        this.pinned = pinned;
        this.tag = tag;
        this.hidden = hidden;
        this.sortKey = sortKey;
        this.groupName = groupName;
        this.ownerId = ownerId;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String getChatId() {
        return chatId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getStatus() {
        return status;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getCount() {
        return count;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public float getRatio() {
        return ratio;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getExtra() {
        return extra;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getIcon() {
        return icon;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getColor() {
        return color;
    }

    public int getLevel() {
        return level;
    }

    public boolean isPinned() {
        return pinned;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Returns the same hidden field as isHidden, so the two never differ.
     */
    public boolean isHiddenValue() {
        return hidden;
    }

    public String getSortKey() {
        return sortKey;
    }

    public String getGroupName() {
        return groupName;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    /**
     * Returns the stored array itself, so writing into the result changes this record's payload.
     */
    public byte[] getData() {
        return data;
    }

    public Long getId() {
        return id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

}
