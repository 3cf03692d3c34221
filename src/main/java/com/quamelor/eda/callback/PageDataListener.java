package com.quamelor.eda.callback;

import com.quamelor.eda.database.greendao.HtabChatBean;

/**
 * Callback for a page load, which ends in either a loaded bean or an error message.
 */
public interface PageDataListener {
    void onDataLoaded(HtabChatBean htabChatBean);
    void onDataError(String errorMessage);

}
