package com.quamelor.eda.service;

import android.text.TextUtils;
import android.util.Base64;

import com.quamelor.eda.database.greendao.ChatBean;
import com.quamelor.eda.util.PrefsUtil;

/**
 * Started when an image message arrives: fetches the image like DownloadFileOfflineService and
 * also stores its thumbnail on the row, for the chat list.
 */
public class DownloadImageThumbnail extends DownloadFileOfflineService {

    @Override
    void stored(ChatBean chatBean, String path) {
        // The path is stored first, as in the parent class.
        super.stored(chatBean, path);
        // When the preference is empty the row gets no thumb data. Invalid Base64 throws, and
        // download logs it without updating the row.
        String thumb = PrefsUtil.getString(this, "BYTE_ARR_THUMB", "");
        if (!TextUtils.isEmpty(thumb)) {
            chatBean.setThumbData(Base64.decode(thumb, Base64.DEFAULT));
        }
    }
}
