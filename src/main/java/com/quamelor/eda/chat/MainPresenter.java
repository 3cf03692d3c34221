/*
 * Turns server messages, tab actions and user sends into ChatBean rows and writes them through
 * ChatHistoryDao, with TileDao and TriggerDao handling tile records and trigger expiry.
 * Server-driven saves parse the message date from the English Date.toString() layout into a local
 * "yyyy-MM-dd HH:mm:ss" group id. They store the tab id in the text field and the message body in
 * the receiver field. Tab actions write fixed prompt rows whose negative ids come from the tab's
 * priority index, so repeating an action on a tab reuses the same ids. HERD_TAB preference flags
 * are cleared on every tab action and set again only by action 0, and image messages also start a
 * service that receives the message details.
 */
package com.quamelor.eda.chat;

import android.content.Intent;
import android.text.TextUtils;

import com.quamelor.eda.MainActivity;
import com.quamelor.eda.MainApplication;
import com.quamelor.eda.R;
import com.quamelor.eda.base.BasePresenter;
import com.quamelor.eda.database.TileDao;
import com.quamelor.eda.database.ChatHistoryDao;
import com.quamelor.eda.database.RecentDao;
import com.quamelor.eda.database.TriggerDao;
import com.quamelor.eda.database.greendao.ChatBean;
import com.quamelor.eda.database.greendao.ChatBeanDao;
import com.quamelor.eda.database.greendao.HtabChatBean;
import com.quamelor.eda.database.greendao.TriggerBean;
import com.quamelor.eda.database.greendao.TriggerBeanDao;
import com.quamelor.eda.callback.ChatRowListener;
import com.quamelor.eda.model.MessageResponse;
import com.quamelor.eda.service.DownloadImageThumbnail;
import com.quamelor.eda.util.ChatListener;
import com.quamelor.eda.util.DateUtil;
import com.quamelor.eda.util.EdaUtils;
import com.quamelor.eda.util.PrefsUtil;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Stores chat rows built from server messages and tab actions through the injected DAOs, and tells
 * the attached ChatRowListener view about outgoing messages.
 */
public class MainPresenter extends BasePresenter<ChatRowListener> {

    /**
     * Every chat row read or written in this class goes through chatDb.
     */
    private ChatHistoryDao chatDb;
    private TileDao tileDb;
    private RecentDao recentDb;
    private TriggerDao triggerDb;
    private MainActivity mainActivity;
    private ChatListener chatListener;

    String currentTabId = null;

    public MainPresenter(MainActivity activity, ChatListener chatListener, ChatHistoryDao chatHistoryDao,
                          TileDao tileDao, RecentDao recentDao, TriggerDao triggerDao) {
        this.mainActivity = activity;
        this.chatListener = chatListener;
        this.chatDb = chatHistoryDao;
        this.tileDb = tileDao;
        this.recentDb = recentDao;
        this.triggerDb = triggerDao;

        // Registers the activity as the view, which saveOutgoingMessage notifies through
        // view.onChatAdded before storing the row.
        attachView(activity);

    }

    /**
     * Builds a row whose group id comes from DateUtil.getCurrentDate() at call time rather than
     * from a message date, and puts the status argument in the receiver field. No id or subject is
     * set here.
     */
    private ChatBean buildChatBean(String messageData, String time, int messageType,
                                   String status, String localUrl, String thumbnail, String remoteUrl, String path,
                                   String mimeType, float progress, int length) {
        ChatBean chatBean = new ChatBean();
        chatBean.setText(messageData);
        chatBean.setTime(time);
        chatBean.setGroupId(DateUtil.getCurrentDate());
        chatBean.setType(messageType);
        chatBean.setReceiver(status);
        chatBean.setLocalUrl(localUrl);
        chatBean.setThumbnail(thumbnail);
        chatBean.setPath(path);
        chatBean.setMimeType(mimeType);
        chatBean.setProgress(progress);
        chatBean.setLength(length);
        chatBean.setRemoteUrl(remoteUrl);
        return chatBean;

    }

    /**
     * As buildChatBean, but the group id comes from the given date string.
     */
    private ChatBean buildChatBeanFromDate(String date, String messageData, String time, int messageType, String status, String localUrl, String thumbnail,
                                           String remoteUrl, String path, String mimeType,
                                           float progress, int length, String subject, Long id) {
        // If the date string does not match the pattern, the exception is printed and the row is
        // still built with an empty group id. The save methods that parse inside their own try
        // instead skip the insert.
        String timeToUse = "";
        try {
            // Parses the default Date.toString() layout in English and reformats it
            // in the device zone. For example, a value at 14:05:09 comes out as "yyyy-MM-dd
            // 14:05:09" once shifted to the local zone.
            Date date1 = new SimpleDateFormat("EEE MMM dd HH:mm:ss ZZZ yyyy", Locale.ENGLISH).parse(date);
            SimpleDateFormat sdfNewFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            timeToUse = sdfNewFormat.format(date1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ChatBean chatBean = new ChatBean();
        chatBean.setText(messageData);
        chatBean.setTime(time);
        chatBean.setGroupId(timeToUse);
        chatBean.setType(messageType);
        chatBean.setReceiver(status);
        chatBean.setLocalUrl(localUrl);
        chatBean.setThumbnail(thumbnail);
        chatBean.setPath(path);
        chatBean.setMimeType(mimeType);
        chatBean.setProgress(progress);
        chatBean.setLength(length);
        chatBean.setRemoteUrl(remoteUrl);
        chatBean.setSubject(subject);
        chatBean.setLength(1);
        chatBean.setId(id);
        return chatBean;

    }

    /**
     * Inserts three prompt rows with ids id_number+1 to id_number+3 and receiver texts bubble1 to
     * bubble3, all in state 1. With the -30 base passed for priority 3, the ids are -29, -28 and
     * -27, which leaves -25 and -24 for the rows handleTabAction adds itself. Any exception stops
     * the loop, so rows already inserted stay and later ones are skipped.
     */
    private void addWelcomeBubbles(String currentTabId, long id_number) {
        try {
            for (int i = 1; i < 4; ++i) {
                ChatBean welcModel = new ChatBean();
                switch (i) {
                    case 1:
                        welcModel.setReceiver(MainApplication.appContext.getString(R.string.bubble1));
                        break;
                    case 2:
                        welcModel.setReceiver(MainApplication.appContext.getString(R.string.bubble2));
                        break;
                    case 3:
                        welcModel.setReceiver(MainApplication.appContext.getString(R.string.bubble3));
                        break;
                    default:
                        break;
                }
                welcModel.setState(1);
                welcModel.setId(id_number + i);
                Calendar cal = Calendar.getInstance();
                // This formatter uses the default locale, and the group id is the insert time, not
                // a server time.
                SimpleDateFormat sdfNewFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String chatDt_2 = sdfNewFormat.format(cal.getTime());

                // Rows keep the tab id in the text field and the display text in the receiver
                // field, the same layout as rows saved from server messages.
                welcModel.setText(currentTabId);
                welcModel.setTime("ChatIas");
                welcModel.setGroupId(chatDt_2);
                welcModel.setMimeType("empty");
                welcModel.setLocalUrl("empty");
                welcModel.setThumbnail("empty");
                welcModel.setType(0);
                welcModel.setLength(1);
                chatDb.insert(welcModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts four rows with ids id_number+1 to id_number+4: the bubble1 greeting in state 1, then
     * three business texts in state 11 chosen by tab id. Tab "300" gets business_tile1 to 3, "420"
     * gets 4 to 6, and any other id gets 7 to 9. For a base of -30 the ids are -29 to -26, which
     * is why handleTabAction places its own rows at +5 and +6.
     */
    private void addBusinessBubbles(String currentTabId, long id_number) {
        try {
            for (int i = 1; i < 5; ++i) {
                ChatBean welcModel = new ChatBean();
                switch (i) {
                    case 1:
                        welcModel.setReceiver(MainApplication.appContext.getString(R.string.bubble1));
                        welcModel.setState(1);
                        break;
                    case 2:
                        // A null tab id throws here, after the first row has already been
                        // inserted, and the catch below ends the loop.
                        if (currentTabId.equals("300"))
                            welcModel.setReceiver(MainApplication.appContext.getString(R.string.business_tile1));
                        else if (currentTabId.equals("420"))
                            welcModel.setReceiver(MainApplication.appContext.getString(R.string.business_tile4));
                        else
                            welcModel.setReceiver(MainApplication.appContext.getString(R.string.business_tile7));
                        welcModel.setState(11);
                        break;
                    case 3:
                        if (currentTabId.equals("300"))
                            welcModel.setReceiver(MainApplication.appContext.getString(R.string.business_tile2));
                        else if (currentTabId.equals("420"))
                            welcModel.setReceiver(MainApplication.appContext.getString(R.string.business_tile5));
                        else
                            welcModel.setReceiver(MainApplication.appContext.getString(R.string.business_tile8));
                        welcModel.setState(11);
                        break;
                    case 4:
                        if (currentTabId.equals("300"))
                            welcModel.setReceiver(MainApplication.appContext.getString(R.string.business_tile3));
                        else if (currentTabId.equals("420"))
                            welcModel.setReceiver(MainApplication.appContext.getString(R.string.business_tile6));
                        else
                            welcModel.setReceiver(MainApplication.appContext.getString(R.string.business_tile9));
                        welcModel.setState(11);
                        break;
                    default:
                        break;
                }
                welcModel.setId(id_number + i);
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat sdfNewFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String chatDt_2 = sdfNewFormat.format(cal.getTime());

                welcModel.setText(currentTabId);
                welcModel.setTime("ChatIas");
                welcModel.setGroupId(chatDt_2);
                welcModel.setMimeType("empty");
                welcModel.setLocalUrl("empty");
                welcModel.setThumbnail("empty");
                welcModel.setType(0);
                welcModel.setLength(1);
                chatDb.insert(welcModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns triggers not yet marked expired, lowest id first; expireTrigger is what takes one
     * out of this list.
     */
    public List<TriggerBean> loadPendingTriggers() {
        return triggerDb.queryBuilder().where(TriggerBeanDao.Properties.IsExpired.eq(false)).orderAsc(TriggerBeanDao.Properties.Id).list();
    }

    /**
     * Matches rows whose UserId equals the given value; the callers here pass a tab id.
     */
    public List<ChatBean> loadChatsForUser(String user_id) {
        return chatDb.queryBuilder().where(ChatBeanDao.Properties.UserId.eq(user_id)).
                build().list();
    }

    public void saveRecord(HtabChatBean record) {
        try {
            tileDb.insert(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the date fails to parse, nothing is stored. The server msg id becomes the row id, and the
     * seq number is kept for ordering data.
     */
    public void saveIncomingMessage(MessageResponse message, String currentTabId) {
        try {
            Date date = new SimpleDateFormat("EEE MMM dd HH:mm:ss ZZZ yyyy", Locale.ENGLISH).parse(message.getDate());
            SimpleDateFormat sdfNewFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String chatDt = sdfNewFormat.format(date);

            ChatBean chatModel = new ChatBean();
            chatModel.setText(currentTabId);
            chatModel.setTime("ChatIas");
            chatModel.setState(1);
            chatModel.setSubject(message.getSubject());
            chatModel.setGroupId(chatDt);
            chatModel.setMimeType("empty");
            chatModel.setLocalUrl("empty");
            chatModel.setThumbnail("empty");
            // Sender types "I" and "W" give type 1, and every other value, including null, gives
            // type 0. saveRichMessage uses the same rule.
            chatModel.setType(TextUtils.equals(message.getSenderType(), "I") || TextUtils.equals(message.getSenderType(), "W") ? 1 : 0);
            chatModel.setLength(1);
            chatModel.setId(message.getMsgId());
            chatModel.setReceiver(message.getMessage());
            chatModel.setSeq(message.getSeq());
            chatDb.insert(chatModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores one of three fixed service-level notices for actions 1 to 3 and returns without
     * writing for any other action. The row id is the negated priority index, for example -3 for
     * priority 3. All notices for one tab therefore share that id and stay apart from the -29 to
     * -24 range used by that tab's prompts.
     */
    public void saveServiceNotice(MessageResponse chatModel, String currentTabId, int action) {
        try {
            ChatBean chatBean = new ChatBean();
            String service = "";

            switch (action) {
                case 1:
                    // These are the same texts as actions 1 to 3 in handleTabAction, so a change
                    // here needs the matching change there.
                    service = "FREE tasks are attended to in the next 1 hour. For immediate assistance," +
                            " reopen this tab and choose PREMIUM. For assistance with business activities," +
                            " choose BUSINESS as the service level";
                    break;
                case 2:
                    service =
                            "You have chosen rapid. Rapid tasks are picked up on a priority basis." +
                                    " Eda service is charged at just 25 Cents a minute, (rounded to the minute) " +
                                    "Which works out to just $15 per hour";
                    break;
                case 3:
                    service =
                            "Charged at 25 cents a minute. Rounded to 5 minute increments. \n" +
                                    "\n" +
                                    "                                                                 www.company.example";
                    break;
                default:
                    return;
            }

            chatBean.setReceiver(service);

            // Parsing happens after the text is chosen, so an unknown action returns before the
            // date is touched, while a bad date skips the insert.
            Date date = new SimpleDateFormat("EEE MMM dd HH:mm:ss ZZZ yyyy", Locale.ENGLISH).parse(chatModel.getDate());
            SimpleDateFormat sdfNewFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String chatDt = sdfNewFormat.format(date);

            chatBean.setText(currentTabId);
            chatBean.setTime("ChatIas");
            chatBean.setSubject(chatModel.getSubject());
            chatBean.setGroupId(chatDt);
            chatBean.setMimeType("empty");
            chatBean.setLocalUrl("empty");
            chatBean.setThumbnail("empty");
            chatBean.setType(0);
            chatBean.setState(0);
            chatBean.setLength(1);

            chatBean.setId(-Long.valueOf(EdaUtils.priorityIndexFor(currentTabId)));
            chatDb.insert(chatBean);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps run in a fixed order. saveChatForUser runs first, then a template row is stamped with
     * the current time, then the HERD_TAB flag for priorities 2 to 5 is cleared, and finally the
     * action picks the text and the extra rows. Actions 0 and 4 give the template a fixed id, 6 or
     * 5 above the base; actions 1 to 3 insert it with none; any other action writes no template.
     * Everything sits in one try, so a failure midway leaves earlier inserts in place.
     */
    public void handleTabAction(String currentTabId, int action) {


        try {
            saveChatForUser(currentTabId);

            ChatBean welcChat = new ChatBean();
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdfNewFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String chatDt = sdfNewFormat.format(cal.getTime());
            welcChat.setText(currentTabId);
            welcChat.setTime("ChatIas");
            welcChat.setState(1);
            welcChat.setGroupId(chatDt);
            welcChat.setMimeType("empty");
            welcChat.setLocalUrl("empty");
            welcChat.setThumbnail("empty");
            welcChat.setType(0);
            welcChat.setLength(1);

            int tabPriority = EdaUtils.priorityIndexFor(currentTabId);

            // Only priorities 2 to 5 have flags; other priorities pass through with no preference
            // change.
            switch (tabPriority) {
                case 2:
                    PrefsUtil.putBoolean(MainApplication.appContext, "HERD_TAB_2", false);
                    break;
                case 3:
                    PrefsUtil.putBoolean(MainApplication.appContext, "HERD_TAB_3", false);
                    break;
                case 4:
                    PrefsUtil.putBoolean(MainApplication.appContext, "HERD_TAB_4", false);
                    break;
                case 5:
                    PrefsUtil.putBoolean(MainApplication.appContext, "HERD_TAB_5", false);
                    break;
                default:
                    break;
            }


            switch (action) {
                case 0:
                    // Tab rows use negative ids derived from the tab priority
                    String id_number = EdaUtils.priorityIndexFor(currentTabId) + "0";

                    welcChat.setState(12);
                    welcChat.setReceiver(MainApplication.appContext.getString(R.string.thumb_mode_1));
                    welcChat.setId(-Long.valueOf(id_number) + 6);
                    chatDb.insert(welcChat);

                    // Action 0 is the only path that sets the tab flag back to true, and it also
                    // resets the matching _SEND flag to false.
                    switch (tabPriority) {
                        case 2:
                            PrefsUtil.putBoolean(MainApplication.appContext, "HERD_TAB_2", true);
                            PrefsUtil.putBoolean(MainApplication.appContext, "HERD_TAB_2_SEND", false);
                            break;
                        case 3:
                            PrefsUtil.putBoolean(MainApplication.appContext, "HERD_TAB_3", true);
                            PrefsUtil.putBoolean(MainApplication.appContext, "HERD_TAB_3_SEND", false);
                            break;
                        case 4:
                            PrefsUtil.putBoolean(MainApplication.appContext, "HERD_TAB_4", true);
                            PrefsUtil.putBoolean(MainApplication.appContext, "HERD_TAB_4_SEND", false);
                            break;
                        case 5:
                            PrefsUtil.putBoolean(MainApplication.appContext, "HERD_TAB_5", true);
                            PrefsUtil.putBoolean(MainApplication.appContext, "HERD_TAB_5_SEND", false);
                            break;
                        default:
                            break;
                    }
                    // Action 0 has already inserted its row, and none of the branches below match
                    // 0, so it is not inserted twice.
                    break;
                case 1:
                    welcChat.setReceiver("FREE tasks are attended to in the next 1 hour. For immediate assistance," +
                            " reopen this tab and choose PREMIUM. For assistance with business activities," +
                            " choose BUSINESS as the service level");
                    break;
                case 2:
                    welcChat.setReceiver("You have chosen rapid. Rapid tasks are picked up on a priority basis." +
                            " Eda service is charged at just 25 Cents a minute, (rounded to the minute) " +
                            "Which works out to just $15 per hour");
                    break;
                case 3:
                    welcChat.setReceiver("Charged at 25 cents a minute. Rounded to 5 minute increments. \n" +
                            "\n" +
                            "                                                                 www.company.example");
                    break;
                case 4:
                    // A stored H_TAB_FIRST_MSG_CONTENT preference takes precedence; the
                    // hTabClickContent string resource is only the default.
                    String firstHTabContent = PrefsUtil.getString(MainApplication.appContext, "H_TAB_FIRST_MSG_CONTENT", MainApplication.appContext.getString(R.string.hTabClickContent));
                    welcChat.setReceiver(firstHTabContent);
                    break;
                default:

                    break;
            }

            String id_number = EdaUtils.priorityIndexFor(currentTabId) + "0";

            // For action 4 the DISPLAY_IN_H_TAB preference picks the bubbles: "F", the default,
            // gives the three welcome rows, and any other value gives the four business rows. With
            // priority 3 the template then takes -30 + 5 = -25, just past the business range that
            // ends at -26.
            if (action == 4) {
                String plan = PrefsUtil.getString(mainActivity, "DISPLAY_IN_H_TAB", "F");
                if (TextUtils.equals("F", plan))
                    addWelcomeBubbles(currentTabId, -Long.valueOf(id_number));
                else
                    addBusinessBubbles(currentTabId, -Long.valueOf(id_number));

                welcChat.setId(-Long.valueOf(id_number) + 5);
                chatDb.insert(welcChat);

            } else if (action == 1) {
                // Action 1 adds the welcome rows, action 3 the business rows and action 2 none,
                // each before its template row.
                addWelcomeBubbles(currentTabId, -Long.valueOf(id_number));
                chatDb.insert(welcChat);
            } else if (action == 2) {
                // Actions 1 to 3 insert the template row with no id set on it.
                chatDb.insert(welcChat);
            } else if (action == 3) {
                addBusinessBubbles(currentTabId, -Long.valueOf(id_number));
                chatDb.insert(welcChat);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the trigger by id and marks it expired, then returns the TriggerDao update result.
     * An id with no match makes get(0) throw IndexOutOfBoundsException to the caller, since
     * nothing here catches it.
     */
    public boolean expireTrigger(Long id) {
        TriggerBean triggerBean = triggerDb.queryBuilder().where(TriggerBeanDao.Properties.Id.eq(id)).build().list().get(0);
        triggerBean.setExpired(true);
        return triggerDb.update(triggerBean);
    }

    /**
     * Builds a type 1 row from the user's text, with the account in the receiver field and the
     * current date as group id. The view gets the row before the insert, so it is shown even when
     * the insert returns false.
     */
    public boolean saveOutgoingMessage(String account, ChatBean userChatModel) {
        ChatBean chatBean = buildChatBean(userChatModel.getText(),
                "ChatIas", 1, account, "empty", "empty", null, null, "empty", 0, 1);

        view.onChatAdded(chatBean);
        return chatDb.insert(chatBean);
    }

    /**
     * Works like saveIncomingMessage but stores the negated server state, so 2 becomes -2. It also
     * stores the authors as a JSON array string and a sent flag that is true only for a non-empty
     * sent value. No seq is stored.
     */
    public void saveRichMessage(MessageResponse message, String currentTabId) {
        try {
            Date date = new SimpleDateFormat("EEE MMM dd HH:mm:ss ZZZ yyyy", Locale.ENGLISH).parse(message.getDate());
            SimpleDateFormat sdfNewFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String chatDt = sdfNewFormat.format(date);

            ChatBean chatModel = new ChatBean();
            chatModel.setText(currentTabId);
            chatModel.setTime("ChatIas");
            chatModel.setState(-message.getState());
            if (message.getAuthors() != null) {
                // Only a non-null authors array is written; otherwise the author field stays
                // unset.
                List<String> authors = Arrays.asList(message.getAuthors());
                JSONArray jsonArray = new JSONArray(authors);
                chatModel.setAuthor(jsonArray.toString());
            }
            chatModel.setSubject(message.getSubject());
            chatModel.setGroupId(chatDt);
            chatModel.setSentValue(!TextUtils.isEmpty(message.getSentValue()));
            chatModel.setMimeType("empty");
            chatModel.setLocalUrl("empty");
            chatModel.setThumbnail("empty");
            chatModel.setType(TextUtils.equals(message.getSenderType(), "I") || TextUtils.equals(message.getSenderType(), "W") ? 1 : 0);
            chatModel.setLength(1);
            chatModel.setId(message.getMsgId());
            chatModel.setReceiver(message.getMessage());
            chatDb.insert(chatModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whatever TileDao.deleteAll reports.
     */
    public boolean deleteAllTiles() {
        return tileDb.deleteAll();
    }

    /**
     * Finds the row by its MsgId property rather than the row id. With no match, get(0) throws to
     * the caller.
     */
    public boolean markMessageSent(Long msgId) {
        ChatBean chat = chatDb.queryBuilder().where(ChatBeanDao.Properties.MsgId.eq(msgId)).build().list().get(0);
        chat.setSent(true);
        return chatDb.update(chat);
    }

    /**
     * Reads the rows whose UserId equals the tab id, passes that same list back to insertAll and
     * returns its result. An empty list is passed on as is.
     */
    public boolean saveChatForUser(String currentTabId) {
        List<ChatBean> chatBeans = loadChatsForUser(currentTabId);
        return chatDb.insertAll(chatBeans);
    }

    /**
     * Chooses the row shape by a case-sensitive substring check, so "photo.PNG" is not treated as
     * an image, while any message containing ".jpg" anywhere is. Neither branch catches
     * exceptions, so a null message body throws to the caller. Both rows keep the body as the
     * path, progress 60 and the server msg id, with the group id from buildChatBeanFromDate.
     */
    public void saveMediaMessage(MessageResponse message, String currentTabId) {

        if (message.getMessage().contains(".png") || message.getMessage().contains(".jpg") || message.getMessage().contains(".jpeg")) {

            // Images get type 3 when the media source is "C" and type 2 otherwise. The thumbnail
            // is an empty string and the mime type is "empty".
            ChatBean chatBean = buildChatBeanFromDate(message.getDate(), currentTabId, "ChatIas",
                    TextUtils.equals(message.getMediaSource(), "C") ? 3 : 2, null, "empty", "", null, message.getMessage(),
                    "empty", 60, 0, message.getSubject(), message.getMsgId());
            chatDb.insert(chatBean);

            // The service receives the thread id as a string, the raw message, the tab id and the
            // msg id, and it starts only after the row is inserted.
            Intent service = new Intent(mainActivity, DownloadImageThumbnail.class);
            service.putExtra("threadid", message.getThreadId() + "");
            service.putExtra("message", message.getMessage());
            service.putExtra("tabid", currentTabId);
            service.putExtra("msgId", message.getMsgId());
            mainActivity.startService(service);
        } else {
            // Non-image media gets type 4 for sender types "I" and "W" and type 5 otherwise. The
            // thumbnail is "empty" and the mime type is an empty string, the reverse of the image
            // branch.
            ChatBean model = buildChatBeanFromDate(message.getDate(), currentTabId, "ChatIas", TextUtils.equals(message.getSenderType(), "I")
                    || TextUtils.equals(message.getSenderType(), "W") ? 4 : 5, null, "empty",
                    "empty", null, message.getMessage(),
                    "", 60, 0, message.getSubject(), message.getMsgId());
            chatDb.insert(model);
        }
    }

    /**
     * Stores a location row of type 4 with time "Location" and no receiver text. The path is the
     * body with every "edamap:" removed, so "edamap:12.5,77.6" becomes "12.5,77.6". A date that
     * fails to parse skips the insert.
     */
    public void saveLocationMessage(MessageResponse message, String currentTabId) {
        try {
            Date date = new SimpleDateFormat("EEE MMM dd HH:mm:ss ZZZ yyyy", Locale.ENGLISH).parse(message.getDate());
            SimpleDateFormat sdfNewFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String chatDt = sdfNewFormat.format(date);

            ChatBean user = new ChatBean();
            user.setText(currentTabId);
            user.setTime("Location");
            user.setState(0);
            user.setPath(message.getMessage().replace("edamap:",""));
            user.setSubject(message.getSubject());
            user.setType(4);
            user.setProgress(60);
            user.setGroupId(chatDt);
            user.setMimeType("");
            user.setLocalUrl("empty");
            user.setThumbnail("empty");
            user.setLength(1);
            user.setId(message.getMsgId());
            chatDb.insert(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
