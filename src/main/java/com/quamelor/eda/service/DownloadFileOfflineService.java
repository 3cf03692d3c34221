package com.quamelor.eda.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.greendao.ChatBean;
import com.quamelor.eda.util.EdaUtils;
import com.quamelor.eda.util.PrefsUtil;
import com.quamelor.eda.util.UserSession;

import org.apache.commons.io.FileUtils;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.net.URL;

/**
 * Fetches a chat file from the backend (extras threadid, message: the file name, tabid, msgId),
 * keeps it in the app's folder and records it on its chat row, then tells the pages
 * ("$fileRefresh").
 */
public class DownloadFileOfflineService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        // onStartCommand runs on the main thread, where network access is refused, so each start
        // downloads on its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(intent);
                // Stopping with this startId ends the service only if no later start came in, so
                // parallel downloads keep it alive.
                stopSelf(startId);
            }
        }).start();
        // A killed service is not restarted, and an unfinished download is dropped.
        return START_NOT_STICKY;
    }

    void download(Intent intent) {
        String name = intent.getStringExtra("message");
        try {
            // Uri.encode makes the name a single path segment: "a b/c.pdf" becomes
            // "a%20b%2Fc.pdf".
            URL url = new URL(new UserSession().getServerUrl() + "/agent-app/downloadfile/"
                    + intent.getStringExtra("threadid") + "/" + Uri.encode(name));
            // getName drops any folder part of the name, so the copy lands directly in the cache
            // folder.
            File plain = new File(getCacheDir(), new File(name).getName());
            FileUtils.copyURLToFile(url, plain);
            String path = EdaUtils.saveThumbnailAndFile(name, plain, PrefsUtil.getPref(this, "USER_ID", "id"));
            plain.delete();
            ChatHistoryDao chatDb = new ChatHistoryDao();
            // A missing msgId reads as 0. If no row loads, the file is still saved and the pages
            // still refresh.
            ChatBean chatBean = chatDb.load(intent.getLongExtra("msgId", 0L));
            if (chatBean != null) {
                stored(chatBean, path);
                chatDb.update(chatBean);
            }
            // Posted after the row update so that refreshed pages read the new path.
            EventBus.getDefault().post("$fileRefresh");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Images are shown from the row's thumbnail path, other files opened from its mime-type path. */
    void stored(ChatBean chatBean, String path) {
        if (chatBean.getType() == 2 || chatBean.getType() == 3) {
            chatBean.setThumbnail(path);
        } else {
            chatBean.setMimeType(path);
        }
    }
}
