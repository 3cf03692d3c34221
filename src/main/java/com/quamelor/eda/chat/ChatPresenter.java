package com.quamelor.eda.chat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;

import com.quamelor.eda.MainApplication;
import com.quamelor.eda.base.BasePresenter;
import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.RecentDao;
import com.quamelor.eda.database.TriggerDao;
import com.quamelor.eda.database.greendao.ChatBean;
import com.quamelor.eda.database.greendao.ChatBeanDao;
import com.quamelor.eda.database.greendao.TriggerBean;
import com.quamelor.eda.callback.ChatRowListener;
import com.quamelor.eda.fragment.PageFourFragment;
import com.quamelor.eda.model.TriggerMessage;
import com.quamelor.eda.service.ApiClient;
import com.quamelor.eda.service.CountStore;
import com.quamelor.eda.service.MessageRequest;
import com.quamelor.eda.util.ChatListener;
import com.quamelor.eda.util.DateUtil;
import com.quamelor.eda.util.EdaUtils;
import com.quamelor.eda.util.IpAddressHelper;
import com.quamelor.eda.util.PrefKeys;
import com.quamelor.eda.util.PrefsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

/**
 * Presenter of a chat page (PageFourFragment and the pages built on it): sends the page's messages,
 * files and locations to the backend (ChatApi), keeps the tab's rows in ChatHistoryDao and tells the
 * page (its ChatRowListener) about new rows and send results.
 *
 * Send results reported through onSendResult: "DATA_SEND" (sent; the page stores the row with
 * saveSentMessage), "DATA_SAVED" (sent and stored here), "DATA_FAILED" (not sent).
 */
public class ChatPresenter extends BasePresenter<ChatRowListener> {

    private static final String[] THREAD_KEYS = {PrefKeys.THREAD_REF_ID, PrefKeys.THREAD_ID_TAB_1,
            PrefKeys.THREAD_ID_TAB_2, PrefKeys.THREAD_ID_TAB_3, PrefKeys.THREAD_ID_TAB_4, PrefKeys.THREAD_ID_TAB_5};

    private final PageFourFragment page;
    private final ChatHistoryDao chatDb;
    private final TriggerDao triggerDb;

    // What the last send of each tab carried, for the row saveSentMessage stores: msgId, quote, type, path
    private final Map<String, Object[]> lastSent = new HashMap<>();
    // Uploads waiting for the tab's first thread id: {name, path, kind, loader, tab}
    private final List<Object[]> queuedUploads = new ArrayList<>();

    public ChatPresenter(PageFourFragment page, ChatListener chatListener, ChatHistoryDao chatHistoryDao,
                         RecentDao recentDao, TriggerDao triggerDao) {
        this.page = page;
        this.chatDb = chatHistoryDao;
        this.triggerDb = triggerDao;
        attachView(page);
    }

    private static Context context() {
        return MainApplication.appContext;
    }

    private static String threadKey(String tabCode) {
        return THREAD_KEYS[EdaUtils.priorityIndexFor(tabCode)];
    }

    private static long parseId(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public void sendMessage(Long quoteId, String path, String type, String message, String tabCode,
                            LinearLayout loader, Activity activity) {
        send(quoteId, path, type, message, tabCode, loader, activity, "M".equals(type));
    }

    /**
     * Sends the text recognised from a voice memo; the memo itself was uploaded by SpeechRecorder,
     * whose token is sent as the message path.
     */
    public void sendVoiceMessage(String type, File file, String message, String token, String tabCode,
                                 LinearLayout loader, Activity activity) {
        send(0L, token, type, message, tabCode, loader, activity, true);
    }

    private void send(final Long quoteId, final String path, final String type, final String message,
                      final String tabCode, final LinearLayout loader, final Activity activity, final boolean saveHere) {
        if (loader != null) {
            loader.setVisibility(View.VISIBLE);
        }
        EdaUtils.updatePermissionFlags();
        final int tab = EdaUtils.priorityIndexFor(tabCode);
        long msgId = PrefsUtil.getPref(context(), "MSG_ID_" + tab, 0L);
        long threadId = parseId(PrefsUtil.getPref(context(), threadKey(tabCode), ""));
        String deviceId = PrefsUtil.getPref(context(), "device_id", "0");
        String address = new IpAddressHelper(context()).getIpAddress(true);
        MessageRequest request = new MessageRequest(type, msgId, threadId, deviceId, message, address, threadId,
                quoteId, 0L, "I", PrefsUtil.getPref(context(), PrefKeys.EVENT_ID, "false"),
                PrefsUtil.getPref(context(), PrefKeys.CONVERSATION_ID, "1"), PrefsUtil.getPref(context(), PrefKeys.CLIENT_ID, "0"),
                "" + tab, path,
                EdaUtils.cameraGranted, EdaUtils.contactsGranted, EdaUtils.microphoneGranted, EdaUtils.calendarGranted,
                EdaUtils.storageGranted, EdaUtils.phoneGranted, EdaUtils.locationGranted,
                PrefsUtil.getPref(context(), "USER_ID", ""), PrefsUtil.getPref(context(), "EVNET_INIT_REQUEST_MSG", ""),
                0, 0L, null);
        ApiClient.getChatApi().sendMessage(request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                sent(response, quoteId, path, type, message, tabCode, loader, activity, saveHere);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                if (loader != null) {
                    loader.setVisibility(View.GONE);
                }
                report("DATA_FAILED");
            }
        });
    }

    private void sent(Response<ResponseBody> response, Long quoteId, String path, String type, String message,
                      String tabCode, LinearLayout loader, Activity activity, boolean saveHere) {
        if (loader != null) {
            loader.setVisibility(View.GONE);
        }
        long sentId;
        try {
            if (!response.isSuccessful()) {
                throw new IllegalStateException("HTTP " + response.code());
            }
            JSONObject object = new JSONObject(response.body().string());
            sentId = parseId(object.optString("msg_id"));
            String thread = object.optString("thread_ref_id");
            if (parseId(thread) > 0) {
                PrefsUtil.setPref(context(), threadKey(tabCode), thread);
                PrefsUtil.setPref(context(), PrefKeys.THREAD_REF_ID, thread);
            }
            PrefsUtil.setPref(context(), PrefKeys.MSG_ID, "" + sentId);
            PrefsUtil.setPref(context(), "MSG_ID_" + EdaUtils.priorityIndexFor(tabCode), sentId);
        } catch (Exception e) {
            e.printStackTrace();
            report("DATA_FAILED");
            return;
        }
        lastSent.put(tabCode, new Object[]{sentId, quoteId, type, path});
        if (saveHere) {
            saveSentMessage(message, tabCode);
            report("DATA_SAVED");
        } else {
            report("DATA_SEND");
        }
        runQueuedUploads(tabCode, activity);
    }

    private void report(String result) {
        if (view != null) {
            view.onSendResult(result);
        }
    }

    /**
     * Keeps a file for upload until the tab has a thread id (given by the answer to its next
     * message); kind "camera" sends it as an image, anything else as a file.
     */
    public void queueFileUpload(String name, String tabCode, String path, String kind, LinearLayout loader) {
        queuedUploads.add(new Object[]{name, path, kind, loader, tabCode});
        runQueuedUploads(tabCode, page.getActivity());
    }

    private void runQueuedUploads(String tabCode, final Activity activity) {
        final String thread = PrefsUtil.getPref(context(), threadKey(tabCode), "");
        if (TextUtils.isEmpty(thread)) {
            return;
        }
        for (final Object[] upload : new ArrayList<>(queuedUploads)) {
            if (!tabCode.equals(upload[4])) {
                continue;
            }
            queuedUploads.remove(upload);
            final String name = (String) upload[0];
            final String path = (String) upload[1];
            final String type = "camera".equals(upload[2]) ? "C" : "F";
            final File file = new File(path);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
            Map<String, RequestBody> params = new HashMap<>();
            params.put("threadid", RequestBody.create(MediaType.parse("multipart/form-data"), thread));
            ApiClient.getChatApi().upload(body, params).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    send(0L, path, type, name, tabCode, (LinearLayout) upload[3], activity, true);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    t.printStackTrace();
                    report("DATA_FAILED");
                }
            });
        }
    }

    /**
     * Stores the tab's last sent message as an outgoing row (text, location, file or image, as it
     * was sent) under the id the backend gave it, and shows it on the page.
     */
    public void saveSentMessage(String message, String tabCode) {
        Object[] sent = lastSent.get(tabCode);
        ChatBean chatBean = new ChatBean();
        chatBean.setText(tabCode);
        chatBean.setTime("ChatIas");
        chatBean.setGroupId(DateUtil.getCurrentDate());
        chatBean.setReceiver(message);
        chatBean.setMimeType("empty");
        chatBean.setLocalUrl("empty");
        chatBean.setThumbnail("empty");
        chatBean.setLength(1);
        chatBean.setRead(true);
        chatBean.setType(1);
        if (sent != null) {
            chatBean.setId(((Long) sent[0]) > 0 ? (Long) sent[0] : null);
            Long quoteId = (Long) sent[1];
            chatBean.setSeq(quoteId != null && quoteId > 0 ? quoteId : null);
            String type = (String) sent[2];
            String path = (String) sent[3];
            if ("M".equals(type)) {
                chatBean.setTime("Location");
                chatBean.setType(4);
                chatBean.setPath(message.replace("edamap:", ""));
                chatBean.setMimeType("");
                chatBean.setProgress(60);
            } else if ("F".equals(type)) {
                chatBean.setType(5);
                chatBean.setPath(message);
                chatBean.setMimeType(path);
            } else if ("C".equals(type)) {
                chatBean.setType(3);
                chatBean.setPath(message);
                chatBean.setThumbnail(path);
                chatBean.setMimeType("");
                String thumb = PrefsUtil.getString(context(), "BYTE_ARR_THUMB", "");
                if (!TextUtils.isEmpty(thumb)) {
                    chatBean.setThumbData(Base64.decode(thumb, Base64.DEFAULT));
                }
            }
        }
        chatDb.insert(chatBean);
        if (view != null) {
            view.onChatAdded(chatBean);
        }
    }

    /**
     * Records the herd alert the thumb row asked for: the tab's thumb trigger is armed and the
     * chosen timer ("h:m", or "" for none) kept; the row is marked answered.
     */
    public void scheduleAlert(ChatBean chatBean, String scheduledTime) {
        int tab = EdaUtils.priorityIndexFor(chatBean.getText());
        PrefsUtil.setPref(context(), "HERD_TAB_" + tab + "_SEND", true);
        PrefsUtil.setPref(context(), "HERD_TAB_" + tab + "_TIMER", scheduledTime == null ? "" : scheduledTime);
        chatBean.setSent(true);
        chatDb.update(chatBean);
    }

    public List<ChatBean> getMessages(String tabCode) {
        return chatDb.queryBuilder().where(ChatBeanDao.Properties.UserId.eq(tabCode))
                .orderAsc(ChatBeanDao.Properties.MsgId).list();
    }

    public ChatBean getMessage(Long id) {
        return chatDb.load(id);
    }

    private List<ChatBean> unread(String tabCode) {
        List<ChatBean> unread = new ArrayList<>();
        for (ChatBean chatBean : getMessages(tabCode)) {
            if (!chatBean.isRead() && chatBean.getType() != 1 && chatBean.getType() != 3 && chatBean.getType() != 5) {
                unread.add(chatBean);
            }
        }
        return unread;
    }

    /**
     * Returns how many of the page's latest pageSize rows are still unread.
     */
    public int countUnread(int pageSize) {
        List<ChatBean> all = getMessages(page.tabCode);
        List<ChatBean> latest = all.subList(Math.max(0, all.size() - pageSize), all.size());
        int count = 0;
        for (ChatBean chatBean : unread(page.tabCode)) {
            if (latest.contains(chatBean)) {
                count++;
            }
        }
        return count;
    }

    /**
     * The tab's unread count as text: the part before "_count_" in a CountStore post, which
     * MainActivity shows as the tab's badge.
     */
    public String getUnreadCount(String tabCode) {
        return "" + unread(tabCode).size();
    }

    /**
     * Marks the tab's rows read and clears its badge.
     */
    public void clearUnreadCount(String tabCode) {
        for (ChatBean chatBean : unread(tabCode)) {
            chatBean.setRead(true);
            chatDb.update(chatBean);
        }
        CountStore.getInstance().post("0_count_" + tabCode);
    }

    public void deleteTrigger(Long id) {
        TriggerBean triggerBean = triggerDb.load(id);
        if (triggerBean != null) {
            triggerDb.delete(triggerBean);
        }
    }

    /**
     * Stores the answer to an event trigger (its first button, or the event's name) as the user's
     * row of the tab under the trigger's message id.
     */
    public void saveTriggerMessage(TriggerMessage triggerMessage, String tabCode) {
        ChatBean chatBean = new ChatBean();
        chatBean.setId(triggerMessage.getMsgId());
        chatBean.setText(tabCode);
        chatBean.setTime("ChatIas");
        chatBean.setGroupId(DateUtil.getCurrentDate());
        chatBean.setSubject(triggerMessage.getEventType());
        chatBean.setTitle(triggerMessage.getTemplateName());
        chatBean.setReceiver(TextUtils.isEmpty(triggerMessage.getResponse())
                ? triggerMessage.getEventName() + " " + triggerMessage.getEventTime() : triggerMessage.getResponse());
        chatBean.setType(TextUtils.equals(triggerMessage.getDirection(), "I") ? 1 : 0);
        chatBean.setMimeType("empty");
        chatBean.setLocalUrl("empty");
        chatBean.setThumbnail("empty");
        chatBean.setLength(1);
        chatBean.setRead(true);
        chatDb.insert(chatBean);
        if (view != null) {
            view.onChatAdded(chatBean);
        }
    }
}
