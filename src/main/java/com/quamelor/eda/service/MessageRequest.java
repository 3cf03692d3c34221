package com.quamelor.eda.service;

/**
 * Body of a chat message sent to the backend (ChatApi.sendMessage): the text, the ids of its
 * thread and tab, the sender's device and the permissions the app holds.
 */
public class MessageRequest {

    /**
     * Gson sends each field under its name. Null Long and String fields are left out, while
     * primitive fields are always sent, as 0 or false.
     */
    private String requestType;
    private Long msgId;
    private Long threadRefId;
    private String deviceId;
    private String message;
    private String originIp;
    private Long parentThreadId;
    private Long parentMsgId;
    /**
     * This is a primitive, so 0 is sent when no agent is given.
     */
    private long agentId;
    private String direction;
    private String eventId;
    private String conversationId;
    private String clientId;
    private String tabId;
    private String path;
    private boolean cameraGranted;
    private boolean contactsGranted;
    private boolean microphoneGranted;
    private boolean calendarGranted;
    private boolean storageGranted;
    private boolean phoneGranted;
    private boolean locationGranted;
    private String userId;
    private String initRequestMessage;
    private int templateType;
    private Long buttonId;
    private String chatId;

    /**
     * Arguments bind by position only, and many neighbouring parameters share a type. Two swapped
     * Strings or booleans still compile and send the wrong values.
     */
    public MessageRequest(String requestType, Long msgId, Long threadRefId, String deviceId, String message, String originIp, Long parentThreadId, Long parentMsgId, long agentId, String direction, String eventId, String conversationId, String clientId, String tabId, String path, boolean cameraGranted, boolean contactsGranted, boolean microphoneGranted, boolean calendarGranted, boolean storageGranted, boolean phoneGranted, boolean locationGranted, String userId, String initRequestMessage, int templateType, Long buttonId, String chatId) {
        this.requestType = requestType;
        this.msgId = msgId;
        this.threadRefId = threadRefId;
        this.deviceId = deviceId;
        this.message = message;
        this.originIp = originIp;
        this.parentThreadId = parentThreadId;
        this.parentMsgId = parentMsgId;
        this.agentId = agentId;
        this.direction = direction;
        this.eventId = eventId;
        this.conversationId = conversationId;
        this.clientId = clientId;
        this.tabId = tabId;
        this.path = path;
        this.cameraGranted = cameraGranted;
        this.contactsGranted = contactsGranted;
        this.microphoneGranted = microphoneGranted;
        this.calendarGranted = calendarGranted;
        this.storageGranted = storageGranted;
        this.phoneGranted = phoneGranted;
        this.locationGranted = locationGranted;
        this.userId = userId;
        this.initRequestMessage = initRequestMessage;
        this.templateType = templateType;
        this.buttonId = buttonId;
        this.chatId = chatId;
    }
}
