package com.quamelor.eda.callback;

import com.quamelor.eda.database.greendao.ChatBean;

/**
 * View of a chat presenter: told of each chat row it adds and of each send result ("DATA_SEND",
 * "DATA_SAVED" or "DATA_FAILED").
 */
public interface ChatRowListener {
    void onChatAdded(ChatBean chatBean);
    void onSendResult(String result);

}
