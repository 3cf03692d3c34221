package com.quamelor.eda.di2;

import com.quamelor.eda.database.greandao.ChatBean;

/**
 * Callback for a cache read, which ends in either one ChatBean or an error message.
 */
public interface CacheListener {
    void onCacheLoaded(ChatBean chatBeans);
    void onCacheError(String errore);

}
